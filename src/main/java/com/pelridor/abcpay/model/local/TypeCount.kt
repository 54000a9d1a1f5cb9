package com.pelridor.abcpay.model.local

/** GET notifications/type-count/{id}: the signed-in user's unread notifications of one tab. */
class TypeCount {
    var count: Int? = null
}
