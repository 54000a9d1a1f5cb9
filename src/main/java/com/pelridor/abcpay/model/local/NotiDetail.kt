package com.pelridor.abcpay.model.local

/** One notification in full; home_id, when set, is the service its "buy now" opens. */
class NotiDetail {
    var data: Data? = null

    class Data {
        var home_id: Int? = null
        var datetime: String? = null
        var titleEn: String? = null
        var titleMm: String? = null
        var messageEn: String? = null
        var messageMm: String? = null
        var detailen: String? = null
        var detailmm: String? = null
    }
}
