/*
 * What MainPresenter drives on the test screen: loading, the fetched model or an error message.
 */
package com.pelridor.abcpay.ui.main

import com.pelridor.abcpay.base.mvp.MvpView
import com.pelridor.abcpay.model.Model

interface MainMvpView : MvpView {
    fun showLoading(isLoading: Boolean)

    fun showModel(model: Model)

    fun showError(message: String)
}
