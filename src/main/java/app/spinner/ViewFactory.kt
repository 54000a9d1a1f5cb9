package app.spinner

import android.content.Context
import android.graphics.Typeface
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatEditText
import android.support.v7.widget.AppCompatSpinner
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.LinearLayoutCompat
import android.support.v7.widget.RecyclerView
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.Space
import android.widget.Spinner
import com.pelridor.abcpay.R

/**
 * Builds the views of the forms that the server describes (labels, inputs, spinners, buttons,
 * lists) for a vertical LinearLayoutCompat. Margins and paddings are in dp, colours are colour
 * resources.
 */
object ViewFactory {

    fun defaultLayoutParams() = LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    fun defaultParams() = defaultLayoutParams()

    fun layoutParams() = defaultLayoutParams()

    fun webViewParams() = defaultLayoutParams()

    fun spinnerParams() = defaultLayoutParams()

    /** Buttons share a row equally. */
    fun buttonParams() = LinearLayoutCompat.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)

    fun createRecyclerView(context: Context, layoutParams: LinearLayoutCompat.LayoutParams): RecyclerView {
        val recyclerView = RecyclerView(context)
        recyclerView.layoutParams = layoutParams
        return recyclerView
    }

    fun createTextView(
        context: Context,
        layoutParams: LinearLayoutCompat.LayoutParams,
        text: String,
        textSize: Float = 16f,
        textColor: Int = R.color.black_color,
        marginLeft: Float = 0f,
        marginTop: Float = 0f,
        marginRight: Float = 0f,
        marginBottom: Float = 0f,
        paddingTop: Float = 0f
    ): AppCompatTextView {
        val textView = AppCompatTextView(context)
        layoutParams.setMargins(dp(context, marginLeft), dp(context, marginTop), dp(context, marginRight), dp(context, marginBottom))
        textView.layoutParams = layoutParams
        textView.setPadding(0, dp(context, paddingTop), 0, 0)
        textView.text = text
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
        textView.setTextColor(ContextCompat.getColor(context, textColor))
        return textView
    }

    /** An amount: larger and bold. */
    fun createAmountTextView(
        context: Context,
        layoutParams: LinearLayoutCompat.LayoutParams,
        text: String,
        textColor: Int = R.color.black_color,
        marginTop: Float = 0f
    ): AppCompatTextView {
        val textView = createTextView(context, layoutParams, text, 20f, textColor, marginTop = marginTop)
        textView.setTypeface(textView.typeface, Typeface.BOLD)
        return textView
    }

    fun createEditText(context: Context, layoutParams: LinearLayoutCompat.LayoutParams, hint: String): EditText {
        val editText = AppCompatEditText(context)
        editText.layoutParams = layoutParams
        editText.hint = hint
        editText.setSingleLine()
        return editText
    }

    /**
     * The last item is the field's label: it shows while nothing is chosen and is not in the
     * drop-down list.
     */
    fun createSpinner(context: Context, layoutParams: LinearLayoutCompat.LayoutParams, items: ArrayList<String>): Spinner {
        val spinner = AppCompatSpinner(context)
        spinner.layoutParams = layoutParams
        val adapter = TrimmedSplitSpinnerAdapter(16f, context, R.color.black_color, items)
        spinner.adapter = adapter
        spinner.setSelection(adapter.count)
        return spinner
    }

    private var firstHiddenAdapter: ArrayAdapter<String>? = null

    /** The adapter of the last spinner made by createFirstHiddenSpinner: a choice elsewhere changes its items. */
    fun spinnerAdapter(): ArrayAdapter<String>? = firstHiddenAdapter

    /**
     * The first item is the field's label: it shows while nothing is chosen and is not in the
     * drop-down list.
     */
    fun createFirstHiddenSpinner(context: Context, layoutParams: LinearLayoutCompat.LayoutParams, items: ArrayList<String>): Spinner {
        val spinner = AppCompatSpinner(context)
        spinner.layoutParams = layoutParams
        firstHiddenAdapter = FirstHiddenSpinnerAdapter(16f, context, R.color.black_color, items)
        spinner.adapter = firstHiddenAdapter
        return spinner
    }

    fun createButton(
        context: Context,
        layoutParams: LinearLayoutCompat.LayoutParams,
        backgroundRes: Int,
        text: String,
        textColor: Int = R.color.black_color,
        marginLeft: Float = 0f,
        marginRight: Float = 0f
    ): Button {
        val button = AppCompatButton(context)
        layoutParams.setMargins(dp(context, marginLeft), 0, dp(context, marginRight), 0)
        button.layoutParams = layoutParams
        button.setBackgroundResource(backgroundRes)
        button.text = text
        button.setTextColor(ContextCompat.getColor(context, textColor))
        return button
    }

    /** Empty room at the end of a form, heightDp high, so its last view can scroll clear of the screen's edge. */
    fun addBottomSpace(context: Context, container: LinearLayoutCompat, heightDp: Int) {
        val space = Space(context)
        space.layoutParams = LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, heightDp.toFloat()))
        container.addView(space)
    }

    private fun dp(context: Context, value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.resources.displayMetrics).toInt()
}
