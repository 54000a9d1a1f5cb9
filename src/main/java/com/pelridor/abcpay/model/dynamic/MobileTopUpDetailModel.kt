package com.pelridor.abcpay.model.dynamic

/** A top-up's choices: one RefCollection a field, its options in refValueArray. */
class MobileTopUpDetailModel {
    var refCollection: List<RefCollection?>? = null

    class RefCollection {
        var refValueArray: List<RefValueArray?>? = null

        class RefValueArray {
            var id: String? = null
            var name: String? = null
        }
    }
}
