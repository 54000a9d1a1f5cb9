package com.pelridor.abcpay.model.local

import com.pelridor.abcpay.utils.other.ClientType

/** What the agent sign-up keeps in Hawk between its screens ("asdfj1" .. "asdfj4"). */
class RegisterAgentModel {
    class RegisterAgentOneModel(var clientType: ClientType?)

    /** Step one: who the agent is (phone is the personal phone). */
    class RegisterAgentFirstStepModel(var phone: String?, var name: String?, var dob: String?, var gender: String?, var nrc: String?)

    /** Step two: where the agent lives, and the ID photos (base64). */
    class RegisterAgentSecondStepModel(var division: String?, var townshipId: Int?, var ward: String?, var street: String?,
                                       var frontImage: String?, var backImage: String?, var photo: String?)

    /** Step three: the business; its phone is the account's phone. */
    class RegisterAgentThirdStepModel(var phone: String?, var businessName: String?, var businessTypeId: Int?, var email: String?,
                                      var divisionId: String?, var townshipId: Int?, var wardId: String?, var street: String?)
}
