package com.pelridor.abcpay.ui.maharmobile

import com.pelridor.abcpay.base.mvp.MvpView
import com.pelridor.abcpay.model.local.CheckAcc
import com.pelridor.abcpay.model.local.FlimListModel
import com.pelridor.abcpay.model.local.MaharPackageListModel

/** The Mahar screen as MaharMobilePresenter sees it: the account check, the films and the packages. */
interface Mahar_MVP : MvpView {
    fun setFlimLoading(show: Boolean)

    fun setPackageLoading(show: Boolean)

    /** The package list failed (an AppConstants error type). */
    fun showTypeError(type: Int)

    fun showFlimTypeError(type: Int)

    /** The account check failed. */
    fun showMsgTypeError(type: Int)

    fun showCheckAcc(account: CheckAcc)

    fun showFlimList(list: FlimListModel)

    fun showPackageList(list: MaharPackageListModel)

    fun showHttpError(message: String)
}
