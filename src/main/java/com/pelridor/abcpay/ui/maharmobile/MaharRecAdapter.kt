package com.pelridor.abcpay.ui.maharmobile

import com.pelridor.abcpay.model.local.MaharTransModel
import com.pelridor.abcpay.ui.dynamic.adapter.RecentRowsAdapter

/** The Mahar accounts paid for before, one row each (account, subscriber, date); a tap hands the row to the callback. */
class MaharRecAdapter : RecentRowsAdapter<MaharTransModel.MaharTransData>() {
    interface callback {
        fun itemClick(item: MaharTransModel.MaharTransData)
    }

    fun setCallback(callback: callback) {
        onItemClick = callback::itemClick
    }

    override fun texts(item: MaharTransModel.MaharTransData) =
        item.cardNo to listOfNotNull(item.name, item.date).joinToString("  ")
}
