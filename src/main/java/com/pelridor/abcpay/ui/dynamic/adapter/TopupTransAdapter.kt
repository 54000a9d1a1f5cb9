package com.pelridor.abcpay.ui.dynamic.adapter

import com.pelridor.abcpay.model.local.TopupTransModel

/** The numbers topped up before, one row each (number, operator, date); a tap hands the row to the callback. */
class TopupTransAdapter : RecentRowsAdapter<TopupTransModel.TopupTransData>() {
    interface callback {
        fun itemClick(item: TopupTransModel.TopupTransData)
    }

    fun setCallback(callback: callback) {
        onItemClick = callback::itemClick
    }

    override fun texts(item: TopupTransModel.TopupTransData) =
        item.topupMobileNumber to listOfNotNull(item.operator, item.date).joinToString("  ")
}
