package com.pelridor.abcpay.ui.ycdc

import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelridor.abcpay.R
import com.pelridor.abcpay.model.local.PayerIDModel
import com.pelridor.abcpay.utils.dynamic.MyStringUty
import java.text.NumberFormat
import java.util.Locale

/** The bills of a tax payer id, one row each: number, name, type and amount. */
class YCDCAdapter : RecyclerView.Adapter<YCDCAdapter.ViewHolder>() {
    private val bills = mutableListOf<PayerIDModel.BillData>()

    fun addData(billData: PayerIDModel.BillData) {
        bills.add(billData)
        notifyItemInserted(bills.size - 1)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val billNo: AppCompatTextView = view.findViewById(R.id.tv_row_billno)
        val billName: AppCompatTextView = view.findViewById(R.id.tv_row_billname)
        val billType: AppCompatTextView = view.findViewById(R.id.tv_row_billtype)
        val billAmount: AppCompatTextView = view.findViewById(R.id.tv_row_billamt)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.ycdc_bill_row, parent, false))

    override fun getItemCount() = bills.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bill = bills[position]
        holder.billNo.text = bill.billNo
        holder.billName.text = bill.billName?.let { MyStringUty.formatText(it) }
        holder.billType.text = bill.billType?.let { MyStringUty.formatText(it) }
        holder.billAmount.text = bill.billAmount?.let {
            NumberFormat.getNumberInstance(Locale.US).format(it) + holder.itemView.context.getString(R.string.msg_ks)
        }
    }
}
