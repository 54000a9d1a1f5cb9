package com.pelridor.abcpay.model.local

/** The YCDC process reply for a tax payer id: the payer's bills to confirm, amounts in kyat; its bills are shaped as in PayerIDModel. */
class YCDCPayerIDProcress {
    var serviceName: String? = null
    var serviceFee: Int? = null
    var accname: String? = null
    var billList: List<PayerIDModel.Bill>? = null
}
