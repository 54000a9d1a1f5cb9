package com.pelridor.abcpay.model.dynamic

/** The operators that offer a kind of top-up (reply of mobile-topups, eload-mobile-topups, ...). */
class MobileTopUpListModel {
    var data: List<Data>? = null

    class Data {
        var id: String? = null
        var name: String? = null
        var imagePath: String? = null
    }
}
