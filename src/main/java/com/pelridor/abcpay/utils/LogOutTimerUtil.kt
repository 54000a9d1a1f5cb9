package com.pelridor.abcpay.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.orhanobut.hawk.Hawk
import com.pelridor.abcpay.App.AppConstants

/**
 * Signs the user out after a stretch of inactivity: the minutes chosen in settings (Hawk
 * logoutTimeKey: "1", "3", "5", "7" or "10"), 5 when none is chosen. Each start restarts the count.
 */
class LogOutTimerUtil {
    private val handler = Handler(Looper.getMainLooper())
    private var timeout: Runnable? = null

    /** Screens implement whichever of these they name; the timer calls doLogout, which hands on down the chain. */
    interface LogOutListener {
        fun doLogout() = onLogoutTimeout()

        fun onLogoutTimeout() = calllogout()

        fun calllogout() {}
    }

    fun startLogoutTimer(context: Context, listener: LogOutListener) {
        stopLogoutTimer()
        val minutes = Hawk.get(AppConstants.logoutTimeKey, "5").toLongOrNull() ?: 5L
        val task = Runnable { listener.doLogout() }
        timeout = task
        handler.postDelayed(task, minutes * 60 * 1000)
    }

    fun stopLogoutTimer() {
        timeout?.let { handler.removeCallbacks(it) }
        timeout = null
    }
}
