package com.pelridor.abcpay.model.local

/** An error reply of the API server: {"error": "..."}. */
class ErrorMessage {
    var error: String? = null
}
