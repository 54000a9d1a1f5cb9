package com.pelridor.abcpay.ui.maharmobile

import com.pelridor.abcpay.model.local.MaharTransModel

/** What MaharTransPresenter tells the Mahar history dialog. */
interface MaharTransMvpView {
    fun showSuccess(success: MaharTransModel)

    fun showError(type: Int)

    fun showLoading(show: Boolean)
}
