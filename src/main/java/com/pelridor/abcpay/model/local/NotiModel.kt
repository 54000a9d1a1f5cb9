package com.pelridor.abcpay.model.local

/**
 * GET notifications/{type_id}: the signed-in user's notifications of one tab, newest first (count:
 * how many). A row opens by its type: a transaction's receipt when transactionId is set, else its
 * detail or slip notice; readStatus 1 once its details were read.
 */
class NotiModel {
    var count: Int? = null
    var data: List<NotiListData>? = null

    class NotiListData {
        var id: Int? = null
        var type: String? = null
        var transactionId: Int? = null
        var transactiontype: String? = null
        var datetime: String? = null
        var titleEn: String? = null
        var titleMm: String? = null
        var messageEn: String? = null
        var messageMm: String? = null
        var readStatus: Int? = null
    }
}
