package com.pelridor.abcpay.model.local

/** Reply of check-phone: success when the phone is free to sign up. */
class Checkphnumber {
    var success: Boolean? = null
    var message: String? = null
}
