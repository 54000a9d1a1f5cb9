package com.pelridor.abcpay.model.dynamic

/**
 * A top-up's choices for one operator (reply of mobile-topups/{id} and the e-load, e-SIM and data
 * pack twins): one RefCollection a field, its options in refValueArray; an option may hold the
 * fields of a next level (a data pack category's packages) in its own refCollection.
 */
class MobileTopUpDetailModel {
    var refCollection: List<RefCollection?>? = null

    class RefCollection {
        var refLabel: String? = null
        /** The request field that the chosen option's id goes into. */
        var refName: String? = null
        /** The chosen option's id, set by the screen. */
        var refValue: String? = null
        var refValueArray: List<RefValueArray?>? = null

        class RefValueArray {
            var id: String? = null
            var name: String? = null
            var refCollection: List<RefCollection?>? = null
        }
    }
}
