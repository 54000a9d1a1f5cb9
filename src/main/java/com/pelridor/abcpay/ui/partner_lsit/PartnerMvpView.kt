package com.pelridor.abcpay.ui.partner_lsit

import com.pelridor.abcpay.model.local.PartnerModel

/** The partner list screen, as PartnerlistPresenter sees it. */
interface PartnerMvpView {
    fun showSuccess(partnerlist: PartnerModel)

    /** errorCode is one of the AppConstants error values (noneValue, eightValue). */
    fun showError(errorCode: Int)

    fun showLoading(show: Boolean)

    /** The server's own error text. */
    fun showmsgError(message: String)
}
