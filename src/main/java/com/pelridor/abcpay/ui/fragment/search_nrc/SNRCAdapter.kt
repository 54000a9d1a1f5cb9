/*
 * Shows NRC township entries in a RecyclerView, one row per entry with its English name and its
 * Myanmar name, and narrows them by a text query. setData appends entries to the shown list, and
 * clear empties it. The filter builds a new list from the list currently shown and publishes it
 * back as the shown list, so each non-empty query narrows what the previous one left. Row clicks
 * go to the callback, which must be set before any row is clicked.
 */
package com.pelridor.abcpay.ui.fragment.search_nrc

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
import com.pelridor.abcpay.model.local.NRCTownshipModel.NRCData
import com.pelridor.abcpay.utils.Log

import me.myatminsoe.mdetect.MDetect
import me.myatminsoe.mdetect.Rabbit

class SNRCAdapter : RecyclerView.Adapter<SNRCAdapter.SNRCVH>(), Filterable {

    @Volatile
    private var list = ArrayList<NRCData>()
    private var slist = ArrayList<NRCData>()
    private lateinit var mCallback: callback

    /**
     * Swaps in a new empty list instead of clearing in place, and only notifies when there was
     * something to remove.
     */
    fun clear() {
        if (!list.isEmpty()) {
            list = ArrayList()
            notifyDataSetChanged()
        }
    }

    override fun getFilter(): Filter {

        return object : Filter() {
            /**
             * An empty query returns slist; any other query keeps the entries whose name contains
             * the query ignoring case, or whose nameMm contains the converted query. For example,
             * "yan" keeps an entry named "Yangon".
             */
            override fun performFiltering(charSequence: CharSequence): Filter.FilterResults {
                var list = this@SNRCAdapter.list
                val charString = charSequence.toString()
                if (charString.isEmpty()) {
                    list = slist

                } else {
                    val filteredList = ArrayList<NRCData>()

                    // Matches either the English name or the Myanmar name of each entry
                    for (i in list.indices) {
                        Log.d("mylog", "search " + list[i].name)
                        Log.d("mylog", "search nrc mm " + list[i].nameMm)
                        if (list[i].name.lowercase().contains(charString.lowercase())) {
                            // The result holds new NRCData copies built from id, name and nameMm,
                            // not the original objects.
                            filteredList.add(NRCData(list[i].id, list[i].name, list[i].nameMm))
                        }
                        val newMM = Rabbit.zg2uni(charString)
                        Log.d("mylog", "mmdata")
                        // The query passes through Rabbit.zg2uni before being matched against nameMm; an
                        // entry already added by name is skipped here.
                        if (list[i].nameMm.contains(newMM) && !list[i].name.lowercase().contains(charString.lowercase())) {
                            filteredList.add(NRCData(list[i].id, list[i].name, list[i].nameMm))
                        }

                    }

                    list = filteredList
                }

                val filterResults = Filter.FilterResults()
                filterResults.values = list
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence, filterResults: Filter.FilterResults) {
                // performFiltering always stores an ArrayList<NRCData> in values, which is what
                // this cast relies on.
                list = filterResults.values as ArrayList<NRCData>
                Log.d("mylog", "lsit $list")
                notifyDataSetChanged()
            }
        }
    }

    override fun onBindViewHolder(holder: SNRCVH, position: Int) {
        val data = list[position]
        holder.onBind(data)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, p1: Int): SNRCVH {
        val inflater = LayoutInflater.from(parent.context)
        return SNRCVH(inflater.inflate(R.layout.snrc_row, parent, false))
    }

    fun setCallback(callback: callback) {
        this.mCallback = callback
    }

    inner class SNRCVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.tv_batial)
        lateinit var nameTv: TextView
        @BindView(R.id.text2)
        lateinit var NametownshipTv: TextView
        @BindView(R.id.row_line)
        lateinit var rowLine: View

        init {
            ButterKnife.bind(this, itemView)
        }

        /**
         * The first row hides its divider line, and other rows show it.
         */
        fun onBind(data: NRCData) {
            if (adapterPosition == 0 || adapterPosition == itemCount) {
                rowLine.visibility = View.GONE
            } else {
                rowLine.visibility = View.VISIBLE
            }
            nameTv.text = data.name
            // MDetect.isUnicode() decides whether nameMm is shown as stored or passed through Rabbit.uni2zg.
            if (MDetect.isUnicode()) {
                NametownshipTv.text = data.nameMm
            } else {
                NametownshipTv.text = Rabbit.uni2zg(data.nameMm)
            }
            // The listener is set again on every bind, so it reports this row's data. It fails if
            // setCallback was never called, because mCallback is lateinit.
            itemView.setOnClickListener { mCallback.itemClick(data) }
        }
    }

    fun setData(list: List<NRCData>) {
        // Appends rather than replaces: with 3 entries shown, passing 2 more gives 5. Passing the
        // same data twice shows it twice.
        this.list = ArrayList(this.list + list)
        notifyDataSetChanged()
    }

    interface callback {
        fun itemClick(item: NRCData)
    }
}
