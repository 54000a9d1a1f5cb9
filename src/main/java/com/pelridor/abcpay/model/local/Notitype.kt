package com.pelridor.abcpay.model.local

/** GET notifications_type: the notification list's tabs (id 1: the messages of ABC Pay itself). */
class Notitype {
    var data: List<NotitypeData>? = null

    class NotitypeData {
        var id: Int? = null
        var name: String? = null
        var namemm: String? = null
    }
}
