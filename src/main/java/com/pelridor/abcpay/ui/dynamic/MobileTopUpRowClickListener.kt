/*
 * Reacts to a click on a reference-value row on the top-up screen. When the activity allows
 * selection and the reference is valid, it clears the amount input and hides the keyboard after a
 * delay. It then records the clicked row's name and id on the activity and the collection, shows a
 * toast in the chosen language, and reloads the top-up detail. When the reference is flagged
 * invalid, it puts an error on the phone number input instead.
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

class MobileTopUpRowClickListener(
    private val activity: MobileTopUpDynamicActivity,
    private val adapterIndex: Int,
    private val collection: MobileTopUpDetailModel.RefCollection
) : MyRecyclerViewRowClickListener {
    private fun hideKeyboard(activity: MobileTopUpDynamicActivity) {
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE)
                as InputMethodManager).hideSoftInputFromWindow(activity.findViewById<AppCompatEditText>(R.id.amountInput).windowToken, 0)
    }

    override fun onRowClicked(position: Int) {

        // Both flags are nullable, so a null value counts as allowed. Only an explicit false
        // blocks the selection.
        if (activity.selectionEnabled != false && activity.referenceValid != false) {
            // Hiding the keyboard is posted 400 ms later on the view's message queue, so it runs
            // after this method returns.
            activity.findViewById<AppCompatEditText>(R.id.amountInput)
                .postDelayed({ hideKeyboard(activity) }, 400)
            activity.findViewById<AppCompatEditText>(R.id.amountInput).text!!.clear()
            val adapter = activity.adapterList?.get(adapterIndex) as MobileTopUpDynamicAdapter?
            adapter?.notifyDataChanged()
            activity.selectedRefValue = "${collection.refValueArray?.get(position)?.name}"
            // The id is rendered as text and parsed with toInt, so it must be a whole-number
            // string. A missing row gives "null", which toInt rejects.
            activity.selectedRefId = "${collection.refValueArray?.get(position)?.id}".toInt()
            val message: String = if (PrefHelper.getInstance().isMmLanguage()) {
                "${MyStringUty.convertText("ကျေးဇူးပြု၍ ")} " +
                        "${MyStringUty.convertText("${collection.refValueArray?.get(position)?.name}")} " +
                        MyStringUty.convertText("ရွေးချယ်ပါ။")
            } else {
                "Please Choose ${MyStringUty.convertText("${collection.refValueArray?.get(position)?.name}")}"

            }
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
            // The row's id is also kept on the collection, as text.
            collection.refValue = "${collection.refValueArray?.get(position)?.id}"
            activity.loadTopUpDetail(activity.topUpId, activity.topUpType, activity.topUpCode!!)
        }
        // This check runs whether or not the block above ran.
        if (activity.referenceValid == false) {
            activity.findViewById<AppCompatEditText>(R.id.phoneNumberInput)
                .error = "${activity.getString(R.string.invalidReferenceId)}"
        }
    }
}
