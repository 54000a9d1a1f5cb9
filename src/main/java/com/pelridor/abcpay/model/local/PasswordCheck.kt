package com.pelridor.abcpay.model.local

/** The confirm-password reply: whether the PIN is right, and the hash a payment then sends. */
class PasswordCheck {
    var success: Boolean? = null
    var hashvalue: String? = null
}
