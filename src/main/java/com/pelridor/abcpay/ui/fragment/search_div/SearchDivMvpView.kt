package com.pelridor.abcpay.ui.fragment.search_div

import com.pelridor.abcpay.model.local.DivisionModel

/** The division picker as SearchDivPresenter sees it. */
interface SearchDivMvpView {
    fun showSuccess(divisionModel: DivisionModel)

    /** Filters the loaded divisions by s. */
    fun showSuccessSearch(s: String)

    /** errorType is one of the AppConstants error values. */
    fun showError(errorType: Int)

    fun showLoading(b: Boolean)
}
