package com.pelridor.abcpay.utils

import android.app.Activity
import android.os.Build
import android.provider.Settings

object GooglePlayServiceHelper {
    /** Whether Google Play services can be used; offers the user the fix where there is one. */
    fun checkPlayServices(activity: Activity): Boolean = PlayServiceUtils(activity).isGooglePlayServicesAvailable()

    /** The device's Android id. */
    fun getDeviceId(activity: Activity): String? = Settings.Secure.getString(activity.contentResolver, Settings.Secure.ANDROID_ID)

    /** The device's model name, e.g. "Pixel 4". */
    fun getDeviceModel(activity: Activity): String = Build.MODEL
}
