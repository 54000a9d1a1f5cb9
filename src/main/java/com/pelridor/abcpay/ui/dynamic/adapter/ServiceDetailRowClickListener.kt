/*
 * On a row tap, refreshes the BillPaymentDynamicAdapter at this listener's itemPosition, then
 * stores the tapped entry's id as the collection's ref value.
 */
package com.pelridor.abcpay.ui.dynamic.adapter

import comm.comquas.docagov.uty.itf.MyRecyclerViewRowClickListener
import com.pelridor.abcpay.model.dynamic.BillPaymentDetailModel

class ServiceDetailRowClickListener internal constructor(private val activity: ServiceDetailActivity, private val itemPosition: Int, private val collection: BillPaymentDetailModel.RefCollection?) : MyRecyclerViewRowClickListener {
    override fun onRowClicked(viewPosition: Int) {
        val adapterList = activity.getBillPaymentDynamicAdapterList()
        if (adapterList != null) {
            val adapter = adapterList[itemPosition] as BillPaymentDynamicAdapter?
            adapter?.refresh()
        }
        // An out-of-range viewPosition yields null, which toString stores as the text "null".
        collection?.setRefValue(
            collection.getRefValueArray()?.getOrNull(viewPosition)?.getId().toString())
    }
}
