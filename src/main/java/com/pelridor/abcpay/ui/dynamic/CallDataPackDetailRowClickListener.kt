/*
 * Handles a click on one value row of a collection. Nothing is submitted unless both input checks
 * pass. On success it hides the keyboard after a delay, clears the amount field and refreshes the
 * adapter for this list. It then records the chosen name and id on the activity and in
 * collection.refValue, shows a toast and submits a top-up. If the phone check fails, an error is
 * set on the phone field.
 */
package com.pelridor.abcpay.ui.dynamic

import android.content.Context
import android.support.v7.widget.AppCompatEditText
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import com.pelridor.abcpay.R
import com.pelridor.abcpay.model.dynamic.MobileTopUpDetailModel
import com.pelridor.abcpay.ui.dynamic.adapter.MobileTopUpDynamicAdapter
import com.pelridor.abcpay.utils.PrefHelper
import com.pelridor.abcpay.utils.dynamic.MyStringUty

import comm.comquas.docagov.uty.itf.MyRecyclerViewRowClickListener

class CallDataPackDetailRowClickListener 
    (private val activity: MobileTopUpDynamicActivity, private val position: Int, private val collection: MobileTopUpDetailModel.RefCollection) : MyRecyclerViewRowClickListener {
    companion object {
        /**
         * Uses the amount field's window token to dismiss the keyboard.
         */
        private fun hideSoftKeyboard(activity: MobileTopUpDynamicActivity) {
            val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(
                (activity.findViewById(R.id.amountInput) as AppCompatEditText).windowToken, 0
            )
        }
    }

    override fun onRowClicked(rowPosition: Int) {
        // Because the check is "!= false", any result other than false lets the click through.
        if (activity.isInputValid() != false) {
            if (activity.isPhoneValid() != false) {
                (activity.findViewById(R.id.amountInput) as AppCompatEditText).postDelayed({
                    // Runs 400 ms later, posted on the amount field, after the rest of this
                    // handler has finished.
                    hideSoftKeyboard(activity)
                }, 400)
                (activity.findViewById(R.id.amountInput) as AppCompatEditText).text!!.clear()
                val adapters = MobileTopUpDynamicActivity.getAdapters(activity)
                if (adapters != null) {
                    // This uses the constructor's position, which selects the list's adapter, not
                    // rowPosition, which selects the clicked row.
                    val mobileTopUpAdapter = adapters[position] as MobileTopUpDynamicAdapter?
                    mobileTopUpAdapter?.notifyDataChanged()
                }
                val name = this.collection.refValueArray?.get(rowPosition)?.name
                MobileTopUpDynamicActivity.setSelectedName(activity, name.toString())
                // A missing id becomes the text "null", and toInt then throws
                // NumberFormatException.
                MobileTopUpDynamicActivity.setSelectedId(activity, this.collection.refValueArray?.get(rowPosition)?.id.toString().toInt())
                // PrefHelper's language setting chooses between the Myanmar and English message,
                // and both name the clicked row.
                Toast.makeText(
                    this.activity, 
                    if (PrefHelper.getInstance().isMmLanguage()) "${MyStringUty.transform("ကျေးဇူးပြု၍ ")} ${MyStringUty.transform(this.collection.refValueArray?.get(rowPosition)?.name.toString())} ${MyStringUty.transform("ရွေးချယ်ပါ။")}" else "Please Choose ${
                        MyStringUty.transform(
                            this.collection.refValueArray?.get(
                                rowPosition
                            )?.name.toString()
                        )}", Toast.LENGTH_LONG).show()
                // The selection is stored on the shared collection as a string, which is "null"
                // when the row has no id.
                this.collection.refValue = this.collection.refValueArray?.get(rowPosition)?.id.toString()
                val amount = MobileTopUpDynamicActivity.getAmount(activity)
                val phonNumber = MobileTopUpDynamicActivity.getPhoneNumber(activity)
                val operatorCode = MobileTopUpDynamicActivity.getOperatorCode(activity)
                // The amount comes from the activity, not from the clicked row.
                MobileTopUpDynamicActivity.submitTopUp(activity, amount, phonNumber, operatorCode!!)
            }
        }
        // This is checked again outside the block, so the phone error is shown even when the input
        // check failed.
        if (activity.isPhoneValid() == false) {
            (activity.findViewById(R.id.phoneNumberInput) as AppCompatEditText).error = activity.getString(R.string.phone_no_validation)
        }
    }
}
