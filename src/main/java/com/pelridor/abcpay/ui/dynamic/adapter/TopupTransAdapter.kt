package com.pelridor.abcpay.ui.dynamic.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pelridor.abcpay.R
import com.pelridor.abcpay.model.local.TopupTransModel

/** The numbers topped up before, one row each (number, operator, date); a tap hands the row to the callback. */
class TopupTransAdapter : RecyclerView.Adapter<TopupTransAdapter.Holder>() {
    private var items: List<TopupTransModel.TopupTransData> = emptyList()
    private var listener: callback? = null

    interface callback {
        fun itemClick(item: TopupTransModel.TopupTransData)
    }

    fun setCallback(callback: callback) {
        listener = callback
    }

    fun setData(items: List<TopupTransModel.TopupTransData>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.row_topup_trans, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.number.text = item.topupMobileNumber
        holder.detail.text = listOfNotNull(item.operator, item.date).joinToString("  ")
        holder.itemView.setOnClickListener { listener?.itemClick(item) }
    }

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val number: TextView = itemView.findViewById(R.id.tvTopupNumber)
        val detail: TextView = itemView.findViewById(R.id.tvTopupDetail)
    }
}
