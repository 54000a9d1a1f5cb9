package com.pelridor.abcpay.ui.abctransfer

import com.pelridor.abcpay.model.local.TransferTransModel

/** What TransferTransPresenter tells the transfer history dialog. */
interface TransferTransMvpView {
    fun showSuccess(success: TransferTransModel)
    fun showError(type: Int)
    fun showLoading(show: Boolean)
}
