package lib.support.log.core

import com.pelridor.abcpay.utils.Log

/** The app's log (utils.Log) under the name Success_Exchange uses: one line with the default tag. */
object AppLog {
    @JvmStatic
    fun i(message: String?) = Log.i("mylog", message)
}
