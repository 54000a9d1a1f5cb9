package com.pelridor.abcpay.model.local

/** GET popup-ads: the one popup ad shown after login (homeId: the service its button opens, 0 none). */
class PopUpModel {
    var data: PopUpData? = null

    class PopUpData {
        var image: String? = null
        var homeId: Int? = null
    }
}
