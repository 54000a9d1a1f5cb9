package com.pelridor.abcpay.model.dynamic

/** The receipt of a paid bill (reply of services/{id}/pay). */
class BillPaymentPayModel {
    var image: String? = null
    var posterimg: String? = null
    var dynamiclink: String? = null
    var title: String? = null
    var description: String? = null
    var shareCode: String? = null
    var refCollection: List<RefCollection?>? = null

    class RefCollection {
        var refLabel: String? = null
        var refValue: String? = null
    }
}
