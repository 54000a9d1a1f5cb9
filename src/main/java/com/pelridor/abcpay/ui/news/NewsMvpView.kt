package com.pelridor.abcpay.ui.news

import com.pelridor.abcpay.base.mvp.MvpView
import com.pelridor.abcpay.model.local.NewsModel

/** The news list as NewPresenter sees it. */
interface NewsMvpView : MvpView {
    fun showLoading(show: Boolean)

    fun showError(type: Int)

    fun showSuccess(new: NewsModel)
}
