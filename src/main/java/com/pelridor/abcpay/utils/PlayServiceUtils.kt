/*
 * Checks whether Google Play services are usable on the device. When they are not, it returns
 * false, and if the user can fix the problem it first shows the library's resolution dialog over
 * the held Activity.
 */
package com.pelridor.abcpay.utils

import android.app.Activity

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

class PlayServiceUtils(context: Activity) {
    var mContext = context

    fun isGooglePlayServicesAvailable(): Boolean {
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        val status = googleApiAvailability.isGooglePlayServicesAvailable(this.mContext!!)
        if (status != ConnectionResult.SUCCESS) {
            if (googleApiAvailability.isUserResolvableError(status)) {
                // 2404 is the request code for the resolution dialog
                googleApiAvailability.getErrorDialog(this.mContext, status, 2404).show()
            }
            return false
        }
        return true
    }
}
