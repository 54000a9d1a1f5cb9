/*
 * Forwards a row click to the bill payment adapter at the stored index by calling its
 * selectedItem, ignoring the clicked position.
 */
package com.pelridor.abcpay.ui.dynamic

import comm.comquas.docagov.uty.itf.MyRecyclerViewRowClickListener

class BillPaymentRowClickListener(
   private val activity: NewServiceDetailActivity,
   private val index: Int
) :
   MyRecyclerViewRowClickListener {
   override fun onRowClicked(position: Int) {
      NewServiceDetailActivity.billPaymentAdapters(activity)?.get(index)?.selectedItem()
   }
}
