package com.pelridor.abcpay.ui.dynamic

import comm.comquas.docagov.uty.itf.MyRecyclerViewRowClickListener

/**
 * Satisfies the row-click interface for the load list without any action.
 */
class MobileTopUpLoadListRowClickListener : MyRecyclerViewRowClickListener {

    override fun onRowClicked(position: Int) {
        // Nothing to do on row click.
    }

}
