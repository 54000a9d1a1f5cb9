/*
 * Adapter that lists townships by English and Myanmar name and filters them by a search query.
 * setData appends rows both to list, which drives what is shown, and to slist, the full set. The
 * Filter reads slist on a worker thread, then publishResults swaps list for its result and
 * redraws. Each bound row reports taps through callback, so setCallback must run before a row can
 * be tapped.
 */
package com.pelridor.abcpay.ui.fragment.search_township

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
import com.pelridor.abcpay.model.local.TownshipModel
import com.pelridor.abcpay.utils.Log

import me.myatminsoe.mdetect.MDetect
import me.myatminsoe.mdetect.Rabbit

class STownshipAdapter : RecyclerView.Adapter<STownshipAdapter.STOWNVH>(), Filterable {
    // Shown again when the filter query is empty
    private var slist = ArrayList<TownshipModel.TownshipData>()
    /**
     * Being lateinit, this throws at tap time if setCallback was never called.
     */
    private lateinit var mCallback: callback

    /**
     * slist is always emptied, but a redraw happens only when some rows were shown.
     */
    fun clear() {
        slist.clear()
        if (list.isNotEmpty()) {
            list.clear()
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: STOWNVH, position: Int) {
        val item = list[position]
        holder.onBind(item)
    }

    /**
     * The row layout is inflated with attachToRoot false, because RecyclerView attaches the view
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): STOWNVH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.snrc_row, parent, false)
        return STOWNVH(view)
    }

    /**
     * Rows currently shown; publishResults replaces this with a new list rather than editing it.
     */
    private var list = ArrayList<TownshipModel.TownshipData>()
    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Runs on a worker thread. A non-empty query searches all rows in slist; an empty
             * query shows all of slist again.
             */
            override fun performFiltering(charSequence: CharSequence): Filter.FilterResults {
                val charString = charSequence.toString()
                val filtered: ArrayList<TownshipModel.TownshipData>
                if (charString.isEmpty()) {
                    // A copy is needed: publishResults makes it the shown list, and clear() on the
                    // shown list would otherwise also empty slist.
                    filtered = ArrayList(slist)
                } else {
                    val filterList = arrayListOf<TownshipModel.TownshipData>()
                    for (individual in slist) {
                        Log.d("mylog", "search ${individual.townEn}")
                        // Both sides are lowercased, so the query "ta" matches "Tamwe"; a row that
                        // also passes the Myanmar test below is added a second time.
                        if (individual.townEn.lowercase().contains(charString.lowercase())) {
                            filterList.add(TownshipModel.TownshipData(individual.id, individual.townEn, individual.townMm))
                        }
                        // The Myanmar name is compared with Rabbit.zg2uni of the query, case-sensitively.
                        val mmdata = Rabbit.zg2uni(charString)
                        if (individual.townMm.contains(mmdata)) {
                            filterList.add(TownshipModel.TownshipData(individual.id, individual.townEn, individual.townMm))
                        }
                    }
                    Log.d("mylog", "Size ${filterList.size}")
                    filtered = filterList
                }
                val filterResults = Filter.FilterResults()
                filterResults.values = filtered
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence, filterResults: Filter.FilterResults) {
                // The cast holds because performFiltering always stores an ArrayList in values.
                list = filterResults.values as ArrayList<TownshipModel.TownshipData>
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun setCallback(callback: callback) {
        this.mCallback = callback
    }

    /**
     * Appends to the shown rows rather than replacing them; slist gets the same rows.
     */
    fun setData(list: MutableList<TownshipModel.TownshipData>) {
        // Existing rows are kept, so calling this twice with the same three rows shows six.
        this.list.addAll(list)
        slist.addAll(list)
        notifyDataSetChanged()
    }

    inner class STOWNVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.txtNum)
        lateinit var nameTv: TextView

        @BindView(R.id.text2)
        lateinit var NametownshipTv: TextView

        @BindView(R.id.divider)
        lateinit var rowLine: View

        init {
            // Fills the three fields from itemView; onBind depends on this having run.
            ButterKnife.bind(this, itemView)
        }

        fun onBind(data: TownshipModel.TownshipData) {
            // Position 0 hides its divider; the other bound positions show it.
            if (adapterPosition == 0 || adapterPosition == itemCount) {
                rowLine.visibility = View.GONE
            } else {
                rowLine.visibility = View.VISIBLE
            }

            nameTv.text = data.townEn
            // MDetect.isUnicode() picks whether townMm is shown as stored or passed through Rabbit.uni2zg.
            if (MDetect.isUnicode()) {
                NametownshipTv.text = data.townMm
            } else {
                NametownshipTv.text = Rabbit.uni2zg(data.townMm)
            }

            // The listener is set again on each bind, so a recycled holder reports the row it
            // currently shows.
            itemView.setOnClickListener {
                mCallback.itemClick(data)
            }
        }
    }

    /**
     * Implemented by the adapter's user to receive the township whose row was tapped.
     */
    interface callback {
        fun itemClick(item: TownshipModel.TownshipData)
    }

}
