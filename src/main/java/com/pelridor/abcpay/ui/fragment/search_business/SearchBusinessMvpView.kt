package com.pelridor.abcpay.ui.fragment.search_business

import com.pelridor.abcpay.model.local.BusinesstypeModel

/** What BusinessPresenter tells the business type picker. */
interface SearchBusinessMvpView {
    fun showLoading(show: Boolean)
    fun showSuccess(township: BusinesstypeModel)
    fun showSuccessSearch(key: String)
    fun showError(type: Int)
}
