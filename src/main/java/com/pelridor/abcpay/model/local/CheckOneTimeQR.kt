package com.pelridor.abcpay.model.local

/** The check-qr reply: the phone and the amount a one-time QR code pays. */
class CheckOneTimeQR {
    var data: Data? = null

    class Data {
        var phone: String? = null
        var amount: Long? = null
    }
}
