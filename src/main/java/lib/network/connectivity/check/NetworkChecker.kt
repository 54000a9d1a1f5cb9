package lib.network.connectivity.check

import android.content.Context
import android.net.ConnectivityManager

/** Whether the device has an active network. The Application hands it its context at start. */
object NetworkChecker {
    private var context: Context? = null

    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext
    }

    @Suppress("DEPRECATION")
    @JvmStatic
    fun isOnline(): Boolean {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        return manager.activeNetworkInfo?.isConnected == true
    }

    @JvmStatic
    fun isConnected(): Boolean = isOnline()

    @JvmStatic
    fun isNetworkAvailable(): Boolean = isOnline()
}
