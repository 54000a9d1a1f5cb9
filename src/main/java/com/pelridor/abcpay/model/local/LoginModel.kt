/*
 * Every field is nullable, so a reply without a token or a profile still parses, and callers must
 * check before use.
 */
package com.pelridor.abcpay.model.local

/** The login reply: the session token and the user's profile. */
class LoginModel {
    var accesstoekn: String? = null
    var data: Data? = null

    class Data {
        var phone: String? = null
        var id: Int? = null
        var image: String? = null
        var name: String? = null
        var usertype: String? = null
        var gender: String? = null
        var profileqr: String? = null
        /**
         * ispartner and role come as whole-number codes, not as booleans or names.
         */
        var ispartner: Int? = null
        var businessname: String? = null
        var role: Int? = null
    }
}
