package com.pelridor.abcpay.model.local

/** A group row of the fee table (FeekExpendableAdapter): the kind of service and its services. */
class Model_Search_Group {
    var icon: String? = null
    var type: String? = null
    var data: ArrayList<Model_Search_Child>? = null
}
