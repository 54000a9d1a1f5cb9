package com.pelridor.abcpay.model.local

/** A child row of the fee table (FeekExpendableAdapter): a service and its fee. */
class Model_Search_Child {
    var serviceName: String? = null
    var originalPrice: String? = null
    var serviceFee: String? = null
}
