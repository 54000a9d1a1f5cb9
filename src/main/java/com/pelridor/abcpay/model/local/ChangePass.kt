package com.pelridor.abcpay.model.local

/** Reply of password/change. */
class ChangePass {
    var success: Boolean? = null
    var message: String? = null
}
