package com.pelridor.abcpay.model.local

import com.pelridor.abcpay.utils.other.ClientType

/** What the user sign-up keeps in Hawk between its screens ("asdf1", "asdf2", "asdf3"). */
class RegisterModel {
    /** The account type chosen on the first screen. */
    class RegisterOneModel(var clientType: ClientType?)

    /** Step one: who the user is. */
    class RegisterFirstStepModel(var name: String?, var dob: String?, var gender: String?, var nrc: String?, var phone: String?)

    /** Step two: where the user lives. */
    class RegisterSecondStepModel(var division: String?, var townshipId: Int?, var ward: String?, var street: String?)
}
