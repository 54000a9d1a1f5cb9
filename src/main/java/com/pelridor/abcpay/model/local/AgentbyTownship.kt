/*
 * Holds the agents found, each with a contact phone, a map position and a bilingual office
 * address.
 */
package com.pelridor.abcpay.model.local

/** The agent-by-township and nearby-agent replies: the agents found. */
class AgentbyTownship {
    var data: List<AgentTownshipData>? = null

    class AgentTownshipData {
        var id: Int? = null
        /**
         * Latitude and longitude come as text, so parse both before using them as coordinates.
         */
        var latitude: String? = null
        var longitude: String? = null
        var name: String? = null
        var phone: String? = null
        var officeAddress_en: String? = null
        var officeAddress_mm: String? = null
        var directionnote: String? = null
    }
}
