/*
 * Keeps the payable total on the activity in step with the amount the user types. The text goes
 * into the shared amountRef and is multiplied by the activity's amtvalue. The result is written to
 * textView with an MMK suffix; if no amtvalue is set yet, the spinner's selected view gets an
 * error instead.
 */
package com.pelridor.abcpay.ui.dynamic.adapter

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import kotlin.jvm.internal.Ref
import java.text.NumberFormat
import java.util.Locale

class BillPaymentAmountTextWatcher internal constructor(private val amountRef: Ref.ObjectRef<String>, private val activity: ServiceDetailActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int,
                                   after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int,
                               count: Int) {

        amountRef.element = s.toString()
        activity.textView!!.setError(null)
        if (activity.amtvalue != null ) {

            // Only up to six characters are parsed; e.g. 250 with an amtvalue of 1000 shows
            // 250,000 MMK, while empty or longer text shows 0 MMK.
            if (amountRef.element!!.isNotEmpty() && amountRef.element!!.length <= 6) {
                val number = Integer.parseInt(amountRef.element!!) * activity.amtvalue!!
                val numberInstance = NumberFormat.getNumberInstance(Locale.US)
                activity.textView!!.setText(numberInstance.format(number)+ " MMK")
            } else {
                activity.textView!!.setText("0"+ " MMK")
            }
        }else{
            val selectedView = activity.spinner?.selectedView as TextView
            selectedView.error = "Please Choose Donation Type"
        }
    }
    override fun afterTextChanged(s: Editable?) {
    }
}
