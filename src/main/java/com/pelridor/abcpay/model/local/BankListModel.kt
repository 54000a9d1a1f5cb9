package com.pelridor.abcpay.model.local

/** The bankinfo and online-bankinfo replies: banks (or pay apps) with the account to pay into. */
class BankListModel {
    var data: List<BankListData> = ArrayList()

    class BankListData {
        var id: Int = 0
        var bankName: String? = null
        var bankNamemm: String? = null
        var accountName: String? = null
        var accountNumber: String? = null
        var description: String? = null
        var descriptionmm: String? = null
        var image: String? = null
        var qrimgage: String? = null
        var merchantcode: String? = null
    }
}
