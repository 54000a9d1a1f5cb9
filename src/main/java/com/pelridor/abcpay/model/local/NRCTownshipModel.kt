package com.pelridor.abcpay.model.local

/** Reply of GET nrcs/{code_id}: the NRC township codes of a state/region code. */
class NRCTownshipModel(var data: List<NRCData> = listOf()) {
    class NRCData(var id: Int? = null, var name: String = "", var nameMm: String = "")
}
