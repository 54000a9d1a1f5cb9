package com.pelridor.abcpay.utils.map

import android.content.Context
import android.location.Geocoder
import android.location.LocationManager
import com.google.android.gms.maps.model.LatLng

/** Addresses and places through the device's geocoder, and whether location is switched on (MapActivity). */
object MapUtils {
    /** The callers' way of naming this object. */
    val instance get() = this

    /** The first address line of the point, or null when the geocoder knows none. */
    fun getAddress(context: Context, latitude: Double, longitude: Double): String? =
        try {
            Geocoder(context).getFromLocation(latitude, longitude, 1)?.firstOrNull()?.getAddressLine(0)
        } catch (e: Exception) {
            null
        }

    /** The point of a place's name, or null when the geocoder finds none. */
    fun getLocationFromAddress(context: Context, name: String): LatLng? =
        try {
            Geocoder(context).getFromLocationName(name, 1)?.firstOrNull()?.let { LatLng(it.latitude, it.longitude) }
        } catch (e: Exception) {
            null
        }

    fun isLocationEnabled(context: Context): Boolean {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }
}
