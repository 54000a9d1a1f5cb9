package com.pelridor.abcpay.model.local

/** The YCDC bills of one tax payer id, and their total in kyat. */
class PayerIDModel {
    var totalAmount: Int? = null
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
