/*
 * Handles touches on the screen's amount field. An empty field gets focus and the soft keyboard
 * after a delay. In both branches, a pending chosen amount triggers one pin list update and is
 * then cleared.
 */
package com.pelridor.abcpay.ui.dynamic

import android.support.v7.widget.AppCompatEditText
import android.view.MotionEvent
import android.view.View

import com.pelridor.abcpay.R
import com.pelridor.abcpay.utils.Log

class MobileTopUpAmountTouchListener(private val activity: MobileTopUpDynamicActivity) : View.OnTouchListener {

    override fun onTouch(v: View, m: MotionEvent): Boolean {
        Log.d("mylog", "ontouch ")
        // Only an empty field is focused here; a field with text keeps the default touch handling.
        if (activity.findViewById<AppCompatEditText>(R.id.amountInput).text?.isEmpty() == true) {
            activity.findViewById<AppCompatEditText>(R.id.amountInput).postDelayed({ focusAmountAndShowKeyboard(activity) }, 400)
            // The text "null" and a real null both mean no amount is pending; pinRequestId and
            // pinRequestName must be set whenever an amount is pending, or !! throws.
            if (activity.chosenAmount != null && activity.chosenAmount != "null") {
                activity.updatePinListRequest(activity.pinRequestId!!, activity.pinRequestName!!, activity.chosenAmount!!)
                activity.chosenAmount = "null"
            }
            // Returning true consumes the touch, so focus comes only from the delayed call above.
            return true
        } else {
            Log.d("mylog", "chooice mat check ${activity.chosenAmount}")
            if (activity.chosenAmount != null && activity.chosenAmount != "null") {
                activity.updatePinListRequest(activity.pinRequestId!!, activity.pinRequestName!!, activity.chosenAmount!!)
                activity.chosenAmount = "null"
            }
        }

        return false
    }

    private fun focusAmountAndShowKeyboard(activity: MobileTopUpDynamicActivity) {
        activity.findViewById<AppCompatEditText>(R.id.amountInput).requestFocus()
        activity.findViewById<AppCompatEditText>(R.id.amountInput).requestFocusFromTouch()
        activity.showSoftKeyboard(activity.findViewById<AppCompatEditText>(R.id.amountInput))
    }

}
