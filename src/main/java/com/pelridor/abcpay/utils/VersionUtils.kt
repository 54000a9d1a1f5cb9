package com.pelridor.abcpay.utils

import android.content.Context

/** The app's version as the notification pages show it. */
class VersionUtils(private val context: Context) {
    fun getVersionName(): String = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
}
