/*
 * Shows category services in a RecyclerView: items with isLoadingView set get a load-more row, and
 * all others get a card with a formatted name and a banner loaded by Picasso. getItemViewType
 * picks the row kind from that flag, and onCreateViewHolder inflates the matching layout. Only
 * data rows are filled in onBindViewHolder. A row click reports its adapter position to the
 * supplied listener.
 */
package com.pelridor.abcpay.ui.dynamic.adapter

import android.support.v7.widget.CardView
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.pelridor.abcpay.R
import com.pelridor.abcpay.model.local.CategoryServiceModel
import com.pelridor.abcpay.utils.dynamic.MyStringUty
import com.squareup.picasso.Picasso

import comm.comquas.docagov.uty.itf.MyAdapterOnLoadMoreListener
import comm.comquas.docagov.uty.itf.MyRecyclerViewRowClickListener

class ServiceListAdatapter(private val list: List<CategoryServiceModel.Data>, private val rowClickListener: MyRecyclerViewRowClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val typeData = 0
    private val typeLoad = 1

    //Loading Time
    private var loadMoreListener: MyAdapterOnLoadMoreListener? = null
    /**
     * Set when onLoadMore is requested and cleared only by notifyDataChanged, so the callback
     * fires at most once per page.
     */
    private var isLoading: Boolean = false
    private var isMoreDataAvailable = true


    /**
     * Call after the list changes: redraws every row and re-arms the load-more trigger.
     */
    fun notifyDataChanged() {
        notifyDataSetChanged()
        isLoading = false
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (list[position].isLoadingView) typeLoad else typeData
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        //Loading Time
        if (position >= itemCount - 1 && isMoreDataAvailable && !isLoading && loadMoreListener != null) {
            // Binding the last row with more data available, no load pending and a listener
            // present starts a load; with 10 items, binding position 9 sets isLoading, so later
            // binds of row 9 do nothing until notifyDataChanged.
            isLoading = true
            loadMoreListener!!.onLoadMore()
        }

        // Load rows have nothing to bind, so only data rows are cast to MyViewHolder.
        if (getItemViewType(position) == typeData) {
            val myViewHolder = holder as MyViewHolder
            myViewHolder.bindData(list[position], position)
        }
        // Keeps this holder out of RecyclerView's reuse pool, so it is never rebound to another
        // position.
        holder.setIsRecyclable(false)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        val holder: RecyclerView.ViewHolder
        if (viewType == typeData) {
            val itemView = layoutInflater.inflate(R.layout.row_service_list, parent, false)
            holder = MyViewHolder(itemView, rowClickListener)
        } else {
            // load-more row layout
            val itemView = layoutInflater.inflate(R.layout.item_view_holder_load, parent, false)
            holder = LoadHolder(itemView)
        }
        return holder
    }

    class MyViewHolder(itemView: View, rowClickListener: MyRecyclerViewRowClickListener?) : RecyclerView.ViewHolder(itemView) {
        private val tv1: TextView
        private val ivBanner: ImageView
        private val cardimg: CardView

        init {
            /*Casting*/
            tv1 = itemView.findViewById(R.id.tv1) as TextView
            ivBanner = itemView.findViewById(R.id.ivBanner) as ImageView
            val row = itemView.findViewById(R.id.row) as RelativeLayout
            cardimg = itemView.findViewById(R.id.cardimg) as CardView

            // adapterPosition is read when the click happens, so the reported index matches the
            // row's current place.
            itemView.setOnClickListener {
                rowClickListener?.onRowClick(adapterPosition)
            }
        }

        fun bindData(dataModel: CategoryServiceModel.Data, position: Int) {

            // name must be non-null, because the !! below throws otherwise.
            cardimg.setBackgroundResource(R.drawable.tabdrawable)

            /*Bind Data*/
            tv1.text = MyStringUty.formatText(dataModel.name!!)
            Picasso.get().invalidate(ivBanner.toString())
            Picasso.get().load(dataModel.imagePath).into(ivBanner)
        }


    }

    class LoadHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {}
}
