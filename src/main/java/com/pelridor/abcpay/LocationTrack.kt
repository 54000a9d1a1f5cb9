/*
 * Reads the device's last known position once, as the object is built, and keeps it for the
 * getters. GPS is tried before the network provider, and only enabled providers count.
 * showSettingsAlert sends the user to the system's location settings.
 */
package com.pelridor.abcpay

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.provider.Settings
import android.support.v7.app.AlertDialog

/** The device's last known location, from GPS or the network, where the user allows it. */
class LocationTrack(private val context: Context) {
    private val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private var location: Location? = null
    private var canGet = false

    init {
        find()
    }

    @SuppressLint("MissingPermission")
    private fun find() {
        for (provider in listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)) {
            if (!manager.isProviderEnabled(provider)) continue
            canGet = true
            try {
                // A fix already found through GPS is kept, so the network provider fills in only
                // when GPS gave none.
                location = location ?: manager.getLastKnownLocation(provider)
            } catch (e: SecurityException) {
                // A later enabled provider sets the flag true again.
                canGet = false
            }
        }
    }

    fun canGetLocation(): Boolean = canGet

    /**
     * If a provider is enabled but has no cached fix, canGetLocation is true and yet both
     * coordinates read 0.0.
     */
    fun getLatitude(): Double = location?.latitude ?: 0.0

    fun getLongitude(): Double = location?.longitude ?: 0.0

    fun showSettingsAlert() {
        AlertDialog.Builder(context)
            .setTitle("GPS is not Enabled!")
            .setMessage("Do you want to turn on GPS?")
            .setPositiveButton("Yes") { _, _ -> context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)) }
            .setNegativeButton("No") { dialog, _ -> dialog.cancel() }
            .show()
    }
}
