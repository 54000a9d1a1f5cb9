package com.pelridor.abcpay.model.local

/** Reply of terms-condition: the terms as HTML. */
class TermsCondition {
    var data: String? = null
}
