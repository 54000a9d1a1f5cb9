package com.pelridor.abcpay.ui.fragment.search_nrc

import com.pelridor.abcpay.model.local.NRCTownshipModel

/** What SNRCPresenter tells the NRC township picker. */
interface SearchNRCMvpView {
    fun showLoading(show: Boolean)
    fun showSuccess(nrctownship: NRCTownshipModel)
    fun showSuccessSearch(key: String)
    fun showError(type: Int)
}
