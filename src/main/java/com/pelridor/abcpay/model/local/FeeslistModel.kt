package com.pelridor.abcpay.model.local

import com.google.gson.annotations.SerializedName

/** GET fees: the fee table, one entry a kind of service (icon, type) with its services and fees. */
class FeeslistModel {
    var data: ArrayList<FeesData>? = null

    class FeesData {
        var icon: String? = null
        var type: String? = null
        var child: ArrayList<FeesChild>? = null
    }

    class FeesChild {
        @SerializedName("service_name")
        var serviceName: String? = null
        @SerializedName("original_price")
        var originalPrice: String? = null
        var servicefee: String? = null
    }
}
