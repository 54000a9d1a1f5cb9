/*
 * Handles a reference-value choice from a drop-down list on the top-up screen. A position inside
 * refValueArray clears the amount input and hides the keyboard after 400 ms. It then stores the
 * chosen id on the activity and the collection and reloads the top-up detail.
 */
package com.pelridor.abcpay.ui.dynamic

import android.content.Context
import android.support.v7.widget.AppCompatEditText
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView

import com.pelridor.abcpay.R
import com.pelridor.abcpay.model.dynamic.MobileTopUpDetailModel

class RefItemSelectedListener(
    private val collection: MobileTopUpDetailModel.RefCollection,
    private val activity: MobileTopUpDynamicActivity
) : AdapterView.OnItemSelectedListener {
    private fun hideKeyboard(activity: MobileTopUpDynamicActivity) {
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE)
                as InputMethodManager).hideSoftInputFromWindow(activity.findViewById<AppCompatEditText>(R.id.amountInput).windowToken, 0)
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Positions at or past the end of refValueArray are ignored. A null refValueArray makes !!
        // throw.
        if (position < collection.refValueArray!!.size) {
            activity.findViewById<AppCompatEditText>(R.id.amountInput)
                .postDelayed({ hideKeyboard(activity) }, 400)
            activity.findViewById<AppCompatEditText>(R.id.amountInput).text!!.clear()
            // the id may be written as a decimal number
            activity.selectedRefId =
                "${collection.refValueArray?.get(position)?.id}".toDouble().toInt()
            collection.refValue = "${collection.refValueArray?.get(position)?.id}"
            // Unlike a row click, this stores the top-up id here, not the item's name.
            activity.selectedRefValue = "${activity.topUpId}"
            activity.loadTopUpDetail(activity.topUpId, activity.topUpType, activity.topUpCode!!)
        }
    }

    /**
     * Clearing the selection leaves the current values unchanged.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {

    }
}
