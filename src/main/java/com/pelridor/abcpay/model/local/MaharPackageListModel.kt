package com.pelridor.abcpay.model.local

/** The Mahar packages (mahar-package-lists), prices in kyat (discount: the discounted price paid), and their chart's picture. */
class MaharPackageListModel {
    var data: List<PackageData>? = null
    var image: String? = null

    class PackageData {
        var id: Int? = null
        var name: String? = null
        var nameMm: String? = null
        var image: String? = null
        var amount: Int? = null
        var discount: Int? = null
    }
}
