/*
 * Spinner adapter whose dropdown collapses the row at index 0, while the closed spinner can still
 * display that entry. Dropdown rows split each string at its first "|" into left and right text.
 * All styled text uses the given sp size and color resource.
 */
package app.spinner

import android.content.Context
import android.support.v4.content.ContextCompat
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pelridor.abcpay.R

class FirstHiddenSpinnerAdapter
(
    private val textSize: Float,
    private val context: Context,
    private val colorRes: Int,
    private val spinnerDataArray: ArrayList<String>
) : android.widget.ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item, spinnerDataArray) {

    override fun isEnabled(position: Int): Boolean {
        return true
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A fresh row is inflated on every call, and convertView is never reused.
        val row = View.inflate(context, R.layout.spinner_item, null)
        val tvLeft = row.findViewById(R.id.tvLeft) as TextView
        val tvRight = row.findViewById(R.id.tvRight) as TextView

        // Row 0 gets zero-height, GONE text views, so it takes no visible space in the list. Its
        // left text keeps the layout's default style.
        if (position == 0) {
            tvLeft.height = 0
            tvLeft.visibility = View.GONE
            tvRight.height = 0
            tvRight.visibility = View.GONE
        } else {
            tvLeft.setTextColor(ContextCompat.getColor(context,colorRes))
            tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
        }

        // Example: "Savings|1200" puts "Savings" on the left and "1200" on the right. A string
        // without "|" goes wholly left, and the right view stays empty.
        if (spinnerDataArray[position].contains("|")) {
            val tvLeftValue = spinnerDataArray[position].substring(0, spinnerDataArray[position].indexOf("|"))
            tvLeft.text = tvLeftValue

            val tvRightValue = spinnerDataArray[position].substring(spinnerDataArray[position].indexOf("|") + 1, spinnerDataArray[position].length)
            tvRight.text = tvRightValue
        } else {
            tvLeft.text = spinnerDataArray[position]
        }

        tvRight.setTextColor(ContextCompat.getColor(context,colorRes))
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)


        return row
    }

    // This function called for each row ( Called data one by one )
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        // The closed spinner shows the base adapter's TextView, restyled with the same size and
        // color.
        val view = super.getView(position, convertView, parent)
        val tv = view as TextView
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
        tv.setTextColor(ContextCompat.getColor(context,colorRes))
        tv.setVerticalScrollBarEnabled(true)

        return view
    }
}
