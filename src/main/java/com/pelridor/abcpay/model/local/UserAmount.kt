package com.pelridor.abcpay.model.local

/** GET user-amount: the signed-in user's balance (whole kyats), points and last-login text. */
class UserAmount {
    var data: UserAmountData? = null

    class UserAmountData {
        var loginhistory: String? = null
        var bonuspt: Int? = null
        var amount: Long? = null
    }
}
