package lib.ui.message.util

import android.content.Context
import android.widget.Toast

/** Shows a short message (toast). The Application hands it its context at start. */
object MessageUtils {
    private var context: Context? = null

    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext
    }

    @JvmStatic
    fun show(message: String) {
        context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
    }
}
