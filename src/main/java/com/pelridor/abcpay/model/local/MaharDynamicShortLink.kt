package com.pelridor.abcpay.model.local

/** The reply of mahar-dynamic: the link that opens the Mahar app. */
class MaharDynamicShortLink {
    var shortLink: String? = null
}
