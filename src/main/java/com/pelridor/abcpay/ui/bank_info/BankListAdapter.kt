/*
 * Lists bank names, choosing for each row between the English name, the Myanmar name as stored, or
 * that name converted with Rabbit.uni2zg. The choice depends on the locale saved in Hawk and on
 * MDetect's Unicode check. setData appends entries and redraws, onCreateViewHolder inflates
 * banklist_row, and onBind sets the text plus a click listener that forwards the entry to the
 * callback.
 */
package com.pelridor.abcpay.ui.bank_info

import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import butterknife.BindView
import butterknife.ButterKnife

import com.pelridor.abcpay.App.AppConstants
import com.pelridor.abcpay.R
import me.myatminsoe.mdetect.Rabbit
import com.pelridor.abcpay.model.local.BankListModel.BankListData

import com.orhanobut.hawk.Hawk

import me.myatminsoe.mdetect.MDetect

class BankListAdapter : RecyclerView.Adapter<BankListAdapter.BANKVH>() {
    /**
     * setCallback must run before any row is tapped, since onClick reads this lateinit and throws
     * while it is unset.
     */
    private lateinit var mCallback: callback
    private var list = ArrayList<BankListData>()

    interface callback {
        fun itemClick(item: BankListData)
    }

    override fun onBindViewHolder(holder: BANKVH, position: Int) {
        val item = list[position]
        holder.onBind(item)
    }

    inner class BANKVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.txtname)
        lateinit var txtname: AppCompatTextView

        init {
            ButterKnife.bind(this, itemView)
        }

        private fun onClick(adapter: BankListAdapter, data: BankListData, view: View) {
            adapter.mCallback.itemClick(data)
        }

        fun onBind(data: BankListData) {
            val localename = Hawk.get(AppConstants.localeName, "")

            // English is checked first, so a locale containing both words shows the English name;
            // an empty or unknown locale also falls through to bankName.
            if (localename.contains("english")) {
                txtname.text = data.bankName
            } else if (localename.contains("myanmar")) {
                // When MDetect reports no Unicode support, the stored Myanmar name is converted
                // with Rabbit.uni2zg before display.
                if (MDetect.isUnicode()) {

                    txtname.text = data.bankNamemm
                } else {
                    txtname.text = Rabbit.uni2zg(data.bankNamemm.toString())

                }
            } else {
                txtname.text = data.bankName
            }
            // Rebuilt on each bind, so a recycled row forwards the data it currently shows.
            itemView.setOnClickListener { view: View ->
                onClick(
                        this@BankListAdapter,
                        data,
                        view
                )
            }
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BANKVH {
        val view = LayoutInflater.from(parent.context)
                .inflate(
                        R.layout.banklist_row,
                        parent, false
                )
        return BANKVH(view)
    }

    fun setCallback(callback: callback) {
        this.mCallback = callback
    }

    /**
     * Appends rather than replaces, so passing the same list twice shows each bank twice.
     */
    fun setData(list: List<BankListData>) {
        this.list.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
