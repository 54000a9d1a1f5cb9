package com.pelridor.abcpay.model.local

/** The history-record-transfer reply: the receivers of the user's earlier account transfers. */
class TransferTransModel {
    var data: List<TransferTransData>? = null

    class TransferTransData {
        var receiverPhone: String? = null
    }
}
