package com.pelridor.abcpay.model.local

/** The cash_back_qr/process reply: the scanned cash card and what it is worth. */
class CashbackProcress {
    var cardNumber: String? = null
    var amount: String? = null
    var totalPoint: Int? = null
}
