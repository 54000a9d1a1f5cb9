package com.pelridor.abcpay.ui.fragment.search_service

import com.pelridor.abcpay.model.local.SearchServiceModel

/**
 * The service search as SearchServicePresenter sees it. The presenter reports under its own names,
 * which hand on to the ones the dialog implements.
 */
interface SearchSeviceMvpView {
    fun showSuccess(search: SearchServiceModel)

    /** type is one of the AppConstants error values. */
    fun showError(type: Int)

    fun showMsgError(data: String)

    fun showLoading(show: Boolean)

    fun onSearchListSuccess(search: SearchServiceModel) = showSuccess(search)

    fun onSearchListError(type: Int) = showError(type)

    fun onSearchServiceListHttpError(message: String) = showMsgError(message)

    /** Hiding the list means a search is under way. */
    fun hideSearchServiceList(hide: Boolean) = showLoading(hide)
}
