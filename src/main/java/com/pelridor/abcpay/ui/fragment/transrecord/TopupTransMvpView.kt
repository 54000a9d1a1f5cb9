package com.pelridor.abcpay.ui.fragment.transrecord

import com.pelridor.abcpay.model.local.TopupTransModel

/** What TopupTransPresenter tells the recent-numbers dialog. */
interface TopupTransMvpView {
    fun showSuccess(success: TopupTransModel)

    fun showError(type: Int)

    fun showLoading(show: Boolean)
}
