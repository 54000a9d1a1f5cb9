/*
 * Shows bill payment reference values as tappable rows in a RecyclerView and highlights the last
 * tapped row. The selected index lives in a companion object, so every adapter instance and every
 * holder shares it. A tap writes that index and calls the row listener. bindData compares the
 * index with the bound position, so the highlight only changes after a notifyDataSetChanged call,
 * such as selectedItem or refresh. Binding the last row asks any set load-more listener for more
 * data once, until notifyDataChanged clears isLoading.
 */
package com.pelridor.abcpay.ui.dynamic.adapter

import android.os.Handler
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.pelridor.abcpay.R
import com.pelridor.abcpay.model.dynamic.BillPaymentDetailModel

import comm.comquas.docagov.uty.itf.MyAdapterOnLoadMoreListener
import comm.comquas.docagov.uty.itf.MyRecyclerViewRowClickListener

class BillPaymentDynamicAdapter(private var list: List<BillPaymentDetailModel.RefCollection.RefValueArray>?,
                                private var rowClickListener: MyRecyclerViewRowClickListener?)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * -1 never equals a bound position, so no row shows as selected.
         */
        private var sSelected: Int = -1
    }

    /**
     * getItemViewType always returns this, so onCreateViewHolder only builds MyViewHolder rows.
     */
    private val typeData: Int = 0
    private var loadMoreListener: MyAdapterOnLoadMoreListener? = null
    /**
     * Set when a load-more request goes out and cleared by notifyDataChanged, so only one request
     * is pending at a time.
     */
    private var isLoading: Boolean = false
    private var isMoreDataAvailable: Boolean = true

    fun notifyDataChanged() {
        notifyDataSetChanged()
        isLoading = false
    }

    /**
     * A new list starts with no row selected, whatever was tapped in an earlier one.
     */
    fun setup() {
        unSelectedItem()
    }

    fun refresh() {
        notifyDataChanged()
    }

    /**
     * Only redraws the rows, because the click handler has already written the selection index.
     */
    fun selectedItem() {
        notifyDataSetChanged()
    }

    fun unSelectedItem() {
        sSelected = -1
    }

    class MyViewHolder(itemView: View, rowClickListener: MyRecyclerViewRowClickListener?) : RecyclerView.ViewHolder(itemView) {

        private var tv1: TextView = itemView.findViewById(R.id.tv_item_bill_dynamic_service_list_title) as TextView
        private var rl: RelativeLayout = itemView.findViewById(R.id.rl_item_bill_dynamic_service_list_row) as RelativeLayout

        init {
            val holder = this
            itemView.setOnClickListener {
                itemView.isEnabled = false
                // Re-enable the row after a short delay to block repeated taps
                Handler().postDelayed({ itemView.isEnabled = true }, 3000)
                // Stored before the NO_POSITION check, so a tap during a layout change can store
                // -1 and clear the selection.
                sSelected = holder.adapterPosition
                if (holder.adapterPosition != RecyclerView.NO_POSITION && rowClickListener != null) {
                    rowClickListener.onRowClick(holder.adapterPosition)
                }
            }
        }

        fun bindData(dataModel: BillPaymentDetailModel.RefCollection.RefValueArray, position: Int) {
            tv1.text = dataModel.name
            // After a tap on row 3, sSelected is 3, so only the row bound at position 3 is marked
            // selected.
            rl.isSelected = sSelected == position
        }
    }

    class LoadHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemViewType(position: Int): Int {
        return typeData
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == typeData) {
            val view = inflater.inflate(R.layout.item_card_dynamic, parent, false)
            MyViewHolder(view, rowClickListener)
        } else {
            val view = inflater.inflate(R.layout.item_view_holder_load, parent, false)
            LoadHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // itemCount - 1 is the last index, so with 10 items the bind of position 9 calls
        // onLoadMore, and an empty list never triggers it.
        if (position >= itemCount - 1 && isMoreDataAvailable && !isLoading && loadMoreListener != null) {
            isLoading = true
            loadMoreListener?.onLoadMore()
        }

        if (getItemViewType(position) == typeData) {
            list?.get(position)?.let { (holder as MyViewHolder).bindData(it, position) }
        }
        // RecyclerView keeps these holders out of its pool and creates new ones instead of
        // rebinding old ones.
        holder.setIsRecyclable(false)
    }
}
