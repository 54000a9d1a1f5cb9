/*
 * What the hotline screen shows: loading, an error by type code, or the phone list.
 */
package com.pelridor.abcpay.ui.fragment.hotline

import com.pelridor.abcpay.base.mvp.MvpView
import com.pelridor.abcpay.model.local.PhoneListModel

interface HotlineMvpView : MvpView {
    fun showLoading(isShown: Boolean)

    fun showError(type: Int)

    fun showSuccess(hotlinemodel: PhoneListModel)
}
