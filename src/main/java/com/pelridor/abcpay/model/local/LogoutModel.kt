package com.pelridor.abcpay.model.local

/** The logout reply. */
class LogoutModel {
    var success: Boolean? = null
    var message: String? = null
}
