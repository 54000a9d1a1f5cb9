/*
 * Shows mobile top-up entries as image cards in a RecyclerView, highlights one selected row and
 * asks a listener for more data when the last row is bound. The selected position lives in a
 * companion-object field, so every holder and every instance of this adapter share it. The carrier
 * setters and row clicks only write that field, so selectedItem or notifyDataChanged must follow
 * for rows to redraw. isLoading is set before onLoadMore and cleared only by notifyDataChanged.
 */
package com.pelridor.abcpay.ui.dynamic.adapter

import android.support.v7.widget.CardView
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import com.pelridor.abcpay.R
import com.pelridor.abcpay.model.dynamic.MobileTopUpListModel
import com.squareup.picasso.Picasso

import comm.comquas.docagov.uty.itf.MyAdapterOnLoadMoreListener
import comm.comquas.docagov.uty.itf.MyRecyclerViewRowClickListener

class MobileTopUpListAdapter(
    private var list: MutableList<MobileTopUpListModel.Data>,
    private var rowClickListener: MyRecyclerViewRowClickListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * getItemViewType returns this value for every position, so onCreateViewHolder inflates the
     * row layout for each item.
     */
    private var rowViewType = 0
    private var loadMoreListener: MyAdapterOnLoadMoreListener? = null
    /**
     * Stops repeated onLoadMore calls while a page is pending; only notifyDataChanged resets it.
     */
    private var isLoading = false
    private var isMoreDataAvailable = true

    companion object {
        // Position of the selected row, shared by all holders
        private var selectedPosition = -1
    }

    /**
     * Each carrier setter only stores pos, with no redraw of its own.
     */
    fun OoredooSelectedItem(pos: Int) {
        selectedPosition = pos

    }

    fun MecTelSelectedItem(pos: Int) {
        selectedPosition = pos

    }

    /**
     * Selects the first row, unlike the initial -1, which matches no row.
     */
    fun defaultSelectedItem() {
        selectedPosition = 0

    }

    fun MyTelSelectedItem(pos: Int) {
        selectedPosition = pos

    }

    fun MPTSelectedItem(pos: Int) {
        selectedPosition = pos

    }


    fun TelenorSelectedItem(pos: Int) {
        selectedPosition = pos

    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        return rowViewType
    }

    fun notifyDataChanged() {
        notifyDataSetChanged()
        isLoading = false
    }

    fun selectedItem() {
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // With 10 items, binding position 9 fires onLoadMore once; later binds of position 9 skip
        // it until notifyDataChanged clears isLoading.
        if (position >= itemCount - 1 && isMoreDataAvailable && !isLoading && null != loadMoreListener) {
            isLoading = true
            loadMoreListener!!.onLoadMore()
        }
        if (getItemViewType(position) == rowViewType) {
            (holder as MyViewHolder).bindData(list[position], position)
        }
        // Keeps RecyclerView from reusing this holder for other positions.
        holder.setIsRecyclable(false)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val holder: RecyclerView.ViewHolder
        if (viewType == rowViewType) {
            val view = inflater.inflate(R.layout.view_mobile_topup_list, parent, false)
            holder = MyViewHolder(view, rowClickListener)
        } else {
            val view = inflater.inflate(R.layout.view_holder_load, parent, false)
            holder = LoadHolder(view)
        }
        return holder
    }

    internal class MyViewHolder(itemView: View, rowClickListener: MyRecyclerViewRowClickListener?) :
        RecyclerView.ViewHolder(itemView) {
        private val ivBanner: ImageView
        private val rl: RelativeLayout
        private val rlIcon: RelativeLayout
        private val cardimg: CardView
        fun bindData(dataModel: MobileTopUpListModel.Data, position: Int) {
            cardimg.setBackgroundResource(R.drawable.back_stroke_rectangle_white_small)
            Picasso.get().invalidate(ivBanner.toString())
            Picasso.get().load(dataModel.imagePath).into(ivBanner)
            // The row and its icon both compare the shared selection with the bound position, so
            // at most one position shows selected.
            rl.isSelected = selectedPosition == position

            rlIcon.isSelected = selectedPosition == position

        }

        init {
            ivBanner = itemView.findViewById(R.id.ivBanner)
            cardimg = itemView.findViewById(R.id.cardimg)
            rl = itemView.findViewById(R.id.rl)
            rlIcon = itemView.findViewById(R.id.rlIcon)
            itemView.setOnClickListener {
                // Records the clicked position before notifying the listener; previously
                // highlighted rows keep their state until the adapter is notified.
                selectedPosition = adapterPosition
                rowClickListener?.onRowClick(adapterPosition)
            }
        }
    }

    internal class LoadHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
    }
}
