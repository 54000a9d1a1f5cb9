package com.pelridor.abcpay.ui.bank_info

import com.pelridor.abcpay.model.local.BankListModel

/** A screen listing banks or pay apps, as BankListPresenter sees it. */
interface BankListMvpView {
    fun showSuccess(bankmodel: BankListModel)

    /** type is one of the AppConstants error values (noneValue, fourValue, eightValue). */
    fun showError(type: Int)

    fun showLoading(show: Boolean)

    /** The server's own error text. */
    fun showmsgError(message: String)
}
