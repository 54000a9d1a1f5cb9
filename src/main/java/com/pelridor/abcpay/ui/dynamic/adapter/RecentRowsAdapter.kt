package com.pelridor.abcpay.ui.dynamic.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pelridor.abcpay.R

/** What was paid for before, one row each (row_topup_trans: a number and a detail line); a tap hands the row on. */
abstract class RecentRowsAdapter<T> : RecyclerView.Adapter<RecentRowsAdapter.Holder>() {
    private var items: List<T> = emptyList()
    protected var onItemClick: ((T) -> Unit)? = null

    /** The row's number and its detail line. */
    protected abstract fun texts(item: T): Pair<String?, String>

    fun setData(items: List<T>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.row_topup_trans, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val (number, detail) = texts(item)
        holder.number.text = number
        holder.detail.text = detail
        holder.itemView.setOnClickListener { onItemClick?.invoke(item) }
    }

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val number: TextView = itemView.findViewById(R.id.tvTopupNumber)
        val detail: TextView = itemView.findViewById(R.id.tvTopupDetail)
    }
}
