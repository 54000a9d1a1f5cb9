package com.pelridor.abcpay.ui.news

import com.pelridor.abcpay.base.mvp.MvpView
import com.pelridor.abcpay.model.local.NewDetailModel

/** The news detail as NewDetailPresenter sees it. */
interface NewDetailMvp : MvpView {
    fun showLoading(show: Boolean)

    fun showError(type: Int)

    fun setNoti(notidetail: NewDetailModel)
}
