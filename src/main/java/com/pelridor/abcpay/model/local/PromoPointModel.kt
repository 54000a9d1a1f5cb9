package com.pelridor.abcpay.model.local

/** The point-lists reply: the promotions a user can exchange points for. */
class PromoPointModel {
    var data: List<PromoData>? = null

    class PromoData {
        /** What point-check and point-exchanges name the promotion by. */
        var id: Int? = null
        var start: String? = null
        var end: String? = null
        /** Days until the promotion ends. */
        var expire: Int? = null
        /** The user's points. */
        var pointleft: Int? = null
        /** The MMK the exchange adds to the wallet. */
        var amount: Number? = null
        /** The price in points. */
        var point: Int? = null
        var title: String? = null
        var image: String? = null
    }
}
