package com.pelridor.abcpay.model.local

/** The YCDC process reply for one bill id: the bill to confirm, amounts in kyat. */
class YCDCBillIDProcess {
    var serviceName: String? = null
    var billNo: String? = null
    var billName: String? = null
    var billType: String? = null
    var accname: String? = null
    var amount: Int? = null
    var serviceFee: Int? = null
    var totalAmount: Int? = null
}
