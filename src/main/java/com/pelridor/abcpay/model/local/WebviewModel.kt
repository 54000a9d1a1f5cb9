package com.pelridor.abcpay.model.local

/** Reply of the web pages (privacy-policy, deposit-tutorial, onlinebanking-tutorials, trouble-shootings): a title and the page as HTML. */
class WebviewModel {
    var title: String? = null
    var data: String? = null
}
