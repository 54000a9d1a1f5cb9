/*
 * Holds the hotline phone numbers, one string each, null when absent.
 */
package com.pelridor.abcpay.model.local

/** The hotlines reply. */
class PhoneListModel {
    var data: List<PhoneListData>? = null

    class PhoneListData {
        var phone: String? = null
    }
}
