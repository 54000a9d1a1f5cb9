package com.pelridor.abcpay.model.dynamic

/** A top-up to confirm, with its fee and total (reply of mobile-topups/{id}/process and its twins). */
class MobileTopUpProcessModel {
    var image: String? = null
    var description: String? = null
    var refCollection: List<Row?>? = null

    class Row {
        var refLabel: String? = null
        var refValue: String? = null
    }
}
