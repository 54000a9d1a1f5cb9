/*
 * Switches a screen between its list, progress bar and error layout, and turns error type codes
 * into text. showErrorView hides the RecyclerView and ProgressBar and reveals the error layout. It
 * then picks one private helper by type code to set the message and icon. getMessage maps the same
 * codes to strings alone. showProgressLoading, showRecyclerView and hideErrorLayout move the views
 * back, while getDeviceName and buildHtml are standalone text helpers; all strings are read
 * through the constructor's Context.
 */
package com.pelridor.abcpay.utils.progress_utils

import android.content.Context
import android.os.Build
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.pelridor.abcpay.App.AppConstants
import com.pelridor.abcpay.R
import com.pelridor.abcpay.utils.error_utils.ErrorMessageUtils

class ProgressUtils(context: Context) {
    private var mContext = context

    init {
        ErrorMessageUtils(context)
    }

    /**
     * Reached from twelveValue. It differs from showEmptyView only in showing the no-records text
     * instead of the unknown-error text.
     */
    private fun SshowEmptyView(targetTv: TextView, targetIv: ImageView?) {
        if (targetIv != null) {
            targetIv.setImageResource(R.drawable.vd_sad)
        }
        targetTv.text = (mContext.getString(R.string.no_records_msg))
    }

    /**
     * When the model already contains the manufacturer (a case-sensitive check), only the model is
     * shown. Example: manufacturer acme with model acme X1 gives Acme X1, while acme with Z5 gives
     * Acme Z5.
     */
    fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        return if (model.contains(manufacturer)) {
            capitalize(model)
        } else capitalize(manufacturer) + " " + model
    }

    /**
     * Upper-cases the first letter at the start and after each whitespace, and leaves every other
     * character unchanged, so foo bar becomes Foo Bar. Non-letters do not clear the flag, so 1abc
     * becomes 1Abc. Empty input is returned as is.
     */
    private fun capitalize(str: String): String {
        if (TextUtils.isEmpty(str)) {
            return str
        }
        val arr = str.toCharArray()
        var capitalizeNext = true
        val phrase = StringBuilder()
        for (c in arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase.append(Character.toUpperCase(c))
                capitalizeNext = false
                continue
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true
            }
            phrase.append(c)
        }

        return phrase.toString()
    }

    /**
     * Shows the unknown-error text with the sad icon; showErrorView picks it for unsetValue.
     */
    private fun showEmptyView(targetTv: TextView, targetIv: ImageView?) {
        if (targetIv != null) {
            targetIv.setImageResource(R.drawable.vd_sad)
        }
        targetTv.text = (mContext.getString(R.string.unknown_error))
    }

    private fun showNetworkErrorView(targetTv: TextView, targetIv: ImageView?) {
        if (targetIv != null) {
            targetIv.visibility = View.VISIBLE
        }
        if (targetIv != null) {
            targetIv.setImageResource(R.drawable.vd_slash)
        }
        targetTv.text = (mContext.getString(R.string.no_internet_error))
    }

    private fun showServerErrorView(targetTv: TextView, targetIv: ImageView?) {
        if (targetIv != null) {
            targetIv.setImageResource(R.drawable.vd_sad_2)
        }
        targetTv.text = (mContext.getString(R.string.server_error))
    }

    /**
     * Only a VISIBLE layout is changed; an INVISIBLE one stays INVISIBLE.
     */
    fun hideErrorLayout(errorLayout: ViewGroup) {
        if (errorLayout.visibility == View.VISIBLE) {
            errorLayout.visibility = View.GONE
        }
    }

    private fun showTimeOutErrorView(targetTv: TextView, targetIv: ImageView?) {
        targetTv.text = (mContext.getString(R.string.time_out_error))
        if (targetIv != null) {
            targetIv.setImageResource(R.drawable.vd_sad_2)
        }

    }

    /**
     * Gives the same text and icon as showServerErrorView; it is reached from eightValue.
     */
    private fun showUnKnownErrorViev(targetTv: TextView, targetIv: ImageView?) {
        targetTv.text = (mContext.getString(R.string.server_error))
        if (targetIv != null) {
            targetIv.setImageResource(R.drawable.vd_sad_2)
        }
    }

    fun showErrorView(type: Int, errorLayout: ViewGroup, imageView: ImageView? = null, errorTv: TextView, rv: RecyclerView, pg: ProgressBar? = null) {
        errorLayout.visibility = View.VISIBLE
        errorTv.visibility = View.VISIBLE
        rv.visibility = View.GONE
        pg?.visibility = View.GONE
        imageView?.visibility = View.VISIBLE
        // A code matching no branch still leaves the layout shown, but keeps whatever text and
        // icon were set before.
        when (type) {
            AppConstants.unsetValue -> {
                showEmptyView(errorTv, imageView)
            }
            AppConstants.flagOne -> {
                showServerErrorView(errorTv, imageView)
            }
            AppConstants.noneValue -> {
                showNetworkErrorView(errorTv, imageView)
            }
            AppConstants.fourValue -> {
                showTimeOutErrorView(errorTv, imageView)
            }
            AppConstants.eightValue -> {
                showUnKnownErrorViev(errorTv, imageView)
            }
            AppConstants.twelveValue -> {
                SshowEmptyView(errorTv, imageView)
            }
        }
    }

    /**
     * Only the network and time-out codes get their own strings. Server, unknown and every other
     * code fall to the server-error text.
     */
    fun getMessage(type: Int): String {
        return when (type) {
            (AppConstants.flagOne) -> {
                mContext.getString(R.string.server_error)
            }
            (AppConstants.noneValue) -> {
                mContext.getString(R.string.no_internet_error)
            }
            (AppConstants.fourValue) -> {
                mContext.getString(R.string.time_out_error)
            }
            (AppConstants.eightValue) -> {
                mContext.getString(R.string.server_error)
            }
            else -> {
                mContext.getString(R.string.server_error)
            }
        }
    }

    // Other names callers use for getMessage, showErrorView and hideErrorLayout
    fun getErrorMessage(type: Int) = getMessage(type)

    /**
     * Unlike showErrorView, imageView and pg have no defaults here, so callers must pass them,
     * even as null.
     */
    fun showError(type: Int, errorLayout: ViewGroup, imageView: ImageView?, errorTv: TextView, rv: RecyclerView, pg: ProgressBar?) =
        showErrorView(type, errorLayout, imageView, errorTv, rv, pg)

    fun hideError(errorLayout: ViewGroup) = hideErrorLayout(errorLayout)

    // Wraps the text in an HTML page whose script converts the body with Rabbit.uni2zg when isUnicode() is false
    fun buildHtml(model: String?): String {
        // model must be non-null, or the !! throws NullPointerException. Every occurrence of
        // Pyidaungsu is removed before the text becomes the body. The script paths are relative,
        // so they load only if the page's base location serves them. ready runs the check at once
        // when the document has finished loading, and otherwise waits for DOMContentLoaded.
        return "<html><head>" +
                "<script src=\"mdetect.js\"></script>\n" +
                "<script src=\"rabbit.js\"></script>\n" +
                "<script>\n" +
                "function ready(fn) {\n" +
                "  if (document.attachEvent ? document.readyState === \"complete\" : document.readyState !== \"loading\"){\n" +
                "    fn();\n" +
                "  } else {\n" +
                "    document.addEventListener('DOMContentLoaded', fn);\n" +
                "  }\n" +
                "}\n" +
                "ready(function() {\n" +
                "\n" +
                "    if (!isUnicode()) {\n" +
                "        document.body.innerHTML = Rabbit.uni2zg(document.body.innerHTML);\n" +
                "    }\n" +
                "\n" +
                "});\n" +
                "</script>" +
                "</head><body>" + model!!.replace(("Pyidaungsu"), "") + "</body></html>"
    }

    /**
     * Passing false only hides the progress bar and does not bring the list back. Callers restore
     * it with showRecyclerView, which also hides the error layout.
     */
    fun showProgressLoading(pg: ProgressBar, show: Boolean, rv: RecyclerView) {
        if (show) {
            rv.visibility = View.GONE
            pg.visibility = View.VISIBLE
        } else {
            pg.visibility = View.GONE
        }
    }

    fun showRecyclerView(rv: RecyclerView, pg: ProgressBar, errorLayout: ViewGroup) {
        rv.visibility = View.VISIBLE
        pg.visibility = View.GONE
        errorLayout.visibility = View.GONE
    }
}
