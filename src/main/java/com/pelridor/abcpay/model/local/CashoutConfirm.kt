package com.pelridor.abcpay.model.local

/** A cash-out to confirm: amounts in kyat. */
class CashoutConfirm {
    var note: String? = null
    var servicename: String? = null
    var originalAmount: Int? = null
    var senderPhone: String? = null
    var receiverPhone: String? = null
    var servicefee: Int? = null
    var cashback: Int? = null
    var exchangeAmount: Int? = null
}
