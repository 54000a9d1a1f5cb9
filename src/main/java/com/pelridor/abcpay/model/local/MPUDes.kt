package com.pelridor.abcpay.model.local

/** The mpu-faqs reply: the MPU top-up charge, its limits (per payment, per day) and how-to text (English, Myanmar). */
class MPUDes {
    var data: Data? = null

    class Data {
        var charge: Int? = null
        var minamt: Int? = null
        var maxamt: Int? = null
        var dailylimit: Int? = null
        var en: String? = null
        var mm: String? = null
    }
}
