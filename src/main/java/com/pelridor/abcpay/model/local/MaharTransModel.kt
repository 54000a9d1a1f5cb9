package com.pelridor.abcpay.model.local

/** The Mahar accounts the user paid for before (history-record-mahar), latest first. */
class MaharTransModel {
    var data: List<MaharTransData>? = null

    class MaharTransData {
        var cardNo: String? = null
        var name: String? = null
        var date: String? = null
    }
}
