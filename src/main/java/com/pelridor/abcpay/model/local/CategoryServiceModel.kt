package com.pelridor.abcpay.model.local

/** A list of services (reply of services?id= and service-lists/{id}). */
class CategoryServiceModel {
    var data: MutableList<Data>? = null

    class Data {
        var id: Int? = null
        var serviceid: Int? = null
        /** 1 opens a sub-category list; anything else is a service, routed by slug. */
        var type: Int? = null
        var slug: String? = null
        var name: String? = null
        var categorypay: String? = null
        var imagePath: String? = null
        /** A placeholder row that shows the loading view instead of a service. */
        var isLoadingView: Boolean = false
    }
}
