package com.pelridor.abcpay.utils

import android.content.Context
import android.os.Vibrator

/** A short buzz that confirms a user's action. */
object MyVibrateUty {
    @Suppress("DEPRECATION")
    fun vibrate(context: Context, millis: Long) {
        (context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator)?.vibrate(millis)
    }
}
