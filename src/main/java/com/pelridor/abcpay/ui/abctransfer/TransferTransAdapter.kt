/*
 * Shows one receiver phone per row of the list given to setData, and passes a tapped row's whole
 * item to the registered callback.
 */
package com.pelridor.abcpay.ui.abctransfer

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pelridor.abcpay.R
import com.pelridor.abcpay.model.local.TransferTransModel

/** The rows of the transfer history dialog: one receiver phone each; a tap hands its row to the callback. */
class TransferTransAdapter : RecyclerView.Adapter<TransferTransAdapter.Holder>() {
    private var items: List<TransferTransModel.TransferTransData> = emptyList()
    private var mCallback: callback? = null

    fun setData(data: List<TransferTransModel.TransferTransData>) {
        // Keeps a reference to the given list rather than a copy, and redraws every row because no
        // finer change notice is sent.
        items = data
        notifyDataSetChanged()
    }

    fun setCallback(callback: callback) {
        mCallback = callback
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.transfer_trans_row, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.phone.text = item.receiverPhone
        // The item is captured when the row is bound; with no callback set, a tap does nothing.
        holder.itemView.setOnClickListener { mCallback?.itemClick(item) }
    }

    override fun getItemCount() = items.size

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Looked up once per holder and reused each time the holder is bound.
         */
        val phone: TextView = view.findViewById(R.id.txtreceiverphone)
    }

    interface callback {
        fun itemClick(item: TransferTransModel.TransferTransData)
    }
}
