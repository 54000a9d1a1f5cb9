package com.pelridor.abcpay.model.dynamic

/** The confirmation of a filled bill form (reply of services/{id}/process). */
class BillPaymentProcessModel {
    var image: String? = null
    var description: String? = null
    var refCollection: List<RefCollection?>? = null

    class RefCollection {
        var refName: String? = null
        var refLabel: String? = null
        /** "true" for the fields that go into the pay request. */
        var refRequire: String? = null
        var refValue: String? = null
    }
}
