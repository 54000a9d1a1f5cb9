package com.pelridor.abcpay.model.local

/** A transfer to someone without an ABC Pay account, to confirm: amounts in kyat. */
class NonABCPayTransferConfirm {
    var sendername: String? = null
    var receivername: String? = null
    var agent: String? = null
    var note: String? = null
    var serviceTypeId: String? = null
    var originalAmount: String? = null
    var senderPhone: String? = null
    var receiverPhone: String? = null
    var serviceFee: Int? = null
    var exchangeAmount: Int? = null
}
