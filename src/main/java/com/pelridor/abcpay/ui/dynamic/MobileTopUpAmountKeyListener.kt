/*
 * Records on the activity whether the latest key was Delete and, for Delete, where the amount
 * field's cursor ended, so the activity's other code can read both.
 */
package com.pelridor.abcpay.ui.dynamic

import android.support.v7.widget.AppCompatEditText
import android.view.KeyEvent
import android.view.View

import com.pelridor.abcpay.R

class MobileTopUpAmountKeyListener(private val activity: MobileTopUpDynamicActivity) : View.OnKeyListener {

    override fun onKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            activity.deletePressed = true
            val position = activity.findViewById<AppCompatEditText>(R.id.amountInput).selectionEnd
            activity.deleteCursorPosition = position
        } else {
            activity.deletePressed = false
        }
        // Returning false lets the field still handle the key.
        return false
    }

}
