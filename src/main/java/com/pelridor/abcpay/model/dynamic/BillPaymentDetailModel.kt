package com.pelridor.abcpay.model.dynamic

/** A bill payment's form (reply of services/{id}): one RefCollection a field. */
class BillPaymentDetailModel {
    var type: Int? = null
    var select: String? = null
    var howTo: String? = null
    var refCollection: List<RefCollection?>? = null

    class RefCollection {
        var refName: String? = null
        var refLabel: String? = null
        /** The kind of field: see MyStringUty.labelType() and the others. */
        var refType: String? = null
        var refDataType: String? = null
        var reflength: String? = null
        var refRequire: Boolean? = null
        var refValue: String? = null
        var refValueArray: List<RefValueArray?>? = null

        class RefValueArray {
            var id: String? = null
            var name: String? = null
        }
    }
}
