package com.pelridor.abcpay.utils

import java.io.File

/** Detects a rooted device: an su binary or the Superuser app on the system. */
class RootUtils {
    private val paths = listOf(
        "/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su",
        "/data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"
    )

    fun isRooted(): Boolean = paths.any { File(it).exists() }
}
