package com.pelridor.abcpay.model.local

/** The townships reply: the townships of a division, in English and Myanmar. */
class TownshipModel {
    var data: MutableList<TownshipData>? = null

    class TownshipData(var id: Int, var townEn: String, var townMm: String)
}
