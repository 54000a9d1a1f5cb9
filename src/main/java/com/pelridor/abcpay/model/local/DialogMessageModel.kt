package com.pelridor.abcpay.model.local

/**
 * What a message dialog shows: title, message, the cancel button's text (entext) and the OK
 * button's (matext); cancel asks for the single Close button in place of OK and Cancel.
 */
class DialogMessageModel(val message: String, val title: String, entext: String, matext: String?, cancel: Boolean) {
    val cancelBtn = entext
    val okBtn = matext
    val isOneBtn = cancel
}
