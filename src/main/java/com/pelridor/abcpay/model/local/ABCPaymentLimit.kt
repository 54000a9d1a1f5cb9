package com.pelridor.abcpay.model.local

/** The abc Payment limits: the smallest and largest amount one payment may have, in kyat. */
class ABCPaymentLimit {
    var data: Data? = null

    class Data {
        var minAmount: Int? = null
        var maxAmount: Int? = null
    }
}
