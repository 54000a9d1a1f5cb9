package com.pelridor.abcpay.model.local

/** The Mahar films (mahar-content-lists), prices in kyat (moviedis: the discounted price paid), and the Mahar app's file. */
class FlimListModel {
    var data: List<FlimData>? = null
    var appLink: String? = null

    class FlimData {
        var id: Int? = null
        var movieName: String? = null
        var movieNameMm: String? = null
        var movieImage: String? = null
        var moviePrice: Int? = null
        var moviedis: Int? = null
    }
}
