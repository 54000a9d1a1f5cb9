/*
 * Fills a CASHBACKVH's two text-view fields from its row view during construction, and nulls them
 * again on unbind. Construction fails with an exception if either view is missing or is not an
 * AppCompatTextView.
 */
package com.pelridor.abcpay.ui.cash_back

import android.support.v7.widget.AppCompatTextView
import android.view.View
import butterknife.Unbinder
import butterknife.internal.Utils
import com.pelridor.abcpay.R

// Named so that ButterKnife finds it for CashbackAdapter$CASHBACKVH
class `CashbackAdapter$CASHBACKVH_ViewBinding`(target: CashbackAdapter.CASHBACKVH, view: View) : Unbinder {
    private var target: CashbackAdapter.CASHBACKVH? = target

    init {
        target.txtday = Utils.findRequiredViewAsType(view, R.id.txtday, "field 'txtday'", AppCompatTextView::class.java)
        target.txtamt = Utils.findRequiredViewAsType(view, R.id.txtamt, "field 'txtamt'", AppCompatTextView::class.java)
    }

    override fun unbind() {
        // A second unbind throws, because the first call set target to null.
        val target: CashbackAdapter.CASHBACKVH = this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
        target.txtday = null
        target.txtamt = null
    }
}
