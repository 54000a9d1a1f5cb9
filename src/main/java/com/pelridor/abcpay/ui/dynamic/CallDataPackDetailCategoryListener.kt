/*
 * Handles a choice in a category spinner in one of two ways. If the chosen value has nested
 * collections, it rebuilds the activity's shared spinner item list as a header row followed by the
 * names of all nested values. Otherwise it parses an amount from the chosen name and submits a
 * top-up for the activity's phone number and operator. CallDataPackDetailSpinnerListener later
 * reads that shared list by position.
 */
package com.pelridor.abcpay.ui.dynamic

import android.view.View
import android.widget.AdapterView
import android.widget.Spinner

import com.pelridor.abcpay.model.dynamic.MobileTopUpDetailModel
import com.pelridor.abcpay.utils.dynamic.MyStringUty

import kotlin.jvm.internal.Ref

class CallDataPackDetailCategoryListener
    (private val collection: MobileTopUpDetailModel.RefCollection?, private val activity: MobileTopUpDynamicActivity, private val spinnerRef : Ref.ObjectRef<Spinner>) : AdapterView.OnItemSelectedListener {

    override fun onNothingSelected(p0: AdapterView<*>?) {
    }

    override fun onItemSelected(p0: AdapterView<*>?, view: View?, position: Int, p3: Long) {
        // If collection or its refValueArray is null, the !! throws before any work is done.
        if (position < this.collection?.refValueArray!!.size) {
            if (this.collection.refValueArray!![position]?.refCollection != null) {
                // Clearing first keeps earlier entries from staying in the list. Index 0 becomes
                // the header label, and CallDataPackDetailSpinnerListener skips position 0.
                this.activity.getSpinnerArray().clear()
                this.activity.getSpinnerArray()
                    .add(MyStringUty.transform(this.collection.refValueArray!![position]?.refCollection!![0]!!.refLabel!!))
                this.collection.refValueArray
                this.activity.setSpinnerSelection(spinnerRef.element.selectedItemPosition)
                this.collection.refValueArray!![position]!!.refCollection?.forEach { collection ->
                    collection?.refValueArray!!.forEach { array ->
                        this.activity.getSpinner()?.setSelection(0)
                        this.activity.getSpinnerArray().add(MyStringUty.transform(array?.name.toString()))
                    }
                }
            }
            else {
                // Strip the currency label and thousands separators to get the amount
                val s = this.collection!!.refValueArray!![position]!!.name!!
                // For a name like "Pack|1,000 MMK", the text after "|" is "1,000 MMK", which
                // becomes "1,000 " and then 1000. With no "|", indexOf gives -1 and the whole name
                // is used. With no known label, nothing is submitted.
                val l =
                    when {
                        s.substring(s.indexOf("|") + 1).contains("ကျပ်") -> s.substring(s.indexOf("|") + 1).replace("ကျပ်", "")
                        s.substring(s.indexOf("|") + 1).contains("MMK") -> s.substring(s.indexOf("|") + 1).replace("MMK", "")
                        else -> return
                    }
                val int =
                    if (l.contains(",")) {
                        // toInt throws NumberFormatException if anything besides digits and spaces
                        // is left.
                        l.replace(",", "").trim().toInt()
                    }
                    else {
                        l.trim().toInt()
                    }
                val phonNumber = MobileTopUpDynamicActivity.getPhoneNumber(this.activity)
                val operatorCode = MobileTopUpDynamicActivity.getOperatorCode(this.activity)
                // The !! throws if the activity has no operator code.
                MobileTopUpDynamicActivity.submitTopUp(this.activity, int, phonNumber, operatorCode!!)
            }
        }
    }
}
