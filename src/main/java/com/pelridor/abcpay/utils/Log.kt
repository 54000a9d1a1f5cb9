package com.pelridor.abcpay.utils

/** The app's log: every form writes one debug line to android.util.Log. */
object Log {
    /** The callers' other way of naming this object (MapActivity). */
    val instance get() = this

    fun d(tag: String?, msg: String?) = log(tag, msg)
    fun e(tag: String?, msg: String?) = log(tag, msg)
    fun i(tag: String?, msg: String?) = log(tag, msg)
    fun add(tag: String?, msg: String?) = log(tag, msg)
    fun print(tag: String?, msg: String?) = log(tag, msg)
    fun debug(tag: String?, msg: String?) = log(tag, msg)
    fun error(tag: String?, msg: String?) = log(tag, msg)
    fun info(tag: String?, msg: String?) = log(tag, msg)
    fun logError(tag: String?, msg: String?) = log(tag, msg)
    fun logInfo(tag: String?, msg: String?) = log(tag, msg)

    fun log(tag: String?, msg: String?) {
        android.util.Log.d(tag ?: "mylog", msg ?: "null")
    }
}

/** Log with the default tag. */
object L {
    fun log(tag: String = "mylog", message: String?) = Log.log(tag, message)
}
