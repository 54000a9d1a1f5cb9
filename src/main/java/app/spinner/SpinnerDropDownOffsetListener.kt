/*
 * Runs once after layout to add the spinner's height to its dropdown vertical offset, so the list
 * opens beneath it.
 */
package app.spinner

import android.annotation.SuppressLint
import android.os.Build
import android.view.ViewTreeObserver
import android.widget.Spinner
import kotlin.jvm.internal.Ref

@SuppressLint("ObsoleteSdkInt")
class SpinnerDropDownOffsetListener(private val spinner: Ref.ObjectRef<Spinner>) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {

        // Unregistering below stops later layouts from adding the height again.
        spinner.element.dropDownVerticalOffset += spinner.element.height

        val vto = spinner.element.viewTreeObserver

        if (Build.VERSION.SDK_INT >= 16) {
            vto.removeOnGlobalLayoutListener(this)
        } else {
            @Suppress("DEPRECATION")
            vto.removeGlobalOnLayoutListener(this)
        }
    }
}
