package com.pelridor.abcpay.model.local

/** The YCDC process reply for a tax payer id: the payer's bills to confirm, amounts in kyat. */
class YCDCPayerIDProcress {
    var serviceName: String? = null
    var serviceFee: Int? = null
    var accname: String? = null
    var billList: List<Bill>? = null

    class Bill {
        var billData: BillData? = null
    }

    class BillData {
        var billNo: String? = null
        var billName: String? = null
        var billType: String? = null
        var billAmount: Int? = null
    }
}
