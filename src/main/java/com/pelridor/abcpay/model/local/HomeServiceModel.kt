/*
 * Holds the two grids of the home screen as separate lists, each entry an id, English and Myanmar
 * names, and an icon.
 */
package com.pelridor.abcpay.model.local

/** GET homescreens?status=1: the home dashboard's two service grids. */
class HomeServiceModel {
    var groupfirst: List<HomeServiceData>? = null
    var grouptwo: List<GroupTwo>? = null

    class HomeServiceData {
        var id: Int? = null
        var name: String? = null
        var namemm: String? = null
        var icon: String? = null
    }

    class GroupTwo {
        var id: Int? = null
        var name: String? = null
        var namemm: String? = null
        var icon: String? = null
    }
}
