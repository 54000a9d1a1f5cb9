package com.pelridor.abcpay.model.local

/** GET news-notifications/details/{id}: one news item in full (its picture, and an HTML detail in each language). */
class NewDetailModel {
    var id: Int? = null
    var image: String? = null
    var titleEn: String? = null
    var titleMm: String? = null
    var messageEn: String? = null
    var messageMm: String? = null
    var detailen: String? = null
    var detailmm: String? = null
    var datetime: String? = null
}
