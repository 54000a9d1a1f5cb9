package com.pelridor.abcpay.model.local

/** The app-versions reply: forceDownload 1 (must update), 0 (may update) or null (up to date). */
class VersionUpdateModel {
    var forceDownload: Int? = null
    var downloadUrl: String? = null
}
