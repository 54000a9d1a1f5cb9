package com.pelridor.abcpay.model.local

/** GET share-app: what the signed-in user sends to invite a friend (a message and their link to the app). */
class ShareAppModel {
    var data: ShareAppData? = null

    class ShareAppData {
        var message: String? = null
        var link: String? = null
    }
}
