package com.pelridor.abcpay.ui.faq

import com.pelridor.abcpay.model.local.FAQModel

/** What FaqPresenter reports to FAQActivity. */
interface FaqMvp {
    fun setLoading(show: Boolean)

    /** No network, or the request failed (code from AppConstants). */
    fun onLoadError(limit: Int)

    /** The server's error text. */
    fun onError(msg: String)

    fun showFaqs(faqModel: FAQModel)
}
