package com.pelridor.abcpay.model.local

/** The ABC payment process reply: the invoice paid and the money moved, amounts in kyat. */
class ABCPaymentProcress {
    var transReferenceId: String? = null
    var product: String? = null
    var rate: Int? = null
    var expiredate: String? = null
    var quantity: Int? = null
    var amount: Int? = null
    var balance: Int? = null
    var serviceFee: Int? = null
    var cashBack: Int? = null
    var netAmount: Int? = null
}
