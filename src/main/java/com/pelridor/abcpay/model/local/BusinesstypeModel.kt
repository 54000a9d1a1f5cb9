package com.pelridor.abcpay.model.local

/** Reply of GET business_type: the agent sign-up's business types. */
class BusinesstypeModel(var data: List<BusinesstypeData> = listOf()) {
    class BusinesstypeData(val id: Int? = null, val name: String? = null)
}
