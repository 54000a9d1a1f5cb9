/*
 * Forwards a released Back key from a dialog to the host activity's back handling.
 */
package app.dialog

import android.app.Activity
import android.content.DialogInterface
import android.view.KeyEvent

class BillPaymentKeyListener (private val activity: Activity) : DialogInterface.OnKeyListener {

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP) {
            activity.onBackPressed()
        }
        // Returning true consumes every key, so the dialog never handles Back or other keys on its
        // own.
        return true
    }
}
