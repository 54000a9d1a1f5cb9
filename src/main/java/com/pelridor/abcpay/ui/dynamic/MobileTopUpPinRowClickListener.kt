/*
 * Reacts to a choice in one of the screen's pin lists. It refreshes that list's adapter, stores
 * the chosen entry's id on the activity and in the collection, shows a toast naming the choice,
 * then has the activity reload the amount list.
 */
package com.pelridor.abcpay.ui.dynamic

import android.widget.Toast

import com.pelridor.abcpay.model.dynamic.MobileTopUpDetailModel
import com.pelridor.abcpay.utils.PrefHelper
import com.pelridor.abcpay.utils.dynamic.MyStringUty

import comm.comquas.docagov.uty.itf.MyRecyclerViewRowClickListener

class MobileTopUpPinRowClickListener(private val activity: MobileTopUpDynamicActivity, private val adapterPosition: Int, private val collection: MobileTopUpDetailModel.RefCollection) : MyRecyclerViewRowClickListener {

    override fun onRowClicked(position: Int) {
        activity.pinListAdapter?.get(adapterPosition)?.notifyDataChanged()
        // The entry's id is turned into text and parsed back, so the entry must exist and carry an
        // id, or Integer.parseInt throws.
        val builder = collection.refValueArray?.get(position)?.id.toString()
        activity.selectedRefValueId = Integer.parseInt(builder)
        // The saved language picks a Myanmar or English message; both pass the entry name through
        // MyStringUty.convert.
        val builder1: String = if (PrefHelper.getInstance().isMmLanguage()) {
            StringBuilder().append(MyStringUty.convert("\u1000\u103b\u1031\u1038\u1007\u1030\u1038\u1015\u103c\u102f\u104d ")).append(' ')
                    .append(MyStringUty.convert("${collection.refValueArray?.get(position)?.name}"))
                    .append(' ').append(MyStringUty.convert("\u101b\u103d\u1031\u1038\u1001\u103b\u101a\u103a\u1015\u102b\u104b")).toString()
        } else {
            "Please Choose " + MyStringUty.convert("${collection.refValueArray?.get(position)?.name}")
        }
        Toast.makeText(activity, builder1, Toast.LENGTH_LONG).show()
        collection.refValue = "${collection.refValueArray?.get(position)?.id}"
        // amountRequestValue must be set by now, or !! throws.
        activity.updateAmountListRequest(activity.amountRequestId, activity.amountRequestName, activity.amountRequestValue!!)
    }

}
