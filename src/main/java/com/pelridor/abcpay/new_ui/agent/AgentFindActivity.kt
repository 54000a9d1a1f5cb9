/*
 * Lets the user find agents in two ways: by picking a division and then a township, or by the
 * device's current coordinates. It lists the results and lets the user dial an agent or open a
 * route to one. When Google Play services are available, location comes from the fused provider,
 * with onConnected starting the permission request; otherwise it comes from LocationTrack, and
 * both paths store the coordinates in mlatitude and mlongitude. The division and township dialogs
 * report back through itemChoose and townitemChoose, and btnEvent reads the fields these fill to
 * pick a search. Each search posts a JSON body, decrypts and parses the reply into
 * AgentbyTownship, and hands the list to the adapter with the current coordinates.
 */
package com.pelridor.abcpay.new_ui.agent


import lib.network.connectivity.check.NetworkChecker
import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.CardView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast

import butterknife.BindView
import butterknife.OnClick

import com.pelridor.abcpay.App.AppConstants
import com.pelridor.abcpay.Crypt
import com.pelridor.abcpay.LocationTrack
import com.pelridor.abcpay.MapRoute
import com.pelridor.abcpay.R
import com.pelridor.abcpay.api.ApiService
import com.pelridor.abcpay.api.DataManager
import com.pelridor.abcpay.base.base_ui.BaseActivity
import com.pelridor.abcpay.locale.LocaleHelper
import com.pelridor.abcpay.model.local.AgentbyTownship
import com.pelridor.abcpay.model.local.DialogMessageModel
import com.pelridor.abcpay.model.local.ErrorMessage
import com.pelridor.abcpay.model.local.LogoutModel
import com.pelridor.abcpay.network.ProvideRetrofitGson
import com.pelridor.abcpay.new_ui.AuthActivity
import com.pelridor.abcpay.ui.fragment.search_div.SearchDivisonDialogFragment
import com.pelridor.abcpay.ui.fragment.search_township.SearchTownshipDialogFragment
import com.pelridor.abcpay.ui.home.HomeActivity
import com.pelridor.abcpay.ui.logout.LogoutMVpView
import com.pelridor.abcpay.ui.logout.LogoutPresenter
import com.pelridor.abcpay.utils.GooglePlayServiceHelper
import com.pelridor.abcpay.utils.Log
import com.pelridor.abcpay.utils.LogOutTimerUtil
import com.pelridor.abcpay.utils.PrefHelper
import com.pelridor.abcpay.utils.dialoghelper.DialogHelper
import com.pelridor.abcpay.utils.progress_utils.ProgressUtils
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.tbruyelle.rxpermissions2.RxPermissions
import me.myatminsoe.mdetect.MDetect
import me.myatminsoe.mdetect.Rabbit

import com.orhanobut.hawk.Hawk

import okhttp3.MediaType
import okhttp3.RequestBody

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response


/**
 * Serves as the callback target for both search dialogs, the result adapter, the logout timer and
 * presenter, and the Play services client, so all of them report back into the fields of this one
 * activity.
 */
class AgentFindActivity : BaseActivity(),
    SearchDivisonDialogFragment.chooseCallback,
    SearchTownshipDialogFragment.chooseCallback,
    AgnetFindAdapter.callback,
    LogOutTimerUtil.LogOutListener,
    LogoutMVpView,
    LocationListener,
    GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener {

    override fun layoutId(): Int = R.layout.activity_agent_search_blue

    private lateinit var progressUtils: ProgressUtils
    /**
     * Set by setTownshipname from the township dialog. It is reset to null when a new division is
     * chosen and when a nearby search starts, and search_township only sends a request while it is
     * non-null.
     */
    private var townshipid:Int? = null
    /**
     * Holds the English division name passed to setDivname. btnEvent checks it before opening the
     * township dialog and passes it in as divisionName.
     */
    private var townshipName:String? = null
    /**
     * Created in initRecyclerView during onCreate, so it exists before any search response can
     * call clear or setData on it.
     */
    private lateinit var adapter : AgnetFindAdapter
    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar
    @BindView(R.id.tvtoolbar)
    lateinit var tvtoolbar: TextView
    @BindView(R.id.tvdivision)
    lateinit var tvdivision: AppCompatTextView
    @BindView(R.id.tvtownship)
    lateinit var tvtownship:AppCompatTextView
    @BindView(R.id.rvresult)
    lateinit var rvresult:RecyclerView
    @BindView(R.id.txtnodata)
    lateinit var txtnodata:AppCompatTextView
    private lateinit var logoutpresenter:LogoutPresenter
    lateinit var logOutTimerUtil: LogOutTimerUtil
    /**
     * Non-null only when Hawk.contains("qwerpo12") was true in onCreate; the logout timer and the logout
     * request run only while it is set.
     */
    private var check:String? = null
    /**
     * Read from the intent extras; the value "home" makes both the Up button and the back key
     * start HomeActivity and finish, instead of calling onBackPressed.
     */
    private var screentype:String? = null
    /**
     * Captured once in onCreate with an empty-string default, so onDestroy can use language!!
     * without it being null.
     */
    private var language:String?  = null
    /**
     * Built only on the Play services path and left null otherwise; the lifecycle methods touch it
     * only after checking that checkplayservice is true.
     */
    var gac: GoogleApiClient? = null
    /**
     * Both intervals are 2000 ms and are used only by startLocationUpdates.
     */
    private val FASTEST_INTERVAL: Long = 2000
    private val UPDATE_INTERVAL: Long = 2000
    /**
     * Both coordinates start at 0.0, and btnEvent treats exactly 0.0 for both as "no location
     * yet". They reach the server and MapRoute through toString, e.g. "0.0".
     */
    var mlatitude: Double? = 0.0
    var mlongitude: Double? = 0.0
    private var usertype:String? = null
    var locationTrack : LocationTrack ? = null
    /**
     * Result of GooglePlayServiceHelper.checkPlayServices, which chooses between the
     * fused-provider path (true) and the LocationTrack path (false).
     */
    private var checkplayservice:Boolean? = null

    private var mLocation:android.location.Location? = null
    private var locationRequest: LocationRequest? = null

    /**
     * Built lazily on the first search, so no Retrofit service is created if the user never
     * searches.
     */
    private val myApiService: ApiService? by lazy {
        ProvideRetrofitGson.provideApiService(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A usertype of "agent" gives the action bar one background colour, and any other value,
        // including the empty default, gives the other.
        usertype = Hawk.get("logininroloe123", "")
        // Created before onStart, which may call startLogoutTimer on it.
        logOutTimerUtil = LogOutTimerUtil()
        DataManager(this.applicationContext)
        progressUtils = ProgressUtils(this)
        // toolbar is a lateinit bound view, so it must already be bound when super.onCreate
        // returns, or this access throws.
        setSupportActionBar(toolbar)
        if (usertype == "agent") {
            supportActionBar?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#F9A602")))
        } else {
            supportActionBar?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#2FC3FF")))
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = ""
        supportActionBar?.setHomeButtonEnabled(true)
        tvtoolbar.setTextColor(Color.parseColor("#ffffff"))
        tvtoolbar.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
        checkplayservice = GooglePlayServiceHelper.checkPlayServices(this)
        if (checkplayservice == false) {
            // Without Google Play services the location comes from LocationTrack
            reqpermission()
        } else {
            // Only builds the client here. onStart and onResume connect it, and onConnected then
            // calls permissionRequest, so location work on this path waits for the connection.
            val builder = GoogleApiClient.Builder(this)
            builder.addConnectionCallbacks(this)
            builder.addOnConnectionFailedListener(this)
            builder.addApi(LocationServices.API)
            gac = builder.build()
        }
        getSystemService("location") as LocationManager
        language = Hawk.get(AppConstants.localeName, "")
        val extras = intent.extras
        if (extras != null) {
            screentype = extras.getString("screentype")
        }
        if (screentype == "addcash") {
            tvtoolbar.text = getString(R.string.find_agent)
        } else {
            tvtoolbar.text = getString(R.string.find_agent).toString()
        }
        val locationExtras = intent.extras
        if (locationExtras != null) {
            locationExtras.getString("latitude")
            locationExtras.getString("longitude")
        }
        // The key's stored value is only kept as a marker; later code checks only whether check is
        // null.
        if (Hawk.contains("qwerpo12")) {
            check = Hawk.get("qwerpo12", "")
        }
        // The presenter is attached before the list is set up; doLogout needs logoutpresenter to
        // be initialised.
        intPresenter()
        initRecyclerView()
    }

    /**
     * A locale containing neither "english" nor "myanmar" falls back to English. The Myanmar text
     * is shown as is when MDetect.isUnicode() is true, otherwise it goes through
     * Rabbit.uni2zg. townId is stored so that search_township can search by it.
     */
    private fun setTownshipname(english:String, myanmar:String, townId:Int) {
        val loclanguage = Hawk.get(AppConstants.localeName, "")
        if (loclanguage.contains("english")) {
            tvtownship.text = english
        } else if (loclanguage.contains("myanmar")) {
            tvtownship.text = if (MDetect.isUnicode()) {
                myanmar
            } else {
                Rabbit.uni2zg(myanmar)
            }
        } else {
            tvtownship.text = english
        }
        townshipid = townId
    }

    /**
     * Offers only a positive button, which opens the system location settings. Nothing re-checks
     * location when the user returns, so a later permission request or nearby search has to read
     * it again.
     */
    private fun showLocationSettingsAlert() {
        val alertDialog = AlertDialog.Builder(this)
        // Setting dialog title
        alertDialog.setTitle("Enable Location")
        // Setting dialog message
        alertDialog.setMessage("Your Locations Settings is set to 'Off'.\nPlease Enable Location to " +
                "use this app")
        alertDialog.setPositiveButton("Location Settings"
        ) { _, _ ->
            val intent = Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            startActivity(intent)
        }
        alertDialog.show()
    }
    /**
     * error must be non-null, because error!! throws otherwise. Both dialog callbacks are empty,
     * so the dialog only shows the text.
     */
    private fun showHttpError(error: String?) {
        DialogHelper.showAlreadyRegMsgDialog(this,
                DialogMessageModel(error!!,"Warning", "","",
                    true),object : DialogHelper.DialogCallback {
                override fun cancelBtnPressed() {
                }
                override fun okBtnPressed(data: String) {
                }
            }
        )
    }
    /**
     * When NetworkChecker.isOnline() is false, no request is made and showError(noneValue) is shown instead.
     */
    private fun searchAgentByTownshipId(townshipId:Int){
        if (NetworkChecker.isOnline()){
            // The body is a one-key JSON object, e.g. {"township_id":12}, sent as text/plain
            // rather than application/json.
            val jsonObject = JSONObject()
            jsonObject.put("township_id",townshipId)
            val jsonRawBody = RequestBody
                .create(MediaType.parse("text/plain; charset=utf-8"), jsonObject.toString())
            myApiService!!.callagenttownshipsearch(jsonRawBody).enqueue(
                object : Callback<String> {
                    override fun onFailure(call: Call<String>?, t: Throwable?) {
                        // t!! assumes Retrofit always passes a throwable to onFailure.
                        Log.e("mylog","new error "+t!!.message)
                        showError(AppConstants.eightValue)
                    }

                    override fun onResponse(call: Call<String>?, response: Response<String>?) {
                        if (response?.isSuccessful == true){
                            // The body text goes through Crypt().decrypt, and the result must
                            // parse as a JSON object. It is then turned back into a string so Gson
                            // can map it to AgentbyTownship.
                            val data = Crypt().decrypt(response?.body().toString())
                            val json = JSONObject(data)
                            val township = com.google.gson.Gson().fromJson(json.toString(), AgentbyTownship::class.java)
                            // The old results are cleared before the empty check, so an empty
                            // reply also removes the previous list.
                            adapter.clear()
                            // township.data!! requires the reply to contain a data list, even an
                            // empty one.
                            if (township.data!!.size != 0){
                                txtnodata.visibility = View.GONE
                                // The current coordinates go along as strings, e.g. "16.8" and
                                // "96.1", or "0.0" when no location has been read.
                                adapter
                                    .setData(township.data!!, mlatitude.toString(),
                                        mlongitude.toString())
                            }else{
                                // An empty township result sets the no_search_result text
                                // explicitly, unlike the nearby search.
                                txtnodata.visibility = View.VISIBLE
                                txtnodata.text = getString(R.string.no_search_result).toString()
                            }

                        }else{
                            // 404 and 500 both show the internal server error message. Any other
                            // code is read as an ErrorMessage, and a body that cannot be read or
                            // parsed shows the internal server error message.
                            when (response!!.code()) {
                                404 -> {
                                    val message = getString(R.string.internal_server_error)
                                    showHttpError(message)
                                }
                                500 -> {
                                    val message = getString(R.string.internal_server_error)
                                    showHttpError(message)
                                }
                                else -> {
                                    val gson = com.google.gson.GsonBuilder().create()
                                    var mError = ErrorMessage()
                                    try {
                                        mError = gson.fromJson(response.errorBody()!!.string(), ErrorMessage::class.java)
                                        showHttpError(mError.error)
                                    } catch (e: Exception) {
                                        showHttpError(getString(R.string.internal_server_error))
                                    }
                                }
                            }
                        }
                    }

                }
            )
        }else{
            showError(AppConstants.noneValue)
        }
    }

    /**
     * Both dialogs use the same fragment tag "search__dialog_fragment".
     */
    private fun searchDivisionView(){
        val fragment = SearchDivisonDialogFragment()
        fragment.setCallback(this)
        fragment.show(supportFragmentManager,"search__dialog_fragment")
    }
    private fun searchTownshipView(divisionName: String){
        // divisionName is the English division name taken from townshipName by btnEvent.
        val fragment = SearchTownshipDialogFragment(divisionName)
        fragment.setCallback(this)
        fragment.show(supportFragmentManager,"search__dialog_fragment")
    }

    /**
     * Same flow as the township search, but the coordinates are sent as strings, e.g.
     * {"latitude":"16.8","longitude":"96.1"}. When NetworkChecker.isOnline() is false, nothing is shown at
     * all.
     */
    private fun serchNearbyAgent(lat:String,lng:String){
        if (NetworkChecker.isOnline()){
            val jsonObject = JSONObject()
            jsonObject.put("latitude",lat)
            jsonObject.put("longitude",lng)
            val jsonRawBody = RequestBody
                .create(MediaType.parse("text/plain; charset=utf-8"), jsonObject.toString())
            myApiService!!.callnearbyagent(jsonRawBody).enqueue(
                object : Callback<String> {
                    override fun onFailure(call: Call<String>?, t: Throwable?) {
                        Log.e("mylog","new error "+t!!.message)
                        showError(AppConstants.eightValue)
                    }

                    override fun onResponse(call: Call<String>?, response: Response<String>?) {
                        if (response?.isSuccessful == true){
                            val data = Crypt().decrypt(response?.body().toString())
                            val json = JSONObject(data)
                            val township = com.google.gson.Gson().fromJson(json.toString(), AgentbyTownship::class.java)
                            adapter.clear()
                            if (township.data!!.size != 0){
                                txtnodata.visibility = View.GONE
                                adapter.setData(township.data!!, mlatitude.toString(),
                                    mlongitude.toString())
                            }else{
                                // Only visibility changes here, so txtnodata keeps whatever text
                                // it already had, such as the layout text or an earlier
                                // no_search_result.
                                txtnodata.visibility = View.VISIBLE
                            }

                        }else{
                            // Error codes are handled exactly as in searchAgentByTownshipId.
                            when (response!!.code()) {
                                404 -> {
                                    val message = getString(R.string.internal_server_error)
                                    showHttpError(message)
                                }
                                500 -> {
                                    val message = getString(R.string.internal_server_error)
                                    showHttpError(message)
                                }
                                else -> {
                                    val gson = com.google.gson.GsonBuilder().create()
                                    var mError = ErrorMessage()
                                    try {
                                        mError = gson.fromJson(response.errorBody()!!.string(), ErrorMessage::class.java)
                                        showHttpError(mError.error)
                                    } catch (e: Exception) {
                                        showHttpError(getString(R.string.internal_server_error))
                                    }
                                }
                            }
                        }
                    }

                }
            )
        }
    }

    /**
     * This is the Play services path. Location updates are started whether or not a first location
     * was returned, but the coordinates are copied only when it is non-null. If both permission.granted
     * and permission.shouldShowRequestPermissionRationale are false, nothing happens.
     */
    @SuppressLint("MissingPermission")
    private fun permissionRequest(){
        // requestEachCombined emits a single result for both location permissions; granted is true
        // only when both are granted.
        RxPermissions(this)
            .requestEachCombined(Manifest.permission.ACCESS_FINE_LOCATION
                , Manifest.permission.ACCESS_COARSE_LOCATION)
            .subscribe { permission ->
                if (permission.granted) {
                    if (isLocationEnabled()) {
                        // getLastLocation needs a connected gac; this runs from onConnected, or
                        // from the retry dialog after a connection has been made.
                        mLocation = LocationServices.FusedLocationApi.getLastLocation(gac)

                        if (mLocation == null) {
                            startLocationUpdates()
                        }
                        if (mLocation != null) {
                            startLocationUpdates()
                            mlatitude = mLocation!!.latitude
                            mlongitude = mLocation!!.longitude
                        }
                    } else {
                        checkLocation()
                    }
                } else if (permission.shouldShowRequestPermissionRationale) {
                    // Both buttons ask for the permissions again, so the dialog comes back until
                    // access is granted or permission.shouldShowRequestPermissionRationale is false.
                    DialogHelper.showAlreadyRegMsgDialog(this,
                        DialogMessageModel("Can not Continue without permission.",
                            "Warning!", "","",
                            true),object : DialogHelper.DialogCallback {
                            override fun cancelBtnPressed() {
                                permissionRequest()
                            }

                            override fun okBtnPressed(data: String) {
                                permissionRequest()
                            }
                        }
                    )
                }
            }
    }

    /**
     * Callers ignore the returned value; the call is made only for its side effect of showing the
     * settings alert when both providers are off.
     */
    private fun checkLocation(): Boolean {
        if (!isLocationEnabled()) {
            showLocationSettingsAlert()
        }

        return isLocationEnabled()
    }
    /**
     * Both buttons reopen the division dialog, so after a network or offline error the user is
     * sent back to choosing a division.
     */
    private fun showError(code:Int){
        val messageString = progressUtils.getErrorMessage(code)
        DialogHelper.showAlreadyRegMsgDialog(this,
            DialogMessageModel(messageString,"Warning", "",
                "",true),object : DialogHelper.DialogCallback {
                override fun cancelBtnPressed() {
                    searchDivisionView()
                }
                override fun okBtnPressed(data: String) {
                    searchDivisionView()
                }
            })
    }
    /**
     * Uses the same null check on check as the timer calls, so no logout request is made when
     * check was never set.
     */
    override fun doLogout() {
        if (check != null){
            logoutpresenter.requestLogout()
        }
    }
    /**
     * Sets a vertical LinearLayoutManager, not reversed, and registers this activity as the
     * adapter callback, so taps on rows arrive at callaction and itemClick.
     */
    private fun initRecyclerView(){
        val loclanguage = Hawk.get(AppConstants.localeName, "")
        adapter = AgnetFindAdapter()
        rvresult.layoutManager = LinearLayoutManager(this,
            LinearLayoutManager.VERTICAL, false)
        rvresult.adapter = adapter
        adapter.setCallback(this)
    }

    private fun phoneCall(phone:String?){
        // ACTION_DIAL only opens the dialer with the number filled in. A null phone produces the
        // text "tel:null".
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
        startActivity(intent)
    }

    /**
     * Up is routed like the back key in onKeyDown. The super result is still returned even after
     * Up has been handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {

                if (screentype == "home"){

                    val intent = Intent(this@AgentFindActivity, HomeActivity::class.java)
                    startActivity(intent)
                    finish()
                }else{
                    onBackPressed()
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }
    /**
     * Location counts as enabled when either the GPS or the network provider is on.
     */
    private fun isLocationEnabled(): Boolean {
        val locationManager = getSystemService("location") as LocationManager
        return (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
    }
    /**
     * This is the LocationTrack path. It reads the coordinates once when permission is granted and
     * does not start continuous updates.
     */
    private fun reqpermission(){
        RxPermissions(this)
            .requestEachCombined(Manifest.permission.ACCESS_FINE_LOCATION
                , Manifest.permission.ACCESS_COARSE_LOCATION)
            .subscribe { permission ->
                if (permission.granted) {
                    if (isLocationEnabled()) {
                        locationTrack = LocationTrack(this)
                        if (locationTrack!!.canGetLocation()) {
                            mlatitude = locationTrack!!.getLatitude()
                            mlongitude = locationTrack!!.getLongitude()
                        } else {
                            locationTrack!!.showSettingsAlert()
                        }
                    } else {
                        checkLocation()
                    }
                } else if (permission.shouldShowRequestPermissionRationale) {

                    // As in permissionRequest, both buttons ask again, so the dialog returns until
                    // access is granted or the rationale flag is false.
                    DialogHelper.showAlreadyRegMsgDialog(this,
                        DialogMessageModel("Can not Continue without permission.",
                            "Warning!"
                            , "","",true),object : DialogHelper.DialogCallback {
                            override fun cancelBtnPressed() {
                                reqpermission()
                            }

                            override fun okBtnPressed(data: String) {
                                reqpermission()
                            }
                        })
                }
            }
    }


    /**
     * Follows the same locale rule as setTownshipname, but stores the English name in townshipName
     * whatever locale is shown, so the township dialog always receives the English division name.
     */
    private fun setDivname(divName:String, myanmar:String) {
        val loclanguage = Hawk.get(AppConstants.localeName, "")
        if (loclanguage.contains("english")) {
            tvdivision.text = divName
        }else if (loclanguage.contains("myanmar")){
            tvdivision.text = if (MDetect.isUnicode()) {
                myanmar
            }else{
                Rabbit.uni2zg(myanmar)
            }
        }else{
            tvdivision.text = divName
        }
        townshipName = divName
    }

    /**
     * Ends what onStart began: the Play services connection and the logout timer.
     */
    override fun onStop() {
        super.onStop()
        if (checkplayservice == true){
            gac!!.disconnect()
        }
        if (check != null){
            logOutTimerUtil.stopLogoutTimer()
        }
    }
    /**
     * Consumes the back key by returning true, so the framework's own back handling runs only
     * through the explicit onBackPressed call.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (screentype == "home"){

                val intent = Intent(this@AgentFindActivity, HomeActivity::class.java)
                startActivity(intent)
                finish()
            }else{
                onBackPressed()
            }

            return true
        }
        return super.onKeyDown(keyCode, event)
    }
    /**
     * gac.connect() runs only when gac.isConnected is false. onStart calls gac.connect() without that check.
     */
    override fun onResume() {
        super.onResume()
        if (checkplayservice == true){
            if (!gac!!.isConnected) {
                gac!!.connect()
            }
        }

    }
    /**
     * Connects on each start; onResume connects again only if the client is not already connected.
     */
    override fun onStart() {
        super.onStart()
        if (checkplayservice == true){
            gac?.connect()
        }
        if (check != null){
            logOutTimerUtil.startLogoutTimer(this,this)
        }

    }

    /**
     * Calls startLogoutTimer again on every touch or key event while check is set, so the timer is
     * started afresh by each interaction.
     */
    override fun onUserInteraction() {
        super.onUserInteraction()
        if (check != null){
            logOutTimerUtil.startLogoutTimer(this,this)
        }

    }
    /**
     * When the locale read in onCreate contained "myanmar", it writes "myanmar" back, sets the
     * Myanmar preference and reapplies the locale before the activity goes.
     */
    override fun onDestroy() {
        if (language!!.contains("myanmar")){
            Hawk.put(AppConstants.localeName,"myanmar")
            PrefHelper.getInstance().setMmLanguage(true)
            LocaleHelper.setLocale(this, LocaleHelper.getLanguage2(this))
        }
        super.onDestroy()

    }

    override fun onLocationChanged(location: android.location.Location?) {
    }

    /**
     * Asks for high-accuracy fixes every 2000 ms and delivers them to this activity as the
     * LocationListener. It returns early only when both fine and coarse location are denied.
     */
    @SuppressLint("MissingPermission")
    protected fun startLocationUpdates() {
        // Create the location request
        locationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setFastestInterval(FASTEST_INTERVAL)
                .setInterval(UPDATE_INTERVAL)
        // Request location updates
        if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return
        }
        LocationServices.FusedLocationApi.requestLocationUpdates(gac, locationRequest, this)
    }

    /**
     * Sends the chosen agent and the current coordinates to MapRoute as string extras.
     * item.latitude and item.longitude must be non-null because of the !! operators.
     */
    override fun callaction(item: AgentbyTownship.AgentTownshipData) {
        val intent = Intent(this, MapRoute::class.java)
        intent.putExtra("id", item.id.toString())
        intent.putExtra("latitude", item.latitude!!.toString())
        intent.putExtra("longitude", item.longitude!!.toString())
        intent.putExtra("name", item.name.toString())
        intent.putExtra("phone", item.phone.toString())
        intent.putExtra("address", item.officeAddress_en)
        intent.putExtra("currentlati", mlatitude.toString())
        intent.putExtra("currentlongi", mlongitude.toString())
        startActivity(intent)
    }

    /**
     * Asks for CALL_PHONE before opening the dialer; if it is denied, nothing happens.
     */
    override fun itemClick(item: AgentbyTownship.AgentTownshipData) {
        RxPermissions(this)
            .request(Manifest.permission.CALL_PHONE)
            .subscribe { permission: Boolean? ->
                if (permission == true) {
                    phoneCall(item.phone)
                }
            }
    }

    /**
     * Runs the permission request on every connection, including reconnects after onResume or
     * onConnectionSuspended.
     */
    override fun onConnected(bundle: Bundle?) {
        if (checkplayservice == true){
            permissionRequest()
        }

    }

    /**
     * Reconnects right away after a suspension, which leads to onConnected and a new permission
     * request.
     */
    override fun onConnectionSuspended(i: Int) {
        if (checkplayservice == true){
            gac!!.connect()
        }
    }

    override fun onConnectionFailed(p0: ConnectionResult) {
        // Shows the ConnectionResult text in a long toast; nothing switches over to the
        // LocationTrack path.
        Toast.makeText(this, "onConnectionFailed: \n$p0",
                Toast.LENGTH_LONG).show()
    }

    /**
     * A new division makes any earlier township choice invalid, so the township label and
     * townshipid are reset before the division is stored.
     */
    override fun itemChoose(choose: String, choosemm: String) {
        tvdivision.error = null
        tvtownship.text = getString(R.string.select_township).toString()
        townshipid = null
        setDivname(choose,choosemm)
    }

    override fun townitemChoose(choose: String, choosemm: String, townid:Int) {
        tvtownship.error = null
        setTownshipname(choose,choosemm,townid)

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        LocaleHelper.onAttach(this)
    }

    /**
     * Attaches this activity as the view of the logout presenter, so scuccesslogout is called on
     * it.
     */
    fun intPresenter(){
        logoutpresenter = LogoutPresenter(this)
        logoutpresenter.attachView(this)

    }

    override fun scuccesslogout(logoutmodel: LogoutModel) {
        val intent = Intent(this@AgentFindActivity, AuthActivity::class.java)
        // set the new task and clear flags
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    @OnClick(R.id.submit,
        R.id.search_township
        ,R.id.search_division,R.id.submittownship)
    /**
     * One handler serves four buttons. submit opens the division dialog, search_division opens the
     * township dialog, submittownship runs a nearby search and search_township searches by
     * township.
     */
    fun btnEvent(view:View) {
        when (view.id) {
            R.id.submit -> {
                // cardDivision is disabled, and the delayed runnable re-enables it after 3000 ms.
                findViewById<CardView>(R.id.cardDivision).isEnabled = false
                Handler().postDelayed({
                    findViewById<CardView>(R.id.cardDivision).isEnabled = true
                }, 3000L)
                searchDivisionView()
            }

            R.id.search_division -> {
                // `or` evaluates both sides and treats the text "null" like a missing division; in
                // either case the township dialog stays closed.
                if ((townshipName == null) or (townshipName == "null")){
                    tvdivision.error = getString(R.string.enter_division_msg).toString()
                    Toast.makeText(this, getString(R.string.enter_division_msg).toString(),
                        Toast.LENGTH_LONG).show()
                }else{
                    findViewById<CardView>(R.id.cardTownship).isEnabled = false
                    Handler().postDelayed({
                        findViewById<CardView>(R.id.cardTownship).isEnabled = true
                    }, 3000L)
                    searchTownshipView(townshipName!!)
                }

            }
            // A nearby search clears both selections and their errors first, so the division and
            // township fields return to their prompts.
            R.id.submittownship -> {
                tvdivision.error = null
                tvtownship.error = null
                tvdivision.text = getString(R.string.select_division).toString()
                tvtownship.text = getString(R.string.select_township).toString()
                townshipid = null
                townshipName = null
                // Exactly 0.0 for both coordinates means no fix has been stored yet, so
                // LocationTrack is tried once. If it cannot get a location, the settings alert is
                // shown and the search still goes out with "0.0", "0.0".
                if (mlatitude == 0.toDouble() && mlongitude == 0.toDouble()) {
                    Log.d("mylog", "zero ")
                    locationTrack = LocationTrack(this)
                    if (locationTrack!!.canGetLocation()) {
                        mlatitude = locationTrack!!.getLatitude()
                        mlongitude = locationTrack!!.getLongitude()
                    } else {
                        locationTrack!!.showSettingsAlert()
                    }
                }
                serchNearbyAgent( mlatitude.toString(), mlongitude.toString())
            }
            R.id.search_township -> {
                // With no township chosen, the township error is always shown, and the toast names
                // whichever step is missing: the division if townshipName is null, otherwise the
                // township.
                if (townshipid != null){
                    searchAgentByTownshipId(townshipid!!)
                }else{
                    tvtownship.error =  getString(R.string.enter_township_msg).toString()
                    if ((townshipName == null)){
                        tvdivision.error = getString(R.string.choose_division_msg).toString()
                        Toast.makeText(this, getString(R.string.choose_division_msg).toString(),
                            Toast.LENGTH_LONG).show()
                    }else{
                        Toast.makeText(this, getString(R.string.enter_township_msg).toString(),
                            Toast.LENGTH_LONG).show()
                    }

                }
            }
        }
    }

}
