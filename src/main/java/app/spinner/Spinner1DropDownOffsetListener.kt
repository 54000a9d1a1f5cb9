/*
 * One-shot layout listener that moves a spinner's dropdown below the spinner by adding the
 * spinner's measured height to the dropdown's vertical offset.
 */
package app.spinner

import android.annotation.SuppressLint
import android.os.Build
import android.view.ViewTreeObserver
import android.widget.Spinner
import kotlin.jvm.internal.Ref

@SuppressLint("ObsoleteSdkInt")
class Spinner1DropDownOffsetListener(private val spinner: Ref.ObjectRef<Spinner>) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {

        spinner.element.dropDownVerticalOffset += spinner.element.height

        val vto = spinner.element.viewTreeObserver

        // API 16 added the new removal method, and older devices fall back to the deprecated one.
        if (Build.VERSION.SDK_INT >= 16) {
            vto.removeOnGlobalLayoutListener(this)
        } else {
            @Suppress("DEPRECATION")
            vto.removeGlobalOnLayoutListener(this)
        }
    }
}
