package com.pelridor.abcpay.model.dynamic

/** A paid top-up (reply of mobile-topups/{id}/pay and its twins): its receipt rows and result texts. */
class MobileTopUpPayModel {
    var sharecode: String? = null
    var image: String? = null
    var title: String? = null
    var description: String? = null
    var refCollection: List<MobileTopUpProcessModel.Row?>? = null
}
