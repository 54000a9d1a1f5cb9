package com.pelridor.abcpay.ui.maharmobile

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pelridor.abcpay.R
import com.pelridor.abcpay.model.local.MaharTransModel

/** The Mahar accounts paid for before, one row each (account, subscriber, date); a tap hands the row to the callback. */
class MaharRecAdapter : RecyclerView.Adapter<MaharRecAdapter.Holder>() {
    private var items: List<MaharTransModel.MaharTransData> = emptyList()
    private var listener: callback? = null

    interface callback {
        fun itemClick(item: MaharTransModel.MaharTransData)
    }

    fun setCallback(callback: callback) {
        listener = callback
    }

    fun setData(items: List<MaharTransModel.MaharTransData>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.row_topup_trans, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.account.text = item.cardNo
        holder.detail.text = listOfNotNull(item.name, item.date).joinToString("  ")
        holder.itemView.setOnClickListener { listener?.itemClick(item) }
    }

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val account: TextView = itemView.findViewById(R.id.tvTopupNumber)
        val detail: TextView = itemView.findViewById(R.id.tvTopupDetail)
    }
}
