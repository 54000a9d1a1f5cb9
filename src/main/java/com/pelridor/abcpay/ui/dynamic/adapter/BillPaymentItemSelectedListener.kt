/*
 * When a spinner entry that carries an amount value is picked, stores that value as the activity's
 * amtvalue and, if an amount is already typed, writes the new product to textView.
 */
package com.pelridor.abcpay.ui.dynamic.adapter

import android.view.View
import android.widget.AdapterView
import com.pelridor.abcpay.model.dynamic.BillPaymentDetailModel
import kotlin.jvm.internal.Ref

class BillPaymentItemSelectedListener internal constructor(private val collection: BillPaymentDetailModel.RefCollection?, private val activity: ServiceDetailActivity, private val amountRef: Ref.ObjectRef<String>) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int,
                                id: Long) {

        // Requires a non-null collection; positions past the array or entries without an amount
        // value change nothing.
        if (position < collection?.getRefValueArray()!!.size && collection.getRefValueArray()?.get(position)?.getAmtvalue() != null) {
            activity.amtvalue = collection.getRefValueArray()?.get(position)?.getAmtvalue()
            if (!amountRef.element.isNullOrEmpty()) {
                // Non-numeric text gives null and skips the update; this product has no thousands
                // separators, unlike the text watcher's.
                val typed = amountRef.element!!.toIntOrNull()
                if (typed != null) {
                    val number = typed * activity.amtvalue!!
                    activity.textView!!.setText(number.toString()+" MMK")
                }
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        // empty

    }
}
