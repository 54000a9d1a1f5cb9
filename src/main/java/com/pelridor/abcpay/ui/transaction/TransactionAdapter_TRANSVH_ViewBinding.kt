/*
 * Binds the five row views of a TransactionAdapter.TRANSVH. The constructor looks up each view in
 * source by id, casts it to its widget type and stores it in the holder's matching field.
 * findRequiredViewAsType throws if a view is absent or of the wrong type. unbind clears those
 * fields and drops the target, so each instance can unbind only once.
 */
package com.pelridor.abcpay.ui.transaction

import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.view.View

import butterknife.Unbinder
import butterknife.internal.Utils

import com.pelridor.abcpay.R

class `TransactionAdapter$TRANSVH_ViewBinding`(target: TransactionAdapter.TRANSVH, source: View) :
    Unbinder {
    /**
     * Nullable so that unbind can mark the bindings as cleared.
     */
    private var target: TransactionAdapter.TRANSVH? = null

    init {
        this.target = target
        target.transiv = Utils.findRequiredViewAsType<AppCompatImageView>(
            source,
            R.id.transiv,
            "field 'transiv'",
            AppCompatImageView::class.java
        )!!
        target.txtname = Utils.findRequiredViewAsType(
            source,
            R.id.txtname,
            "field 'txtname'",
            AppCompatTextView::class.java
        )!!
        target.txtdate = Utils.findRequiredViewAsType(
            source,
            R.id.txtdate,
            "field 'txtdate'",
            AppCompatTextView::class.java
        )!!
        target.txtamt = Utils.findRequiredViewAsType(
            source,
            R.id.txtamt,
            "field 'txtamt'",
            AppCompatTextView::class.java
        )!!
        target.txtbonus = Utils.findRequiredViewAsType(
            source,
            R.id.txtbonus,
            "field 'txtbonus'",
            AppCompatTextView::class.java
        )!!
    }

    override fun unbind() {
        val target = this.target
        // A second unbind finds target already null and throws here instead of silently doing
        // nothing.
        if (target == null) throw IllegalStateException("Bindings already cleared.")
        this.target = null
        target.transiv = null
        target.txtname = null
        target.txtdate = null
        target.txtamt = null
        target.txtbonus = null
    }
}
