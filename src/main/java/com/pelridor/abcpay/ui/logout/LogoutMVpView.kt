/*
 * Logout view callback: onLogoutSuccess forwards to scuccesslogout, a no-op unless overridden.
 */
package com.pelridor.abcpay.ui.logout

import com.pelridor.abcpay.model.local.LogoutModel

interface LogoutMVpView  {

    fun onLogoutSuccess(model: LogoutModel) = scuccesslogout(model)

    fun scuccesslogout(logoutmodel: LogoutModel) {}
}
