/*
 * Lists division names in a RecyclerView, each row showing an English name and a Myanmar name, and
 * narrows the list by search text. setData appends to divisionList, which drives the row count and
 * binding. The Filter builds a new list on a worker thread, and publishResults swaps it in and
 * refreshes the rows. Each row shows the Myanmar name as stored or converted to Zawgyi, and a tap
 * is passed to the registered callback.
 */
package com.pelridor.abcpay.ui.fragment.search_div

import android.support.annotation.Nullable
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
import com.pelridor.abcpay.model.local.DivisionModel.DivisoinData
import com.pelridor.abcpay.utils.Log

import me.myatminsoe.mdetect.MDetect
import me.myatminsoe.mdetect.Rabbit

class SDivisionAdapter : RecyclerView.Adapter<SDivisionAdapter.SDIVVH>(),Filterable{
    private lateinit var mCallback: callback
    /**
     * Returned unchanged as the filter result when the query is empty.
     */
    private var fullList = ArrayList<DivisoinData>()
    /**
     * Backs getItemCount and onBindViewHolder; setData appends to it and publishResults replaces
     * it with the filtered list.
     */
    private var divisionList=ArrayList<DivisoinData>()
     /**
      * Returns early on an empty list so no refresh is posted when there is nothing to remove.
      */
     fun clear() {
        if (divisionList.isEmpty()) {
            return
        } else {
            divisionList.clear()
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: SDIVVH, position: Int) {
        holder.onBind(divisionList.get(position))
    }


    override fun getFilter(): Filter {
        return object :Filter(){
            /**
             * Runs on the Filter's worker thread and reads divisionList, the list currently shown,
             * so each query searches whatever an earlier query left.
             */
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val charString=charSequence.toString()
                Log.d("mylog","char string $charString")

                val resultList: ArrayList<DivisoinData>
                if (charString.isEmpty()){
                    resultList=fullList
                }else{
                    val filterList=ArrayList<DivisoinData>()
                    Log.d("mylog","list size ${divisionList.size}")
                    for (i in 0 until divisionList.size){
                        Log.d("mylog","search ${
                            divisionList.get(i).division}")

                        // The English name matches on a case-insensitive prefix; the Myanmar name
                        // below matches by containment against Rabbit.zg2uni of the query.
                        if(divisionList.get(i).division.lowercase().startsWith(charString.lowercase())){
                            Log.d("mylog","search result ${divisionList.get(i).division}")
                            filterList.add(DivisoinData(divisionList.get(i).division,divisionList.get(i).divisionmm))

                        }
                        if(divisionList.get(i).division.contains(charString)){
                            Log.d("mylog","search result contain${divisionList.get(i).division}")

                        }
                        // Also match the Myanmar name against the converted search text
                        val mmdata = Rabbit.zg2uni(charString)
                        if(divisionList.get(i).divisionmm.contains(mmdata)){
                            filterList.add(DivisoinData(divisionList.get(i).division,divisionList.get(i).divisionmm))
                        }

                    }
                    Log.d("mylog","Size ${filterList.size}")
                    resultList=filterList
                }
                val results=FilterResults()
                results.values=resultList
                Log.d("mylog","filterresult ${resultList}")
                return results
            }

            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                // Runs on the UI thread; the cast holds because both branches of performFiltering
                // store an ArrayList<DivisoinData> in values.
                divisionList = filterResults.values as ArrayList<DivisoinData>
                Log.d("mylog","lsit ${divisionList}")
                notifyDataSetChanged()

            }
        }
    }

    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): SDIVVH {

        // attachToRoot is false because RecyclerView adds the row itself; passing p0 still gives
        // the row layout params from its parent.
        val view:View=LayoutInflater.from(p0.context).inflate(R.layout.snrc_row,p0,false)
        return SDIVVH(view)
    }
    override fun getItemCount(): Int {
        return divisionList.size
    }


    inner class SDIVVH(itemView: View):RecyclerView.ViewHolder(itemView){
        @Nullable
        @BindView(R.id.text1)
        lateinit var divtv: TextView
        @BindView(R.id.text2)
        lateinit var divtvmm: TextView
        @BindView(R.id.row_line)
        lateinit var rowLine: View

        init {
            ButterKnife.bind(this, itemView)
        }

        fun onBind(data: DivisoinData){
            // Sets the divider on every bind, not only when hiding it, because recycled holders
            // keep the visibility from their previous row.
            if(adapterPosition==0 ||adapterPosition==itemCount){
                rowLine.visibility=View.GONE
            }else {
                rowLine.visibility=View.VISIBLE
            }
            divtv.text =data.division
            // divisionmm is treated as Unicode, so it is shown directly when MDetect reports
            // Unicode rendering and converted with Rabbit.uni2zg otherwise.
            if (MDetect.isUnicode()) {
                divtvmm.text =data.divisionmm
            } else {
               divtvmm.text =Rabbit.uni2zg(data.divisionmm)
            }

            // mCallback is lateinit, so a tap before setCallback throws
            // UninitializedPropertyAccessException.
            itemView.setOnClickListener {
                mCallback.itemClick(data)
            }
        }
    }
    fun setCallback(callback: callback){
        this.mCallback=callback
    }
    interface callback{
        fun itemClick(item:DivisoinData)
    }
    /**
     * Appends rather than replaces: calling setData twice with the same three items gives six
     * rows, so call clear first to show only the new list.
     */
    fun setData(list:List<DivisoinData>){
        divisionList.addAll(list)
        notifyDataSetChanged()
    }
   }
