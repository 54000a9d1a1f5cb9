package com.pelridor.abcpay.model.local

/** Reply of check-sms-code. */
class CheckSmscode {
    var success: Boolean? = null
    var message: String? = null
}
