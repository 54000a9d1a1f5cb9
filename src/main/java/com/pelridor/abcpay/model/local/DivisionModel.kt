package com.pelridor.abcpay.model.local

/** The divisions reply: states and regions, in English and Myanmar. */
class DivisionModel {
    var data: List<DivisoinData> = ArrayList()

    class DivisoinData(var division: String, var divisionmm: String)
}
