package com.pelridor.abcpay.model.local

/** GET advertises: the home banner's ads (type 2 opens the service homeid; weblink opens a page). */
class Admodel {
    var data: List<AdmodelData>? = null

    class AdmodelData {
        var id: Int? = null
        var image: String? = null
        var type: Int? = null
        var weblink: String? = null
        var homeid: Int? = null
    }
}
