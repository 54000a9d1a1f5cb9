/*
 * Bills are shown in the order they were added. addBillData appends one bill and notifies only its
 * new position. Binding runs the name and type through MyStringUty.transform and formats the
 * amount with US grouping plus the ks string.
 */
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

/** A payer's YCDC bills (on the YCDC screen and in its confirmation), one row each: number, name, type and amount. */
class ConfirmPayerAdapter : RecyclerView.Adapter<ConfirmPayerAdapter.ViewHolder>() {
    /**
     * The list only grows: nothing removes or deduplicates bills, so adding the same bill twice
     * shows two rows.
     */
    private val bills = mutableListOf<PayerIDModel.BillData>()

    fun addBillData(billData: PayerIDModel.BillData) {
        bills.add(billData)
        // After the add, the new bill's index is size - 1, e.g. the third bill inserts at position
        // 2.
        notifyItemInserted(bills.size - 1)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val billNo: AppCompatTextView = view.findViewById(R.id.tv_payer_bill_no)
        val billName: AppCompatTextView = view.findViewById(R.id.tv_payer_bill_name)
        val billType: AppCompatTextView = view.findViewById(R.id.tv_payer_bill_type)
        val billAmount: AppCompatTextView = view.findViewById(R.id.tv_payer_bill_amount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.ycdc_confirm_payer_row, parent, false))

    override fun getItemCount() = bills.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bill = bills[position]
        holder.billNo.text = bill.billNo
        // A null name or type sets null text, which leaves that view empty.
        holder.billName.text = bill.billName?.let { MyStringUty.transform(it) }
        holder.billType.text = bill.billType?.let { MyStringUty.transform(it) }
        // For example, an amount of 15000 shows as "15,000" plus the ks string; a null amount
        // leaves the view empty.
        holder.billAmount.text = bill.billAmount?.let {
            NumberFormat.getNumberInstance(Locale.US).format(it) + " " + holder.itemView.context.getString(R.string.ks)
        }
    }
}
