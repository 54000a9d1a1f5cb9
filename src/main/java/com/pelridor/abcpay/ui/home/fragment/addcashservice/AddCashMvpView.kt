package com.pelridor.abcpay.ui.home.fragment.addcashservice

import com.pelridor.abcpay.model.local.AddCashModel

/** The add-cash menu as AddCashPresenter sees it. */
interface AddCashMvpView {
    fun showSuccess(addcash: AddCashModel)

    /** errorCode is one of the AppConstants error values (noneValue, fourValue, eightValue). */
    fun showError(errorCode: Int)

    fun showLoading(show: Boolean)

    /** The server's own error text. */
    fun showMsgError(message: String)
}
