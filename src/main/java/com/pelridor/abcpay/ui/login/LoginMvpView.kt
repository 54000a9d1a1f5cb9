/*
 * What the login screen shows for its presenter: loading, an error code or server message, success
 * and a chosen message.
 */
package com.pelridor.abcpay.ui.login

import com.pelridor.abcpay.base.mvp.MvpView
import com.pelridor.abcpay.model.local.LoginModel

interface LoginMvpView : MvpView {
    fun showLoading(loading: Boolean)

    fun showError(code: Int)

    fun showMsgError(errormsg: String)

    fun showSuccess(result: LoginModel)

    fun onChooseMessage(it: String)
}
