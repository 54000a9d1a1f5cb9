package com.pelridor.abcpay.model.local

/** The scratch-card-desc reply: how to use a scratch card, in English and Myanmar. */
class ScratchCardDesModel {
    var data: Data? = null

    class Data {
        var howToEn: String? = null
        var howToMm: String? = null
    }
}
