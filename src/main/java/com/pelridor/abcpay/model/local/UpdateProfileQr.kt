package com.pelridor.abcpay.model.local

/** The profile-QR reply: the user's current QR text and how many minutes it stays valid. */
class UpdateProfileQr {
    var data: Data? = null

    class Data {
        var qrString: String? = null
        var duration: Int? = null
    }
}
