package com.pelridor.abcpay.model.local

/** The reply of check-mahar-user: the Mahar account of the signed-in user's phone and its subscriber. */
class CheckAcc {
    var account: String? = null
    var name: String? = null
}
