/*
 * Holds the receipt fields as nullable values: amounts and points as whole numbers, and ids, dates
 * and shop details as text.
 */
package com.pelridor.abcpay.model.local

/** The add-cards/1/pay reply: the receipt of a scratch card top-up. */
class StretchCardModel {
    var servicetype: String? = null
    var walletId: String? = null
    var stretchCardNo: String? = null
    /**
     * amount, bonusPoint, totalbalance, cashback, examt and servicefee are each read as sent; none
     * is derived from another here.
     */
    var amount: Int? = null
    var bonusPoint: Int? = null
    var totalbalance: Int? = null
    var cashback: Int? = null
    var examt: Int? = null
    var transid: String? = null
    var servicefee: Int? = null
    var date: String? = null
    var invoicenumber: String? = null
    var shopname: String? = null
    var branchcode: String? = null
    var cashierid: String? = null
    var cashername: String? = null
    var poslocation: String? = null
    var note: String? = null
}
