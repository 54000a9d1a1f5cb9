/*
 * Holds the top-up receipt fields as nullable values, so any field the reply leaves out stays
 * null.
 */
package com.pelridor.abcpay.model.local

/** The cash_back_qr/pay reply: the receipt of a cash card top-up. */
class Cashcardpay {
    var cardNumber: String? = null
    /**
     * The amounts are whole numbers, and each is read as sent; none is computed from another here.
     */
    var originalAmount: Int? = null
    var servicefee: Int? = null
    var userLastAmount: Int? = null
    var cashback: Int? = null
    var exchangeAmount: Int? = null
    var date: String? = null
    var transReferenceId: String? = null
    var invoicenumber: String? = null
    var shopname: String? = null
    var branchcode: String? = null
    var cashierid: String? = null
    var cashername: String? = null
    var poslocation: String? = null
    var note: String? = null
}
