package com.pelridor.abcpay.ui.noti

import com.pelridor.abcpay.base.mvp.MvpView
import com.pelridor.abcpay.model.local.Notitype

/** The notification list (NotiFragment) as NotiPresenter sees it: its tabs and each tab's unread count. */
interface NotiMvpView : MvpView {
    fun setLoading(show: Boolean)

    fun showCount(count: Int?)

    fun showNotitype(notitype: Notitype)

    fun showError(type: Int)
}
