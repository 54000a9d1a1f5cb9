/*
 * Holds the partner shops with contact, website and bilingual detail text; two snake_case JSON
 * keys map to camelCase properties.
 */
package com.pelridor.abcpay.model.local

import com.google.gson.annotations.SerializedName

/** GET partners: the partner shops. */
class PartnerModel {
    var data: List<PartnerData>? = null

    class PartnerData {
        var name: String? = null
        /**
         * The annotation, not the property name, sets the JSON key that Gson reads.
         */
        @SerializedName("business_type")
        var businessType: String? = null
        @SerializedName("contact_no")
        var contactNo: String? = null
        var address: String? = null
        var website: String? = null
        var detail: String? = null
        var detailmm: String? = null
        var image: String? = null
    }
}
