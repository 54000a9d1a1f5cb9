package com.pelridor.abcpay.model.local

/** The create-QR reply: the hash that an amount QR encodes, with its note. */
class CreateQR {
    var data: Data? = null

    class Data {
        var hashvalue: String? = null
        var note: String? = null
    }
}
