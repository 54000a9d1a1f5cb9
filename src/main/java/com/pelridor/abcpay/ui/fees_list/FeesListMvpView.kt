package com.pelridor.abcpay.ui.fees_list

import com.pelridor.abcpay.model.local.FeeslistModel

/** The fee table screen, as FeesListPresenter sees it. */
interface FeesListMvpView {
    fun showSuccess(result: FeeslistModel)

    /** errorCode is one of the AppConstants error values (noneValue, eightValue). */
    fun showError(errorCode: Int)

    fun showLoading(show: Boolean)

    /** The server's own error text. */
    fun showmsgError(message: String)
}
