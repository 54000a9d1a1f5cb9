/*
 * Keeps its own list of hotline entries, one phone per row, and updateData replaces the whole list
 * and redraws. A tap hands that row's entry to the callback set with setCallback.
 */
package com.pelridor.abcpay.ui.fragment.hotline

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pelridor.abcpay.R
import com.pelridor.abcpay.model.local.PhoneListModel

/** The hotline numbers; a tap hands the chosen one to the callback. */
class HotlineAdapter : RecyclerView.Adapter<HotlineAdapter.HotlineVH>() {
    /**
     * The caller's entries are copied in, so later changes to the caller's list show only after
     * another updateData.
     */
    private val items = ArrayList<PhoneListModel.PhoneListData>()
    /**
     * Null until setCallback; taps before then do nothing.
     */
    private var mCallback: callback? = null

    interface callback {
        fun itemClick(item: PhoneListModel.PhoneListData)
    }

    fun setCallback(callback: callback) {
        mCallback = callback
    }

    fun updateData(data: List<PhoneListModel.PhoneListData>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HotlineVH =
        HotlineVH(LayoutInflater.from(parent.context).inflate(R.layout.hotline_row, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: HotlineVH, position: Int) {
        val item = items[position]
        holder.phone.text = item.phone
        // The entry is captured at bind, so a tap reports the row as it was last bound.
        holder.itemView.setOnClickListener { mCallback?.itemClick(item) }
    }

    class HotlineVH(view: View) : RecyclerView.ViewHolder(view) {
        val phone: TextView = view.findViewById(R.id.hotline_phone)
    }
}
