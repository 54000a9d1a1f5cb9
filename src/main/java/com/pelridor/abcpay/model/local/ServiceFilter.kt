package com.pelridor.abcpay.model.local

/** The kinds of transaction the history's type spinner offers (filter-lists). */
class ServiceFilter {
    var data: List<FilterData>? = null

    class FilterData {
        var id: Int? = null
        var name: String? = null
        var namemm: String? = null
    }
}
