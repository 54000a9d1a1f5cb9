package com.pelridor.abcpay.ui.fragment.search_township

import com.pelridor.abcpay.model.local.TownshipModel

/** The township picker as SearchTownshipPresenter sees it. */
interface SearchTownshipMvpView {
    fun showSuccess(township: TownshipModel)

    /** Filters the loaded townships by key. */
    fun showSuccessSearch(key: String)

    /** type is one of the AppConstants error values. */
    fun showError(type: Int)

    fun showLoading(show: Boolean)
}
