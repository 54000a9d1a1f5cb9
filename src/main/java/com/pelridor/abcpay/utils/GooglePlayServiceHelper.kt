package com.pelridor.abcpay.utils

import android.app.Activity

object GooglePlayServiceHelper {
    /** Whether Google Play services can be used; offers the user the fix where there is one. */
    fun checkPlayServices(activity: Activity): Boolean = PlayServiceUtils(activity).isGooglePlayServicesAvailable()
}
