package com.pelridor.abcpay.ui.noti

import com.pelridor.abcpay.base.mvp.MvpView
import com.pelridor.abcpay.model.local.NotiDetail

/** The notification detail screen as NotiDetailPresenter sees it. */
interface NotiDetailMvpView : MvpView {
    fun showLoading(show: Boolean)

    fun showError(type: Int)

    fun setNoti(notidetail: NotiDetail)

    /** The presenter's name for setNoti. */
    fun showNotiDetail(notidetail: NotiDetail) = setNoti(notidetail)
}
