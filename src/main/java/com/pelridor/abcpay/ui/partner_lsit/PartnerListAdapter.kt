/*
 * Adapter for a grid of partners. setItems replaces the whole list and redraws it. Each row shows
 * the partner's name and loads its image URL with Glide. A row tap passes that row's PartnerData
 * to the callback given to setCallback; with no callback set, taps do nothing.
 */
package com.pelridor.abcpay.ui.partner_lsit

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.pelridor.abcpay.R
import com.pelridor.abcpay.model.local.PartnerModel

/** The partners' grid: logo and name; a tap hands the partner to the callback. */
class PartnerListAdapter : RecyclerView.Adapter<PartnerListAdapter.PartnerVH>() {
    private val items = ArrayList<PartnerModel.PartnerData>()
    private var mCallback: callback? = null

    interface callback {
        fun itemClick(item: PartnerModel.PartnerData)
    }

    fun setCallback(callback: callback) {
        mCallback = callback
    }

    /**
     * Copies the data into the adapter's own list, so later changes to the passed list don't show
     * until setItems is called again. notifyDataSetChanged then redraws every row.
     */
    fun setItems(data: List<PartnerModel.PartnerData>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PartnerVH =
        PartnerVH(LayoutInflater.from(parent.context).inflate(R.layout.partner_row, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: PartnerVH, position: Int) {
        val item = items[position]
        holder.name.text = item.name
        Glide.with(holder.itemView.context).load(item.image).into(holder.image)
        // The listener is set on every bind, so a recycled row reports the item now bound to it,
        // not the one it first showed.
        holder.itemView.setOnClickListener { mCallback?.itemClick(item) }
    }

    class PartnerVH(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.partner_iv)
        val name: TextView = view.findViewById(R.id.partner_name)
    }
}
