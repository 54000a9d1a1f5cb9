/*
 * Satisfies the row click interface with an empty handler, so clicks are ignored.
 */
package com.pelridor.abcpay.ui.dynamic

import comm.comquas.docagov.uty.itf.MyRecyclerViewRowClickListener

class MobileTopupListRowClickListener : MyRecyclerViewRowClickListener {
    override fun onRowClicked(position: Int) {
    }
}
