/*
 * Shows a list of reference values as text rows in a RecyclerView, where a click records the row's
 * position in a companion field that bindData reads to set the row's selected state. Binding the
 * last row can ask a load-more listener for more data, and isLoading then blocks further requests
 * until finishLoading is called.
 */
package com.pelridor.abcpay.ui.dynamic.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.pelridor.abcpay.R
import com.pelridor.abcpay.model.dynamic.MobileTopUpDetailModel
import comm.comquas.docagov.uty.itf.MyAdapterOnLoadMoreListener
import comm.comquas.docagov.uty.itf.MyRecyclerViewRowClickListener

class MobileTopUpDynamicAdapter(
    private var items: List<MobileTopUpDetailModel.RefCollection.RefValueArray?>?,
    private var rowClickListener: MyRecyclerViewRowClickListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var loadMoreListener: MyAdapterOnLoadMoreListener? = null
    /**
     * Set when onLoadMore is requested and cleared only by finishLoading, so binding more rows
     * meanwhile does not request again.
     */
    private var isLoading: Boolean = false
    private var isMoreDataAvailable: Boolean = true
    /**
     * getItemViewType returns this for every position, so onCreateViewHolder picks the item layout
     * for each row.
     */
    private var dataViewType: Int = 0

    companion object {
        // Selected row position, shared by all adapter instances
        private var selectedPosition: Int = RecyclerView.NO_POSITION
    }

    /**
     * Refreshes the rows before clearing isLoading, so the next bind of the last row can request
     * more data.
     */
    fun finishLoading() {
        notifyDataSetChanged()
        isLoading = false
    }

    fun notifyDataChanged() {
        notifyDataSetChanged()
    }

    /**
     * Resets the shared index without notifying, so rows keep their highlight until they are bound
     * again.
     */
    fun clearSelection() {
        selectedPosition = RecyclerView.NO_POSITION
    }

    override fun getItemCount(): Int = items?.size ?: 0

    override fun getItemViewType(position: Int): Int = dataViewType

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Matches only the last row: with 10 items, binding position 9 passes because 9 >= 10 - 1.
        if (position >= itemCount - 1 && isMoreDataAvailable && !isLoading && loadMoreListener != null) {
            isLoading = true
            loadMoreListener?.onLoadMore()
        }

        if (getItemViewType(position) == dataViewType) {
            // A null entry is skipped, so its row is not bound.
            items?.get(position)?.let { dataModel ->
                (holder as MyViewHolder).bindData(dataModel, position)
            }
        }

        holder.setIsRecyclable(false)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        return if (viewType == dataViewType) {
            val view = layoutInflater.inflate(R.layout.item_mobile_topup_dynamic, parent, false)
            MyViewHolder(view, rowClickListener)
        } else {
            val view = layoutInflater.inflate(R.layout.item_view_holder_load, parent, false)
            LoadHolder(view)
        }
    }

    class MyViewHolder(itemView: View, rowClickListener: MyRecyclerViewRowClickListener?) : RecyclerView.ViewHolder(itemView) {
        private var itemText: TextView
        private var itemLayout: RelativeLayout

        init {
            itemLayout = itemView.findViewById(R.id.list_item_category_rl)
            itemText = itemView.findViewById(R.id.category_text_view)

            itemView.setOnClickListener { view ->
                onItemClick(this, rowClickListener, view)
            }
        }

        private fun onItemClick(holder: MyViewHolder, rowClickListener: MyRecyclerViewRowClickListener?, view: View) {
            // Click only records the position and does not refresh, so the highlight changes on
            // the next bind.
            selectedPosition = holder.adapterPosition
            rowClickListener?.onRowClick(holder.adapterPosition)
        }

        fun bindData(dataModel: MobileTopUpDetailModel.RefCollection.RefValueArray, position: Int) {
            dataModel.id.toString()

            itemText.text = dataModel.name

            // Check if this item is selected
            val isSelected = selectedPosition == position
            itemLayout.isSelected = isSelected
        }
    }

    class LoadHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
