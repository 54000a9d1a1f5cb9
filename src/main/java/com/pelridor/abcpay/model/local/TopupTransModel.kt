package com.pelridor.abcpay.model.local

/** The numbers the user topped up before (reply of history-record-mobile?type=), latest first. */
class TopupTransModel {
    var data: List<TopupTransData>? = null

    class TopupTransData {
        var topupMobileNumber: String? = null
        var operator: String? = null
        var date: String? = null
    }
}
