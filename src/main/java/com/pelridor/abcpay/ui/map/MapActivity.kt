/*
 * Lets the user pick a point on a Google map and returns it to the caller as an address string
 * plus latitude and longitude strings. The chosen point lives in lati and longi, which are written
 * by the first location fix, a map tap that resolves to an address, a successful place search, or
 * the fallback marker; btnEvent reads them and finishes with RESULT_OK. onCreate must run
 * initComponent before initLocationRequest, because the settings-check success listener hands the
 * locationCallback created there to the fused location client. Place search runs as a separate
 * activity whose result comes back through onActivityResult, and a provider-change receiver
 * prompts the user whenever location is switched off.
 */
package com.pelridor.abcpay.ui.map

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.IntentSender
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.location.Location
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatTextView
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout

import butterknife.BindView
import butterknife.OnClick

import com.pelridor.abcpay.R
import com.pelridor.abcpay.base.base_ui.BaseActivity
import com.pelridor.abcpay.model.local.DialogMessageModel
import com.pelridor.abcpay.utils.Log
import com.pelridor.abcpay.utils.dialoghelper.DialogHelper
import com.pelridor.abcpay.utils.map.MapUtils
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.places.ui.PlaceAutocomplete
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.android.libraries.places.api.Places
import com.tbruyelle.rxpermissions2.RxPermissions

/**
 * Acts as its own map-ready, my-location and dialog callback, so each of these events lands on a
 * method of this class.
 */
class MapActivity : BaseActivity(), OnMapReadyCallback,
    GoogleMap.OnMyLocationButtonClickListener, GoogleMap.OnMyLocationClickListener, DialogHelper.DialogCallback {

    /**
     * Holds the current address text; whatever it shows when the confirm button is pressed is
     * returned as the address extra.
     */
    @BindView(R.id.col_tv)
    lateinit var searchResultTv: AppCompatTextView

    /**
     * onActivityResult acts only on results carrying this code; results for any other code just
     * restore the search panel.
     */
    private val PLACE_AUTOCOMPLETE_REQUEST_CODE: Int = 1
    /**
     * Fallback point used when the settings check fails or a permission is denied; it is always
     * shown with the marker title Yangon.
     */
    private val DEFAULT_LATLONG =
        LatLng(16.867747, 96.194872)
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private lateinit var locationCallback: LocationCallback
    private var mMap: GoogleMap? = null
    private lateinit var task: Task<LocationSettingsResponse>
    private lateinit var locationRequest: LocationRequest
    /**
     * Created on the first provider-off broadcast and reused afterwards, so the receiver never
     * builds a second prompt dialog.
     */
    private var eanbleLocationDialog: Dialog? = null
    private var lati: String? = null
    private var longi: String? = null

    var dataplace:CharSequence? = null
    /**
     * Set by a successful place search; while it is non-null, a later location fix marks this
     * place instead of the device position.
     */
    private var datalatlng: LatLng? = null
    override fun layoutId(): Int {
        return R.layout.activity_map
    }

    private fun initComponent() {
        val mapFragment =
            supportFragmentManager.findFragmentById(R.id.map_view) as SupportMapFragment
        mapFragment.getMapAsync(this)

        (findViewById<FrameLayout>(R.id.search_frame)).setOnClickListener {
            findViewById<ConstraintLayout>(R.id.search_layout).animate().translationY(-2000F).setDuration(200)
                .setInterpolator(
                    AccelerateDecelerateInterpolator()
                )
            findViewById<ConstraintLayout>(R.id.search_layout).setVisibility(View.VISIBLE)
            lunchPlaceSearch()
        }

        // Built here but registered only by the settings-check success listener in
        // initLocationRequest.
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult?) {
                if (locationResult == null) {
                    return
                }
                for (location in locationResult.getLocations()) {
                    lati = location.latitude.toString()
                    longi = location.longitude.toString()
                    val cameraUpdate = CameraUpdateFactory.newLatLngZoom(
                        LatLng(location.latitude, location.longitude), 16F
                    )
                    mMap?.moveCamera(cameraUpdate)
                    // Updates are removed after the first location, so this works as a one-shot
                    // fix; any further locations in the same batch are still looped over and
                    // overwrite lati and longi.
                    fusedLocationClient.removeLocationUpdates(this)
                    // mapMarkerChange moves the camera again, so with a prior search the view ends
                    // on the searched place rather than the device.
                    if (datalatlng != null){
                        mapMarkerChange(datalatlng!!,dataplace.toString())
                        MapUtils.instance.getAddress(
                            this@MapActivity, datalatlng!!.latitude, datalatlng!!.longitude
                        )?.let { str ->
                            displaySearchText(str)
                        }
                    }else{
                        MapUtils.instance.getAddress(
                            this@MapActivity, location.latitude, location.longitude
                        )?.let { str ->
                            displaySearchText(str)
                        }
                    }

                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun initLocationRequest() {
        locationRequest = LocationRequest()
        // Requests a fix every 10000 ms, at most every 5000 ms, at high accuracy; the same request
        // also drives the device settings check.
        locationRequest.interval = 10000
        locationRequest.fastestInterval = 5000
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        val client = LocationServices.getSettingsClient(this)
        task = client.checkLocationSettings(builder.build())
        task.addOnSuccessListener {
            // Either permission is enough; with neither granted, no updates are requested and the
            // camera is not moved by this path.
            if (ContextCompat.checkSelfPermission(this@MapActivity, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this@MapActivity, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                fusedLocationClient.requestLocationUpdates(
                    locationRequest, locationCallback /* Looper */, null
                )
            }
        }
        // A failed check always places the fallback marker first, and if the failure is resolvable
        // the system settings dialog is started with request code 23.
        task.addOnFailureListener(OnFailureListener { exception ->
            mapMarkerChange(DEFAULT_LATLONG,"Yangon")
            if (exception is ResolvableApiException) {
                // Location settings are not satisfied, but this can be fixed
                // by showing the user a dialog.
                try {
                    // Show the dialog by calling startResolutionForResult().
                    exception.startResolutionForResult(this, 23)
                } catch (sendEx: IntentSender.SendIntentException) {
                    // Ignore the error.
                }
            }
        })
    }


    private fun lunchPlaceSearch() {
        try {
            // Overlay mode draws the search UI over this activity; its result returns through
            // onActivityResult.
            val intent = PlaceAutocomplete.IntentBuilder(PlaceAutocomplete.MODE_OVERLAY).build(this)
            startActivityForResult(intent, PLACE_AUTOCOMPLETE_REQUEST_CODE)
        } catch (e: GooglePlayServicesNotAvailableException) {
            // With Play services missing or needing repair, the error is only printed and no
            // search activity starts.
            e.printStackTrace()
        } catch (e: GooglePlayServicesRepairableException) {
            e.printStackTrace()
        }
    }

    /**
     * Records the point as the selection and redraws it as the only marker, centered at zoom 16;
     * before the map is ready only lati and longi change.
     */
    private fun mapMarkerChange(latLng: LatLng,markerstr:String) {
        lati = latLng.latitude.toString()
        longi = latLng.longitude.toString()
        // Clearing first keeps at most one marker on the map.
        mMap?.clear()
        val bitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_surf_location)
        mMap?.let { it ->
            it.addMarker(MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                .title(markerstr))
        }
        mMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16F))
    }


    private fun requestLocationDialog(eanbleLocationDialog: Dialog) {
        eanbleLocationDialog.show()
    }

    /**
     * Every address, and each not-found message, is shown through here.
     */
    private fun displaySearchText(str:String){
        Log.instance.d("mylog ", "str "+ str)
        searchResultTv.text = str
    }

    @OnClick(R.id.bsl_btn)
    fun btnEvent(v: View) {
        when(v.id){
            R.id.bsl_btn -> {
                searchResultTv.text.toString()
                if (lati == null || longi == null) return
                // The caller gets both coordinates as strings, for example "16.867747" and
                // "96.194872" when the fallback marker is the selection.
                val intent = Intent()
                intent.putExtra("address", searchResultTv.text.toString())
                // lati and longi are set only by a location fix, a map tap with a found address, a
                // successful search, or a fallback marker; the button does nothing until one of these
                // has happened.
                intent.putExtra("latitude", lati!!)
                intent.putExtra("longitude", longi!!)
                setResult(Activity.RESULT_OK, intent );
                finish()
            }
        }
    }

    @SuppressLint("MissingPermission", "CheckResult")
    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        // requestEach emits once per permission, so with fine granted and coarse denied the
        // my-location layer is enabled and the fallback marker is also placed.
        RxPermissions(this).requestEach(
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.ACCESS_COARSE_LOCATION
        ).subscribe { permission ->
            if (permission.granted) {
                mMap?.isMyLocationEnabled = true
                mMap?.setOnMyLocationButtonClickListener(this)
                mMap?.setOnMyLocationClickListener(this)
            }
            else{
                mapMarkerChange(DEFAULT_LATLONG,"Yangon")
            }
        }

        // A tap moves the selection only when an address is found for it; otherwise the marker,
        // lati and longi stay as they were and only the message changes.
        mMap?.setOnMapClickListener {latLag ->
            if (latLag != null){
                MapUtils.instance.getAddress(this@MapActivity,latLag.latitude,latLag.longitude)?.let {
                    mapMarkerChange(latLag,it)
                    displaySearchText(it)
                }?: displaySearchText("no location found!")
            }
        }
    }

    /**
     * Returning false lets the map run its default behaviour of moving the camera to the device
     * location.
     */
    override fun onMyLocationButtonClick(): Boolean {
        return false
    }

    override fun onMyLocationClick(location: Location) {
    }

    /**
     * Implemented in native code; the returned key is passed to Places.initialize in onCreate.
     */
    external fun getAPIKey(): String


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Slides the search panel back to its normal position after the -2000 offset applied when
        // the search was opened.
        findViewById<ConstraintLayout>(R.id.search_layout).animate().translationY(0F).setDuration(200).setInterpolator(
            AccelerateDecelerateInterpolator()
        )
        findViewById<ConstraintLayout>(R.id.search_layout).setVisibility(View.VISIBLE)
        if (requestCode == PLACE_AUTOCOMPLETE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // A successful result is expected to carry an intent, so a null data here throws.
                val place = PlaceAutocomplete.getPlace(this, data!!)
                if (place.name != null) {
                    dataplace = place.name
                    displaySearchText(place.name.toString())

                    // The coordinates come from geocoding the place name through MapUtils, and the
                    // result is kept so a later location fix also marks it.
                    datalatlng = MapUtils.instance.getLocationFromAddress(this,place.name.toString())
                    datalatlng?.let { latLag ->
                        mapMarkerChange(latLag,place.name.toString())
                    }?: kotlin.run {
                        Log.instance.d("mylog","no location")
                        displaySearchText("no location found!")
                    }

                }else {
                    displaySearchText("no place found!")
                }
            }
            else if (resultCode == PlaceAutocomplete.RESULT_ERROR) {
                PlaceAutocomplete.getStatus(this, data!!)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Lets the content lay out behind the status and navigation bars.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        // Places is initialized once per process; later activity instances skip this.
        if (!Places.isInitialized()) {
            Places.initialize(applicationContext, getAPIKey())
        }
        initComponent()
        initLocationRequest()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any updates still pending if no fix arrived before the activity is destroyed.
        fusedLocationClient.removeLocationUpdates(locationCallback)
        try {
            unregisterReceiver(locationTriggerReceiver)
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    @SuppressLint("MissingPermission", "CheckResult")
    override fun onResume() {
        super.onResume()
        // Each resume with location enabled repeats the settings check, which registers the
        // one-shot callback again and so re-centers on a fresh fix.
        if (MapUtils.instance.isLocationEnabled(this)){
            initLocationRequest()
        }
    }

    override fun onStart() {
        super.onStart()
        // Listens for providers being toggled so the prompt dialog can appear while the map is
        // open.
        registerReceiver(
            locationTriggerReceiver,
            IntentFilter("android.location.PROVIDERS_CHANGED")
        )
    }

    /**
     * Reruns the settings check, which either starts updates or, on a resolvable failure, opens
     * the system settings dialog.
     */
    override fun okBtnPressed(data: String) {
         initLocationRequest()
    }

    override fun cancelBtnPressed() {

    }

    /**
     * Reacts only when location is now off; turning it back on is handled by onResume or the
     * settings check.
     */
    private val locationTriggerReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (context != null) {
                val action = intent?.action!!
                if (action.matches(Regex("android.location.PROVIDERS_CHANGED"))) {
                    if (!MapUtils.instance.isLocationEnabled(this@MapActivity)) {
                        // The first broadcast creates and shows the dialog; later ones re-show the
                        // same dialog only if it was dismissed.
                        if (eanbleLocationDialog == null) {
                            eanbleLocationDialog = DialogHelper.instance.showAlreadyRegMsgDialog(
                                this@MapActivity,
                                DialogMessageModel(
                                    "Do you want to current location ? ",
                                    "Location Sevice not found",
                                    "OK",
                                    "CANCEL",
                                    true
                                ), this@MapActivity
                            )
                        } else if (!eanbleLocationDialog!!.isShowing) {
                            requestLocationDialog(eanbleLocationDialog!!)
                        }

                    }
                }
            }
        }
    }

}
