package com.pelridor.abcpay.model.local

/** The receipt of a paid YCDC bill; downloadlink is the bill's PDF. Amounts in kyat. */
class YCDCBillPay {
    var downloadlink: String? = null
    var billRefNo: String? = null
    var billName: String? = null
    var billType: String? = null
    var accNo: String? = null
    var serviceName: String? = null
    var transReferenceId: String? = null
    var amount: Int? = null
    var transactionAmount: Int? = null
    var balance: Int? = null
    var dateTime: String? = null
    var bonusPoint: String? = null
    var serviceFee: Int? = null
}
