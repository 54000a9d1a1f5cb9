/*
 * Holds list rows only, with title, message and time in each language; the full detail is fetched
 * separately by id.
 */
package com.pelridor.abcpay.model.local

/** GET news-notifications: the news, newest first. */
class NewsModel {
    var data: List<NewsData>? = null

    class NewsData {
        var id: Int? = null
        var titleEn: String? = null
        var titleMm: String? = null
        var messageEn: String? = null
        var messageMm: String? = null
        var datetime: String? = null
    }
}
