/*
 * Handles a choice in the top-up spinner. It records the position on the activity first. For any
 * row except the header at 0, it parses the amount after "|" in the shared spinner list entry,
 * removes the currency label and commas, and submits a top-up.
 */
package com.pelridor.abcpay.ui.dynamic

import android.view.View
import android.widget.AdapterView

class CallDataPackDetailSpinnerListener
    (private val activity: MobileTopUpDynamicActivity) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, p3: Long) {
        this.activity.setSpinnerPosition(position)
        if (position != 0) {
            // If the entry has no "|", indexOf gives -1 and the whole entry is parsed.
            val s = this.activity.getSpinnerArray()[position].substring(
                this.activity.getSpinnerArray()[position].indexOf(
                    "|"
                ) + 1
            )
            // Strip the currency label and thousands separators to get the amount
            val l = when {
                s.contains("ကျပ်") -> s.replace("ကျပ်", "")
                s.contains("\u1000\u103a\u1015\u1039") -> s.replace("\u1000\u103a\u1015\u1039", "")
                s.contains("MMK") -> s.replace("MMK", "")
                else -> ""
            }
            // For "1GB|2,500 MMK", this becomes "2,500 " and then 2500. With an unknown label, l
            // is empty, toIntOrNull gives null, and nothing is submitted.
            val int =
                if (l.contains(",")) {
                    l.replace(",", "")
                }
                else {
                    l
                }
                    .trim().toIntOrNull() ?: return
            val phonNumber = MobileTopUpDynamicActivity.getPhoneNumber(this.activity)
            val operatorCode = MobileTopUpDynamicActivity.getOperatorCode(this.activity)
            MobileTopUpDynamicActivity.submitTopUp(this.activity, int, phonNumber, operatorCode!!)
        }
    }

    override fun onNothingSelected(p0: AdapterView<*>?) {
    }
}
