/*
 * Shows business types in a RecyclerView and narrows them by a typed name through Android's
 * Filter. Two lists are kept: slist holds every item handed to setData, and list holds what the
 * rows currently show. The filter reads slist and swaps in a new list as its result, so filtering
 * never shrinks the source. Row taps go to the callback registered with setCallback.
 */
package com.pelridor.abcpay.ui.fragment.search_business

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.pelridor.abcpay.R
import com.pelridor.abcpay.model.local.BusinesstypeModel.BusinesstypeData
import com.pelridor.abcpay.utils.Log

class SBusinessAdapter : RecyclerView.Adapter<SBusinessAdapter.SBUSINESSVH>(), Filterable {

    /**
     * Full source set, read by the filter and never replaced by it.
     */
    private var slist: ArrayList<BusinesstypeData> = arrayListOf()
    private var list: ArrayList<BusinesstypeData> = arrayListOf()
    private lateinit var mCallback: callback

    /**
     * Appends rather than replaces, so two calls without clear() show each item twice.
     */
    fun setData(list: List<BusinesstypeData>) {
        this.list.addAll(list)
        this.slist.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Empties both lists, and skips the redraw when no rows were shown.
     */
    fun clear() {
        slist.clear()
        if (list.isNotEmpty()) {
            list.clear()
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: SBUSINESSVH, position: Int) {
        holder.onBind(list[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SBUSINESSVH {
        // row layout resource
        val view = LayoutInflater.from(parent.context).inflate(R.layout.business_row, parent, false)
        return SBUSINESSVH(view)
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val charString = charSequence.toString()
                val shown: ArrayList<BusinesstypeData>
                // An empty query shows the whole source again as a fresh copy of slist.
                if (charString.isEmpty())
                    shown = ArrayList(slist)
                else {
                    val filteredList = arrayListOf<BusinesstypeData>()
                    for (row in slist.indices) {
                        // Case-insensitive substring match: the query "caf" matches the name
                        // "Cafe" because both sides are lowercased.
                        if (slist[row].name!!.lowercase().contains(charString.lowercase())) {
                            filteredList.add(BusinesstypeData(slist[row].id, slist[row].name))
                        }
                    }
                    Log.d("mylog", "Size ${filteredList.size}")
                    shown = filteredList
                }

                val filterResults = FilterResults()
                filterResults.values = shown
                Log.d("mylog", "filterresult $shown")
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                // Runs on the UI thread after performFiltering and replaces the shown list with
                // the result.
                list = filterResults.values as ArrayList<BusinesstypeData>
                Log.d("mylog", "lsit $list")
                notifyDataSetChanged()
            }

        }
    }

    override fun getItemCount(): Int {
        return list.size
    }


    inner class SBUSINESSVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.nameTv)
        lateinit var nameTv: TextView
        @BindView(R.id.rowLine)
        lateinit var rowLine: View

        init {
            ButterKnife.bind(this, itemView)
        }

        fun onBind(data: BusinesstypeData) {
            rowLine.visibility = View.VISIBLE
            nameTv.text = data.name
            itemView.setOnClickListener {
                // mCallback is lateinit, so a tap before setCallback throws.
                mCallback.itemClick(data)
            }
        }
    }

    interface callback {
        fun itemClick(item: BusinesstypeData)
    }

    fun setCallback(callback: callback) {
        mCallback = callback
    }
}
