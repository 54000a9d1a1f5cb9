/*
 * Shows reference values as selectable rows and highlights the row whose position equals the
 * shared index sSelected. sSelected lives in the companion object, so all instances of this
 * adapter share one value. A row click stores its position there and then calls the listener. The
 * highlight changes on screen only after selectedItem or notifyDataChanged redraws the rows. A
 * null list counts as empty.
 */
package com.pelridor.abcpay.ui.dynamic.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.pelridor.abcpay.R
import com.pelridor.abcpay.model.dynamic.ServiceDetailProcressModel

import comm.comquas.docagov.uty.itf.MyAdapterOnLoadMoreListener
import comm.comquas.docagov.uty.itf.MyRecyclerViewRowClickListener

class ServiceProcressDynamicAdapter(private val list: List<ServiceDetailProcressModel.RefCollection.RefValueArray>?, private val rowClickListener: MyRecyclerViewRowClickListener?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * -1 matches no row position, so no row is highlighted.
         */
        private var sSelected: Int = -1
    }

    fun selectedItem() {
        this.notifyDataSetChanged()
    }


    private val typeData = 0

    //Loading Time
    private var loadMoreListener: MyAdapterOnLoadMoreListener? = null
    private var isLoading: Boolean = false
    private var isMoreDataAvailable = true

    fun notifyDataChanged() {
        notifyDataSetChanged()
        isLoading = false
    }

    /**
     * Clears the selection without redrawing, so call selectedItem afterwards to remove the
     * visible highlight.
     */
    fun unSelectedItem() {
        sSelected = -1
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        return typeData
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        //Loading Time
        if (position >= itemCount - 1 && isMoreDataAvailable && !isLoading && loadMoreListener != null) {
            // Same guard as in ServiceListAdatapter: binding the last row starts at most one load
            // until notifyDataChanged clears isLoading.
            isLoading = true
            loadMoreListener!!.onLoadMore()
        }

        if (getItemViewType(position) == typeData) {
            val myViewHolder = holder as MyViewHolder
            // The safe calls skip binding when the list or the item is null, so that row keeps
            // whatever its layout shows.
            list?.get(position)?.let { myViewHolder.bindData(it, position) }
        }
        holder.setIsRecyclable(false)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        val holder: RecyclerView.ViewHolder
        if (viewType == typeData) {
            // selectable dynamic row layout
            val itemView = layoutInflater.inflate(R.layout.item_mobile_topup_dynamic, parent, false)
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
        private val rl: RelativeLayout


        init {
            /*Casting*/
            tv1 = itemView.findViewById(R.id.tv1) as TextView
            rl = itemView.findViewById(R.id.row) as RelativeLayout

            itemView.setOnClickListener {
                // Stored before the listener runs, so a redraw started from the listener already
                // highlights the new row.
                sSelected = adapterPosition
                rowClickListener?.onRowClick(adapterPosition)
            }
        }

        fun bindData(dataModel: ServiceDetailProcressModel.RefCollection.RefValueArray, position: Int) {
            /*Bind Data*/
            tv1.text = dataModel.name
            // After tapping row 3 and redrawing, only the row bound at position 3 has isSelected
            // true, and all others are cleared.
            rl.isSelected = sSelected == position
        }

    }

    class LoadHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {}
}
