package com.pelridor.abcpay.model.local

/** A YCDC bill found by its bill id: amounts in kyat. */
class BillidModel {
    var billNo: String? = null
    var billName: String? = null
    var billType: String? = null
    var billAmount: Int? = null
    var totalAmount: Int? = null
}
