package com.pelridor.abcpay.ui.transaction

import com.pelridor.abcpay.model.local.ServiceFilter
import com.pelridor.abcpay.model.local.TransactionHistroryModel

/** The transaction history as TransactionPresenter sees it. */
interface TransactionMvpView {
    fun setLoading(show: Boolean)

    /** A transaction list: all, the ABC Store's, or filtered by kind and dates. */
    fun showTypeDatefilter(model: TransactionHistroryModel)

    /** The kinds for the type spinner. */
    fun showServiceFilterlist(filter: ServiceFilter)

    /** The server's own error text. */
    fun showError(message: String)

    /** type is one of the AppConstants error values (noneValue, fourValue, eightValue). */
    fun showTranslistError(type: Int)
}
