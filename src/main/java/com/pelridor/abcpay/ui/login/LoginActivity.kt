/*
 * Runs the sign-in screen: it reads a phone number and password, or replays a stored encrypted
 * password after a fingerprint prompt, and sends them to LoginPresenter together with location,
 * device id and network type. Location comes from one of two paths chosen once in onCreate: a
 * GoogleApiClient fused-location client when Play services are available, or LocationTrack
 * otherwise. The presenter answers through the LoginMvpView callbacks. showSuccess saves the
 * profile into Hawk, and navigateAfterLogin then picks the next screen from notification extras or
 * from the deep link parsed in onCreate.
 */
package com.pelridor.abcpay.ui.login


import lib.network.connectivity.check.NetworkChecker
import android.Manifest
import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatEditText
import android.telephony.TelephonyManager
import android.text.InputType
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.pelridor.abcpay.App.AppConstants
import com.pelridor.abcpay.Crypt
import com.pelridor.abcpay.LocationTrack
import com.pelridor.abcpay.R
import com.pelridor.abcpay.api.DataManager
import com.pelridor.abcpay.base.base_ui.BaseActivity
import com.pelridor.abcpay.locale.LocaleHelper
import com.pelridor.abcpay.model.local.DialogMessageModel
import com.pelridor.abcpay.model.local.LoginModel
import com.pelridor.abcpay.ui.abc_payment.ABCPaymentCode
import com.pelridor.abcpay.ui.forgotpassword.ForgotPassword
import com.pelridor.abcpay.ui.fragment.hotline.HotlineDialogFragment
import com.pelridor.abcpay.ui.home.HomeActivity
import com.pelridor.abcpay.ui.noti.NotiDetail
import com.pelridor.abcpay.ui.noti.UploadPaymentSlipComplete
import com.pelridor.abcpay.ui.transaction.TransactionDetail
import com.pelridor.abcpay.utils.GooglePlayServiceHelper
import com.pelridor.abcpay.utils.Log
import com.pelridor.abcpay.utils.LoginCompleteFingerPrint
import com.pelridor.abcpay.utils.MyFingerPrintBase
import com.pelridor.abcpay.utils.RootUtils
import com.pelridor.abcpay.utils.Session
import com.pelridor.abcpay.utils.dialoghelper.DialogHelper
import com.pelridor.abcpay.utils.dynamic.MyStringUty
import com.pelridor.abcpay.utils.progress_utils.ProgressUtils
import com.pelridor.abcpay.utils.view.ViewHelper
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices

import com.orhanobut.hawk.Hawk
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions

import java.util.regex.Pattern

/**
 * State lives in fields. The notification extras and the parsed deep link decide the target in
 * navigateAfterLogin. latitude, longitude, deviceId and networktype are filled asynchronously and
 * read whenever login runs.
 */
class LoginActivity : BaseActivity() , LoginMvpView , GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
    com.google.android.gms.location.LocationListener, HotlineDialogFragment.chooseCallback,
    LoginCompleteFingerPrint {

    /**
     * These views are bound by ButterKnife.bind in onCreate, so nothing may touch them before that
     * call.
     */
    @BindView(R.id.edphone)
    lateinit var edphone: AppCompatEditText
    @BindView(R.id.edpass)
    lateinit var edpass: AppCompatEditText
    @BindView((R.id.loginbtn))
    lateinit var loginbtn: AppCompatButton
    @BindView(R.id.probarlogin)
    lateinit var progressBar: ProgressBar

    /**
     * A new request is created on every startLocationUpdates call.
     */
    private var locationRequest: LocationRequest? = null
    /**
     * gac is built only when checkplayservice is true, so the gac!! uses in the lifecycle methods
     * are each guarded by that check.
     */
    var gac: GoogleApiClient? = null
    private lateinit var presenter : LoginPresenter
    private var noti: String? = null
    private var nid: String? = null
    private var noti_id: String? = null
    /**
     * This is null until onCreate sets it. Every reader compares it with == true or == false, so
     * null matches neither branch.
     */
    private var checkplayservice: Boolean? = null
    private var mLocation: Location? = null
    var locationTrack: LocationTrack? = null
    /**
     * This is set only when online and the active network is Wi-Fi or mobile. Otherwise it keeps
     * its earlier value, which starts as null.
     */
    var networktype: String? = null
    /**
     * Holds the third and fourth characters of "09" plus the typed number. btnEvent and
     * validatePhoneAndLogin write it to spot a number that already starts with 09.
     */
    private var first : String? = null
    private var second : String? = null

    private var abcinvoice_no : String? = null
    private var datalink : String? = null
    private var deviceId: String? = null
    /**
     * Both intervals are 2000 ms and feed the LocationRequest built in startLocationUpdates.
     */
    private val updateInterval: Long = (1000 * 2).toLong()  /* 2 sec */
    private val fastestInterval: Long = (1000 * 2).toLong() /* 2 sec */
    private lateinit var progressUtils: ProgressUtils

    /**
     * login treats latitude and longitude both being exactly 0.0 as "no fix yet" and then retries
     * with LocationTrack.
     */
    var latitude : Double? = 0.0
    var longitude : Double? = 0.0
    private var datetime: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_login
    }

    override fun initPresenter() {
        presenter = LoginPresenter(this)
        presenter.attachView(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        LocaleHelper.onAttach(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ButterKnife.bind(this)
        // The fingerprint prompt starts when "fingercheck" was never stored. If the key exists,
        // the prompt starts only when its value is the string "true". A successful scan arrives in
        // onLoginCodeCompleteWithFingerPrint.
        if(Hawk.contains("fingercheck")){
            @SuppressLint("CommitPrefEdits")
            val panelstatus = Hawk.get("fingercheck", "") as String
            if (panelstatus == "true") {
                val fp = MyFingerPrintBase(this)
                fp.authenticate(this)
            }
        } else {
            val fp = MyFingerPrintBase(this)
            fp.authenticate(this)
        }

        ViewHelper
            .setButtonColor(
                this, loginbtn, ContextCompat.getColor(
                    this,
                    R.color.orange2
                )
            )
        Session(this)


        val qrintent = this.intent
        val b = qrintent.extras
        if (b != null) {
            b.getString("latitude")
            b.getString("longitude")
        }

        // These extras are read only here. navigateAfterLogin uses them after a successful login
        // to open the screen the notification points to.
        val extras = intent.extras
        if(extras != null){
            noti = extras.getString("noti")
            nid = extras.getString("id")
            noti_id = extras.getString("noti_id")
            datetime = extras.getString("datetime")
        }

        // The result picks the location path for the whole activity. Without Play services,
        // LocationTrack is used after a permission request. With Play services, gac is built here
        // and connected in onStart, and onConnected then asks for permission.
        checkplayservice = GooglePlayServiceHelper.checkPlayServices(this)
        if(checkplayservice == false){
            requestTrackingPermission()
        } else {

            gac = GoogleApiClient.Builder(this).also {
                it.addConnectionCallbacks(this)
                it.addOnConnectionFailedListener(this)
                it.addApi(LocationServices.API)
            }.build()
        }


        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager

        // Prefills the phone field from the saved number, stripping its leading "09". For example,
        // a stored "0912345678" shows as "12345678", and btnEvent adds "09" back on login. A
        // stored value that does not start with "09" leaves the field empty.
        if(Hawk.contains("ph1234")){
            @SuppressLint("CommitPrefEdits")
            val namestore = Hawk.get("ph1234", "") as String
            // These locals shadow the first and second fields, which are left untouched here.
            val first = namestore.substring(0,1)
            val second = namestore.substring(1,2)
            if(first == "0" && second == "9"){
                val nn = namestore.substring(2)
                edphone.requestFocus()
                edphone.setText(nn)

                // Posting defers the cursor move until after this onCreate pass, so setSelection
                // sees the text that was just set.
                edphone.post { moveCursorToEnd() }
            }


        }
        // The presenter is created here, before onStart, because onStart calls attachView on the
        // lateinit presenter.
        initPresenter()
        initViews()

        // parseDeepLink fills abcinvoice_no or datalink, which navigateAfterLogin reads later.
        parseDeepLink()

    }

    private fun moveCursorToEnd(){
        edphone.setSelection(edphone.text!!.length)
    }

    @SuppressLint("MissingPermission")
    private fun requestLocationPermission() {
        // requestEachCombined emits one Permission for both location permissions. Its granted flag
        // is true only when both are granted.
        val rxPermissions = RxPermissions(this)
        rxPermissions
            .requestEachCombined(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .subscribe { granted -> handleLocationPermission(granted) }

    }

    private fun handleLocationPermission(granted: Permission) {
        if (granted.granted) {
            // `b` is true if the user granted the permission.
            // `c` is true if the user denied the permission without checking "Never ask again".
            if (isLocationEnabled()) {
                // The last known location can be null, for example when no fix has been cached
                // yet.
                mLocation = LocationServices.FusedLocationApi.getLastLocation(gac)

                // Updates start in both cases. Only a non-null cached fix sets latitude and
                // longitude here; later fixes from onLocationChanged go only to updateUI.
                if(mLocation == null)
                    startLocationUpdates()
                if (mLocation != null) {
                    startLocationUpdates()
                    //Getting longitude and latitude
                    updateUI(mLocation!!)
                    latitude = mLocation!!.latitude
                    longitude = mLocation!!.longitude
                }
            } else {
                checkLocationEnabled()
            }

        } else if (granted.shouldShowRequestPermissionRationale) {
            // On a denial where the system would still show the dialog again, both buttons of the
            // warning re-request the permission, so the user is asked again until they grant or
            // deny permanently.
            DialogHelper.showAlreadyRegMsgDialog(this, DialogMessageModel("Can not Continue without permission.", "Warning!", "", "", true), object : DialogHelper.DialogCallback{
                override fun okBtnPressed(data: String) {
                    requestLocation()
                }

                override fun cancelBtnPressed() {
                    requestLocation()
                }

            })
        } else {
            // A permanent denial only logs here, leaving latitude and longitude at 0.0.
            Log.d("mylog", "not granted ")
        }

    }

    private fun requestTrackingPermission() {
        val rxPermissions = RxPermissions(this)
        rxPermissions
            .requestEachCombined(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .subscribe { granted -> handleTrackingPermission(granted) }

    }

    /**
     * This mirrors handleLocationPermission for the path without Play services. It uses
     * LocationTrack instead of the fused API and does nothing on a permanent denial.
     */
    private fun handleTrackingPermission(granted: Permission) {
        if (granted.granted) {
            // `b` is true if the user granted the permission.
            // `c` is true if the user denied the permission without checking "Never ask again".
            if (isLocationEnabled()) {
                locationTrack = LocationTrack(this)

                // When no location can be read, latitude and longitude stay at their previous
                // values, and login will try LocationTrack again if both are 0.0.
                if (locationTrack!!.canGetLocation()) {
                    latitude = locationTrack!!.getLatitude()
                    longitude = locationTrack!!.getLongitude()
                } else {
                    locationTrack!!.showSettingsAlert()
                }
            } else {
                checkLocationEnabled()
            }

        } else if (granted.shouldShowRequestPermissionRationale) {
            DialogHelper.showAlreadyRegMsgDialog(this, DialogMessageModel("Can not Continue without permission.", "Warning!", "", "", true), object : DialogHelper.DialogCallback{
                override fun okBtnPressed(data: String) {
                    requestTrackingPermission()
                }

                override fun cancelBtnPressed() {
                    requestTrackingPermission()
                }

            })
        }

    }

    @SuppressLint("CheckResult", "MissingPermission", "HardwareIds")
    fun requestPhoneStatePermission(){
        val rxPermissions = RxPermissions(this)
        rxPermissions
            .request(Manifest.permission.READ_PHONE_STATE)
            .subscribe { granted -> readDeviceId(granted) }
    }

    private fun readDeviceId(granted: Boolean) {
        if(granted) {
            val telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

            // The identifier source depends on API level. Android 10 and later read
            // Settings.Secure.ANDROID_ID, 8 and 9 use getImei, and older versions use getDeviceId.
            // The result is passed to userLogin and to OTPapprove as "subsrciberid".
            val imei = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                    Settings.Secure.getString(this.contentResolver,
                        Settings.Secure.ANDROID_ID)
                }
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> telephonyManager.getImei()
                else -> {
                    telephonyManager.getDeviceId()
                }
            }

            // deviceId stays null when the permission is refused, and then login requests the
            // permission instead of logging in.
            deviceId = imei

            Log.d("mylog", "ime i $imei")
        }
    }




    @SuppressLint("MissingPermission")
    private fun resetLoginState() {

    }

    private fun updateUI(loc: Location) {
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Location is checked twice: before showing the dialog and for the return value. Because the
     * dialog is not modal, the returned value reflects the state before the user acts.
     */
    private fun checkLocationEnabled() : Boolean{

        if (!isLocationEnabled())
            showLocationSettingsDialog()

        return isLocationEnabled()
    }

    private fun parseDeepLink() {
        Log.d("mylog", "data link")
        // This is the URI the activity was launched with. It is null for a normal launch, and then
        // both abcinvoice_no and datalink stay null.
        val appLinkData: Uri? = intent.data
        if (appLinkData != null) {
            Log.d("mylog", "data link" + appLinkData)
            val xx = appLinkData.toString()


            if(xx.contains("abcpayment")){
                // matches() must cover the whole string, and group 2 is the run of digits after
                // "/payment/abcpayment/". For a link ending in "/payment/abcpayment/4521" the
                // invoice becomes "4521". Any trailing query leaves abcinvoice_no null, and an
                // empty digit run gives "".
                val pattern = Pattern.compile("(.*)\\/\\/www.wallet.example\\/payment\\/abcpayment\\/([0-9]*)")
                val matcher = pattern.matcher(xx)
                if (matcher.matches())
                    abcinvoice_no = matcher.group(2)

            }else {
                // Any other link is kept whole and passed to HomeActivity as the "link" extra
                // after login.
                datalink = xx
            }

        }
    }

    /**
     * The READ_PHONE_STATE request at the end runs at startup so deviceId is usually ready before
     * the first login attempt.
     */
    private fun initViews() {
        DataManager(applicationContext)
        val progressDialog = ProgressDialog(this)
        progressUtils = ProgressUtils(this)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.title = ""

        /* Phone number input */
        edphone.inputType = InputType.TYPE_CLASS_PHONE

        requestPhoneStatePermission()

    }

    /**
     * Location counts as enabled when either the GPS or the network provider is on.
     */
    private fun isLocationEnabled(): Boolean {
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    private fun showLocationSettingsDialog() {
        val builder = AlertDialog.Builder(this)
        // The dialog has only a positive button, which opens the system location settings.
        builder.setTitle("Enable Location").setMessage("Your Locations Settings is set to 'Off'.\nPlease Enable Location to use this app")
            .setPositiveButton("Location Settings") { paramDialogInterface, paramInt -> openLocationSettings(paramDialogInterface, paramInt) }

        builder.show()
    }


    private fun openLocationSettings(paramDialogInterface: DialogInterface, paramInt: Int) {
        val localIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        startActivity(localIntent)
    }


    /**
     * ButterKnife routes clicks from the login, register and forgot-password buttons here, and the
     * branch is chosen by view id.
     */
    @OnClick(R.id.loginbtn, R.id.btnReg, R.id.loginforgot)
    fun btnEvent(view: View) {


        when (view.id) {
            R.id.loginbtn -> {

                val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

                // The network type is refreshed on every press, before validation, so a failed
                // validation still updates networktype.
                if (NetworkChecker.isOnline()) {
                    val activeNetwork: NetworkInfo? = manager.activeNetworkInfo
                    if (activeNetwork != null) {
                        if (activeNetwork?.type == ConnectivityManager.TYPE_WIFI) {

                            networktype = activeNetwork?.typeName
                        }
                        else if (activeNetwork?.type == ConnectivityManager.TYPE_MOBILE) {

                            networktype = activeNetwork?.typeName
                        }
                    }
                }

                when {
                    // Checks run in order: an empty phone field shows its error first. The
                    // password is checked only after the phone field has text.
                    edphone.text!!.isEmpty() -> edphone.error = "Phone Number is required"
                    edpass.text!!.isEmpty() -> {
                        edpass.requestFocus()
                        edpass.error = "Password is required"
                    }
                    else -> {

                        prepareLogin()
                        // The field is meant to hold the number without "09". If the user typed
                        // "0912345678" anyway, x is "090912345678", first and second read "0" and
                        // "9", and "0912345678" is sent. Typing "12345678" makes x "0912345678",
                        // and that is sent.
                        val x = "09" + edphone.text.toString()
                         first = x.substring(2,3)
                         second = if (x.length > 3) x.substring(3,4) else ""
                        if(first == "0" && second == "9"){

                            val xxx = x.substring(2)
                            // Removes the duplicate "09" from the field itself, so the next
                            // attempt sees the short form.
                            edphone.setText(edphone.text!!.delete(0,2))
                            val login = findViewById<AppCompatButton>(R.id.loginbtn)
                            login.isEnabled = false

                            // The login button stays disabled for 2000 ms to block repeated
                            // presses while the request starts.
                            Handler().postDelayed(this::delayEnableLoginButtonFromLink,2000)



                        login(xxx, edpass.text.toString(),networktype)
                        }else {
                            val login = findViewById<AppCompatButton>(R.id.loginbtn)
                            login.isEnabled = false

                            Handler().postDelayed(this::delayEnableLoginButtonAfterError,2000)
                            login(x, edpass.text.toString(),networktype)
                        }
                    }
                }

            }
            // The register button is disabled for 2000 ms, and confirming the dialog opens the
            // hotline dialog.
            R.id.btnReg -> {

                val reg = findViewById<AppCompatButton>(R.id.btnReg)
                reg.isEnabled = false

                Handler().postDelayed(this::enableRegisterButton,2000)


                DialogHelper.showMobileConfirmDialog(this, object : DialogHelper.DialogCallback{
                    override fun okBtnPressed(data: String) {
                        showHotlineDialog()
                    }

                    override fun cancelBtnPressed() {

                    }

                })
            }
            // Forgot-password starts its own screen and leaves this activity in place.
            R.id.loginforgot -> startActivity(Intent(this, ForgotPassword::class.java))

        }
    }


    /**
     * Used by the fingerprint path. It applies the same "09" handling as btnEvent but skips the
     * empty-password check, and takes the password decrypted from Hawk instead of the field.
     */
    private fun validatePhoneAndLogin(password: String?) {

        val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        if (NetworkChecker.isOnline()) {
            val activeNetwork: NetworkInfo? = manager.activeNetworkInfo
            if (activeNetwork != null) {
                if (activeNetwork?.type == ConnectivityManager.TYPE_WIFI) {

                    networktype = activeNetwork?.typeName
                }
                else if (activeNetwork?.type == ConnectivityManager.TYPE_MOBILE) {

                    networktype = activeNetwork?.typeName
                }
            }
        }


        when {
            edphone.text!!.isEmpty() -> edphone.error = "Phone Number is required"

            else -> {

                val x = "09" + edphone.text.toString()
                 first = x.substring(2,3)
                 second = if (x.length > 3) x.substring(3,4) else ""
                if(first == "0" && second == "9"){

                    val xxx = x.substring(2)
                    edphone.setText(edphone.text!!.delete(0,2))
                    val login = findViewById<AppCompatButton>(R.id.loginbtn)
                    login.isEnabled = false

                    Handler().postDelayed(this::delayEnableLoginButton,2000)



                    // With a null password no login is sent, but the button still stays disabled
                    // for the full 2000 ms.
                    if (password != null) {
                        login(xxx, password,networktype)
                    }
                }else {
                    val login = findViewById<AppCompatButton>(R.id.loginbtn)
                    login.isEnabled = false

                    Handler().postDelayed(this::delayEnableLoginButtonAgain,2000)
                    if (password != null) {
                        login(x, password,networktype)
                    }
                }
            }
        }

    }



    /**
     * These are called through Handler.postDelayed. A Handler made with the default constructor on
     * the main thread already runs there, so runOnUiThread executes its block at once.
     */
    private fun delayEnableLoginButton(){
        runOnUiThread {


            enableLoginButton()
        }
    }

    private fun delayEnableLoginButtonAgain(){
        runOnUiThread {


            enableLoginButtonAgain()
        }
    }

    /**
     * Each enable helper looks the button up by id and re-enables it. They differ only in which
     * delayed path calls them.
     */
    private fun enableLoginButton() {

        val login = findViewById<AppCompatButton>(R.id.loginbtn)

        login.isEnabled = true
    }


    private fun enableLoginButtonAgain() {

        val login = findViewById<AppCompatButton>(R.id.loginbtn)

        login.isEnabled = true
    }


    private fun delayEnableLoginButtonFromLink(){
        runOnUiThread {

            enableLoginButtonFromLink()
        }
    }
    private fun enableLoginButtonFromLink() {


        val login = findViewById<AppCompatButton>(R.id.loginbtn)
        login.isEnabled = true

    }
    private fun delayEnableLoginButtonAfterError(){
        runOnUiThread {

            enableLoginButtonAfterError()
        }
    }

    private fun enableLoginButtonAfterError() {

        val login = findViewById<AppCompatButton>(R.id.loginbtn)

        login.isEnabled = true
    }

    private fun enableRegisterButton() {

        val reg = findViewById<AppCompatButton>(R.id.btnReg)

        reg.isEnabled = true
    }

    private fun prepareLogin() {
        resetLoginState()
    }

    /**
     * Steps run in order: the password is encrypted and saved, the location is filled if missing,
     * and the root check comes before the device-id check. Only when both checks pass is userLogin
     * called, with coordinates sent as strings.
     */
    private fun login(
        edphone: String,
        edpass: String,
        networktype: String?
    ) {
        val crypt = Crypt()
        val textFromEditText: String = edpass

        // The encrypted password is saved before the request is sent, and
        // onLoginCodeCompleteWithFingerPrint later reads it back under the same key.
        val exportValue: String? = crypt.encrypt(textFromEditText)

        Hawk.put("hashpass0980",exportValue)



        // attachView runs again before each request, so the presenter has this view even if it was
        // detached.
        presenter.attachView(this)

        // LocationTrack is tried again only when both coordinates are still exactly 0.0.
        if(latitude == 0.0 && longitude == 0.0) {
            locationTrack = LocationTrack(this)

            if (locationTrack!!.canGetLocation()) {
                latitude = locationTrack!!.getLatitude()
                longitude = locationTrack!!.getLongitude()

            } else {
                locationTrack!!.showSettingsAlert()
            }
        }

        // The coordinates are saved on every attempt, whether or not the request is sent.
        Hawk.put("lati1234",latitude.toString())
        Hawk.put("longi123456",longitude.toString())

        // On a rooted device the converted message is shown and the request is never sent.
        // Pressing OK closes the activity.
        if(RootUtils().isRooted()) {
            showErrorAndExit(MyStringUty.convert("\u101c\u1030\u1000\u103c\u102e\u1038\u1019\u1004\u103a\u1038\u104f \u1016\u102f\u1014\u103a\u1038\u101e\u100a\u103a root \u101e\u102d\u102f\u1037\u1019\u101f\u102f\u1010\u103a jailbreak \u1015\u103c\u102f\u101c\u102f\u1015\u103a\u1011\u102c\u1038\u1015\u102b\u101e\u1016\u103c\u1004\u103a\u1037 Wallet App \u1021\u102c\u1038 \u1021\u101e\u102f\u1036\u1038\u1015\u103c\u102f\u104d \u1019\u101b\u1014\u102d\u102f\u1004\u103a\u1015\u102b\u104b"))
        }
        else if (deviceId == null) {
            // Without a device id this attempt ends after asking for the permission. The user has
            // to trigger login again once it is granted.
            requestPhoneStatePermission()
        }
        else {

            presenter?.userLogin(edphone, edpass, latitude!!.toString(), longitude!!.toString(),deviceId!!,networktype)

        }


    }

    private fun onLoginSuccess(
        genericResponse: LoginModel
    ) {

        // The role is saved after the other profile fields from showSuccess and before navigation.
        Hawk.put("role123", genericResponse.data!!.role.toString())


        navigateAfterLogin()

    }

    private fun showHotlineDialog() {

        val dialogFragment = HotlineDialogFragment("Phone")
        dialogFragment.setCallback(this)
        // The fragment's choices come back through onPhoneChosen and onChooseMessage, because
        // setCallback registers this activity.
        dialogFragment.show(supportFragmentManager, "search__dialog_fragment")
    }

    override fun onPhoneChosen(type: String, ph: String){
        // ACTION_DIAL only opens the dialer with the number filled in. The user still places the
        // call.
        val call = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$ph"))
        startActivity(call)
    }

    override fun onChooseMessage(it: String) {
        // OK on this dialog reopens the hotline dialog, so the user can choose again.
        DialogHelper
            .showBlockDialog(this, "$it", object : DialogHelper.DialogCallback {
                override fun okBtnPressed(data: String) {
                    showHotlineDialog()
                }

                override fun cancelBtnPressed() {
                }

            })
    }

    /**
     * Fingerprint success replays the last password saved by login. If none was saved, Hawk
     * returns the "" default and that is what gets decrypted.
     */
    override fun onLoginCodeCompleteWithFingerPrint() {
        @SuppressLint("CommitPrefEdits")
        val namestore = Hawk.get("hashpass0980", "") as String


        val crypt = Crypt()
        val value: String? = crypt.decrypt(namestore)

        validatePhoneAndLogin(value)
    }

    /**
     * OK closes the activity, while cancel leaves the dialog dismissed and the screen open.
     */
    fun showErrorAndExit(msg: String) {
        DialogHelper.showAlreadyRegMsgDialog(this, DialogMessageModel(msg, "Warning", "", "", true), object : DialogHelper.DialogCallback{
            override fun okBtnPressed(data: String) {
                finish()
            }

            override fun cancelBtnPressed(){}

        })
    }

    override fun showError(code: Int) {
        // The error code is mapped to text by ProgressUtils, and OK on the dialog closes the
        // activity.
        var errorMessage = progressUtils.getMessage(code)

        DialogHelper.showAlreadyRegMsgDialog(this, DialogMessageModel(errorMessage, "Warning", "", "", true), object : DialogHelper.DialogCallback{
            override fun okBtnPressed(data: String) {
                finish()
            }

            override fun cancelBtnPressed(){}

        })
    }

    /**
     * Only VISIBLE and GONE are switched. A bar left INVISIBLE is never changed by this method.
     */
    override fun showLoading(loading: Boolean) {
        if (loading) {
            if (progressBar.visibility == View.GONE) {
                progressBar.visibility = View.VISIBLE
            }
        } else {
            if (progressBar.visibility == View.VISIBLE) {
                progressBar.visibility = View.GONE
            }
        }
    }

    override fun showMsgError(errormsg: String) {

        // This exact server message sends the user to OTPapprove with the full "09" number and
        // deviceId instead of showing an error.
        if (errormsg == "Invalid subscriber id.") {
            val x = "09" + edphone.text.toString()

            val inten = Intent(this, OTPapprove::class.java)
            inten.putExtra("phone", x)
            inten.putExtra("subsrciberid", deviceId)
            startActivity(inten)

        }else{


            DialogHelper.showAlreadyRegMsgDialog(this, DialogMessageModel(errormsg, "Warning", "", "", true), object : DialogHelper.DialogCallback{
                override fun okBtnPressed(data: String) {
                    finish()

                }

                override fun cancelBtnPressed() {

                }

            })
        }
    }

    /**
     * Profile fields are saved under fixed Hawk keys. The access token key is read back in
     * navigateAfterLogin, and the phone key prefills the field in onCreate.
     */
    override fun showSuccess(result: LoginModel) {

        Hawk.put("qwerpo12",result.accesstoekn)

        Hawk.put("ph1234",result.data!!.phone)

        Hawk.put("id123",result.data!!.id.toString())


        Hawk.put("img123",result.data!!.image)
        Hawk.put("name1234",result.data!!.name)
        Hawk.put("logininroloe123",result.data!!.usertype)
        Hawk.put(AppConstants.loginGenderKey,result.data!!.gender)
        Hawk.put("userqr277",result.data!!.profileqr)
        Hawk.put(AppConstants.partnerShopKey,result.data!!.ispartner.toString())

        // The business name is saved only when present, so an older value under that key stays if
        // the new response has none.
        if(result.data!!.businessname != null){
            Hawk.put(AppConstants.businessNameKey,result.data!!.businessname)
        }


        onLoginSuccess(result)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is detached here. Between onDestroy and the next onStart nothing attaches
        // it again.
        presenter?.detachView()
    }

    /**
     * With no notification extra, the order is: a deep-link invoice opens ABCPaymentCode, any
     * other link opens HomeActivity with "link", and otherwise HomeActivity opens plain. Only the
     * HomeActivity branches call finish().
     */
    private fun navigateAfterLogin() {

        Hawk.put("asdf1234","true")
        Hawk.put("login","true")
        // An empty "noti" extra counts the same as a missing one.
        if(noti == null || noti!!.isEmpty()) {
            if (abcinvoice_no != null) {
                this.startActivity(Intent(this, ABCPaymentCode::class.java).putExtra("invoice_no",abcinvoice_no))

            } else if (datalink != null) {

                this.startActivity(Intent(this, HomeActivity::class.java).putExtra("link",datalink))
                finish()
            } else {
                this.startActivity(Intent(this, HomeActivity::class.java))
                finish()
            }
        }else {

            val noty_total = Hawk.get("qwerpo12","")
            if(noti == "trans"){
                // A null nid becomes the string "null" through toString, so it takes the
                // TransactionDetail branch. Only an exact "-1" opens UploadPaymentSlipComplete.
                if(nid.toString() != "-1") {
                    // This replaces the activity's own intent field, so later intent reads see the
                    // new Intent rather than the launch one.
                    intent = Intent(this, TransactionDetail::class.java)
                    intent.putExtra("transid", nid.toString())
                    intent.putExtra("notitype","trans")
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

                    // The "trans" and "transfer" branches keep this activity on the back stack.
                    // Only the "msg" branch calls finish(). Any other noti value starts nothing.
                    this.startActivity(intent)
                }else {
                    Log.d("mylog" , "nid $noti_id")
                    intent = Intent(this, UploadPaymentSlipComplete::class.java)

                    intent.putExtra("noti_id", noti_id)
                    intent.putExtra("datetime", datetime)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

                    this.startActivity(intent)
                }
            }else if(noti == "transfer"){

                intent = Intent(this, TransactionDetail::class.java)
                intent.putExtra("transid", nid.toString())
                intent.putExtra("notitype","transfer")
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

                this.startActivity(intent)
            }else if(noti == "msg"){


                intent = Intent(this, NotiDetail::class.java)
                intent.putExtra("noti_id", nid.toString())
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

                this.startActivity(intent)
                finish()
            }
        }
    }

    override fun onConnectionFailed(p0: ConnectionResult) {
        // Connection failures are shown to the user only. No retry is started from here.
        Toast.makeText(this, "onConnectionFailed: \n$p0", Toast.LENGTH_LONG).show()
    }

    override fun onConnectionSuspended(p0: Int) {
        // A suspended client reconnects right away.
        if (checkplayservice == true) {
            gac!!.connect()
        }
    }

    override fun onConnected(p0: Bundle?) {
        // The location permission is requested only after the client connects, because
        // handleLocationPermission uses gac for the fused API.
        if (checkplayservice == true) {
            requestLocationPermission()
        }
    }

    @SuppressLint("MissingPermission")
    protected fun startLocationUpdates() {

        // Create the location request to start receiving updates
        locationRequest = LocationRequest.create()
        locationRequest!!.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        locationRequest!!.fastestInterval = fastestInterval
        locationRequest!!.interval = updateInterval

        // Request location updates
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return
        }
        // Fixes arrive in onLocationChanged every 2 seconds at high accuracy.
        LocationServices.FusedLocationApi.requestLocationUpdates(gac, locationRequest, this)


    }

    override fun onLocationChanged(location: Location?) {

        if (location != null) {
            updateUI(location)
        }
    }

    override fun onStart() {
        super.onStart()
        // The client connects in onStart and disconnects in onStop, so it is live only while the
        // activity is visible.
        if (checkplayservice == true) {
            if (gac != null) {
                gac!!.connect()
            }
        }

        // The presenter is attached again on every start, which covers returning from another
        // screen.
        presenter.attachView(this)
    }

    override fun onResume() {
        super.onResume()
        if (checkplayservice == true) {
            // Connects only when not connected, so calling connect in both onStart and onResume
            // does not stack connection attempts.
            if (!gac!!.isConnected) {
                gac!!.connect()
            }
        }

    }

    override fun onStop() {
        if (checkplayservice == true) {
            gac!!.disconnect()
        }
        super.onStop()



    }



    /**
     * This is the re-request target of the rationale dialog in handleLocationPermission.
     */
    private fun requestLocation(){

        requestLocationPermission()

    }

}
