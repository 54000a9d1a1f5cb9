package com.pelridor.abcpay.ui.noti

import com.pelridor.abcpay.base.mvp.MvpView
import com.pelridor.abcpay.model.local.NotiModel

/** A notification page (Noti_Frag_view, SystemNoti_Fragment_view) as NotiFragPresenter sees it. */
interface NotiFragMvpView : MvpView {
    fun showError(type: Int)

    fun showLoading(show: Boolean)

    fun setNoti(notiModel: NotiModel)

    /** The home screen's unread count is to be loaded again. */
    fun updateNotiCount()

    /** The page's unread count (type-count), as Noti_Frag_view keeps it. */
    fun updateItemNotiCount(count: Int) {}

    /** The page's unread count, as SystemNoti_Fragment_view takes it. */
    fun typecount(count: Int) {}

    /** The presenter's names for the above. */
    fun setLoading(show: Boolean) = showLoading(show)

    fun showNoti(notiModel: NotiModel) = setNoti(notiModel)

    fun showCount(count: Int) {
        updateItemNotiCount(count)
        typecount(count)
    }

    /** A notification's details were read (which marks it read): the unread count falls. */
    fun showNotiDetail() = updateNotiCount()
}
