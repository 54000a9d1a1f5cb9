package com.pelridor.abcpay.model.local

/** GET user-manual: its title and the manual as HTML. */
class UserManualModel {
    var data: UserManualData? = null

    class UserManualData {
        var title: String? = null
        var detail: String? = null
    }
}
