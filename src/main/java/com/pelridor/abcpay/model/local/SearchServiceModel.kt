package com.pelridor.abcpay.model.local

/** The services/search reply: up to the services whose name matches, each as home's grid opens it (by id). */
class SearchServiceModel {
    var data: ArrayList<SearchData>? = null

    class SearchData {
        var id: Int? = null
        var name: String? = null
        var imagePath: String? = null
        var categorypay: String? = null
    }
}
