/*
 * Shows cashback entries as list rows, each with its day and a formatted amount, and reports row
 * taps to one registered listener. setData adds entries to the adapter's own list and redraws.
 * onCreateViewHolder inflates a row whose construction binds its two text views through
 * ButterKnife. onBind then fills those views and attaches the click handler. setCallback must run
 * before any row is tapped.
 */
package com.pelridor.abcpay.ui.cash_back

import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.BindView
import butterknife.ButterKnife
import com.pelridor.abcpay.R
import com.pelridor.abcpay.model.local.CashBack
import java.text.NumberFormat
import java.util.Locale

class CashbackAdapter : RecyclerView.Adapter<CashbackAdapter.CASHBACKVH>() {
    private val list: ArrayList<CashBack.CashbackData> = ArrayList<CashBack.CashbackData>()
    /**
     * Being lateinit, a tap on a row before setCallback has run throws instead of being ignored.
     */
    private lateinit var mCallback: callback

    fun setCallback(callback: callback) {
        mCallback = callback
    }

    fun setData(list: List<CashBack.CashbackData>) {
        // Entries are appended, not replaced, so passing the same list twice shows each entry
        // twice.
        this.list.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: CASHBACKVH, position: Int) {
        holder.onBind(list[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CASHBACKVH {
        return CASHBACKVH(LayoutInflater.from(parent.context).inflate(R.layout.cashback_row,
                parent, false))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class CASHBACKVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // Exposed as plain fields so the view binding can set and clear them
        @BindView(R.id.txtday)
        @JvmField
        var txtday: AppCompatTextView? = null

        @BindView(R.id.txtamt)
        @JvmField
        var txtamt: AppCompatTextView? = null

        init {
            ButterKnife.bind(this, itemView)
        }

        fun onBind(data: CashBack.CashbackData) {
            txtday!!.setText(data.newDate)
            val formatter: NumberFormat = NumberFormat.getNumberInstance(Locale.US)
            // totalCashback must be a non-null whole-number string that fits an Int. For example,
            // "12500" becomes "12,500" with US grouping, while null or "12.5" throws.
            val price: String = formatter.format(Integer.parseInt(data.totalCashback!!))
            txtamt!!.setText(":  $price " + itemView.getResources().getString(R.string.winplay_currency_mt))
            // The listener captures this row's data and is replaced each time a recycled holder is
            // rebound.
            itemView.setOnClickListener { mCallback.itemClick(data) }
        }
    }

    interface callback {
        fun itemClick(item: CashBack.CashbackData)
    }
}
