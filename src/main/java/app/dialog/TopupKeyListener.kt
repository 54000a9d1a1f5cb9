/*
 * Sends a released Back key from a dialog to the owning activity's back handling.
 */
package app.dialog

import android.app.Activity
import android.content.DialogInterface
import android.view.KeyEvent

class TopupKeyListener(private val activity: Activity) : DialogInterface.OnKeyListener {

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP) {
            activity.onBackPressed()
        }
        // Every key is reported as consumed, so the dialog itself never reacts to Back or other
        // keys.
        return true
    }
}
