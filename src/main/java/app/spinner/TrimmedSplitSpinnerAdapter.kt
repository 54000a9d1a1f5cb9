/*
 * Spinner adapter that leaves the last entry out of the count, so the dropdown and the selection
 * never reach it. Dropdown rows split each string at its first "|" into left and right text. Both
 * parts use the given sp size and color resource.
 */
package app.spinner

import android.content.Context
import android.support.v4.content.ContextCompat
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pelridor.abcpay.R

class TrimmedSplitSpinnerAdapter (
    private val textSize: Float,
    private val context: Context,
    private val colorRes: Int,
    private val spinnerDataArray: ArrayList<String>
) : android.widget.ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item, spinnerDataArray) {

    // The last item is hidden from the list
    override fun getCount(): Int {
        var count = super.getCount()

        // With three entries the spinner sees two. An empty list stays at zero instead of going
        // negative.
        return if (count > 0) count - 1 else count
    }

    override fun isEnabled(position: Int): Boolean {
        return true
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A new row is inflated on every call, and convertView is ignored.
        val row = View.inflate(context, R.layout.spinner_item, null)
        val tvLeft = row.findViewById(R.id.tvLeft) as TextView
        val tvRight = row.findViewById(R.id.tvRight) as TextView

        // Example: "Savings|1200" shows "Savings" on the left and "1200" on the right. Only the
        // first "|" splits the string.
        if (spinnerDataArray[position].contains("|")) {
            val tvLeftValue = spinnerDataArray[position].substring(0, spinnerDataArray[position].indexOf("|"))
            tvLeft.text = tvLeftValue

            val tvRightValue = spinnerDataArray[position].substring(spinnerDataArray[position].indexOf("|") + 1, spinnerDataArray[position].length)
            tvRight.text = tvRightValue
        } else {
            tvLeft.text = spinnerDataArray[position]
        }

        // Every row, including row 0, gets the same size and color.
        tvLeft.setTextColor(ContextCompat.getColor(context,colorRes))
        tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)

        tvRight.setTextColor(ContextCompat.getColor(context,colorRes))
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)

        return row
    }

    // This funtion called for each row ( Called data one by one )
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        // The closed spinner reuses the base TextView, restyled to match the dropdown rows.
        val view = super.getView(position, convertView, parent)
        val tv = view as TextView
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
        tv.setTextColor(ContextCompat.getColor(context,colorRes))

        return view
    }


}
