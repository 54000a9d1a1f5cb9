/*
 * Lets a signed-in user redeem a scratch card. The number is typed into four chained fields or
 * filled from a QR scan result. It is then sent with a stored phone value and coordinates, and the
 * Crypt-decrypted reply is handed to SuccessScratchCard as intent extras. onCreate sets up the
 * toolbar, the logout presenter and the field listeners, loads a help description into a WebView
 * and asks for location permission. The coordinates gathered there, or stored fallbacks, are read
 * only when the redeem request is built. HTTP errors show a warning dialog, except one exact
 * server message, which clears stored values and restarts the task at AuthActivity.
 */
package com.pelridor.abcpay.ui.add_cash


import lib.network.connectivity.check.NetworkChecker
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatEditText
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.CardView
import android.support.v7.widget.Toolbar
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import butterknife.BindView
import butterknife.OnClick

import com.pelridor.abcpay.R
import com.pelridor.abcpay.App.AppConstants
import com.pelridor.abcpay.Crypt
import com.pelridor.abcpay.LocationTrack
import com.pelridor.abcpay.api.ApiService
import com.pelridor.abcpay.api.DataManager
import com.pelridor.abcpay.base.base_ui.BaseActivity
import com.pelridor.abcpay.locale.LocaleHelper
import com.pelridor.abcpay.model.local.DialogMessageModel
import com.pelridor.abcpay.model.local.ErrorMessage
import com.pelridor.abcpay.model.local.LogoutModel
import com.pelridor.abcpay.model.local.ScratchCardDesModel
import com.pelridor.abcpay.model.local.StretchCardModel
import com.pelridor.abcpay.network.ProvideRetrofitGson
import com.pelridor.abcpay.new_ui.AuthActivity
import com.pelridor.abcpay.ui.logout.LogoutMVpView
import com.pelridor.abcpay.ui.logout.LogoutPresenter
import com.pelridor.abcpay.utils.Log
import com.pelridor.abcpay.utils.LogOutTimerUtil
import com.pelridor.abcpay.utils.dialoghelper.DialogHelper
import com.pelridor.abcpay.utils.progress_utils.ProgressUtils
import com.pelridor.abcpay.utils.view.ViewHelper
import com.bumptech.glide.Glide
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

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Keeps an idle-logout timer running while visible and collects a 16-character scratch card number
 * across four 4-character fields, then redeems it with the device location. Stored values are read
 * and written through Hawk.
 */
class AddCashActivity : BaseActivity(), LogOutTimerUtil.LogOutListener, LogoutMVpView {

    /**
     * Built on first access, which is usually fetchScratchCardDescription during onCreate, but
     * only when the device is online at that moment.
     */
    private val myApiService: ApiService by lazy { ProvideRetrofitGson.provideApiService(this) }

    @BindView(R.id.qrscan)
    lateinit var qrscan: CardView

    @BindView(R.id.tvtoolbar)
    lateinit var tvtoolbar: TextView

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.cardimg)
    lateinit var cardimg: CardView

    @BindView(R.id.ivimg)
    lateinit var ivimg: AppCompatImageView

    @BindView(R.id.btnconfirm)
    lateinit var btnconfirm: AppCompatButton

    @BindView(R.id.progressBar)
    lateinit var progressBar: ProgressBar

    @BindView(R.id.webView)
    lateinit var webView: WebView

    /**
     * The four card fields in order. edsecond to edfourth start disabled and are enabled only when
     * the field before them reaches exactly 4 characters.
     */
    @BindView(R.id.st)
    lateinit var edfirst: AppCompatEditText

    @BindView(R.id.nd)
    lateinit var edsecond: AppCompatEditText

    @BindView(R.id.rd)
    lateinit var edthird: AppCompatEditText

    @BindView(R.id.thhh)
    lateinit var edfourth: AppCompatEditText

    /**
     * Assigned from storage just before a redeem request; it is lateinit, so it must not be read
     * before the first confirm.
     */
    lateinit var phdata: String

    /**
     * 0.0 for both coordinates serves as the no-fix marker: redeemScratchCard swaps in stored
     * values only while both are still exactly 0.0.
     */
    var latitude: Double? = 0.0
    var longitude: Double? = 0.0

    private lateinit var progressUtils: ProgressUtils
    var locationTrack: LocationTrack? = null
    var serviceImg: String? = null
    /**
     * Kept so showLocationDialog can return early instead of opening a second dialog while one is
     * still showing.
     */
    private var locationDialog: AlertDialog? = null

    /**
     * The four fields joined on confirm; this is the value checked for length 16 and sent as the
     * card code.
     */
    private var cardNumber: String? = null

    var userType: String? = null
    /**
     * Created in onCreate, before onStart first starts it, so the lateinit is always set by the
     * time the lifecycle callbacks use it.
     */
    lateinit var logOutTimerUtil: LogOutTimerUtil
    private lateinit var presenter: LogoutPresenter

    var samtclick: Boolean? = null

    /**
     * Each flag is set when its field gains focus while empty. It lets a delete key on an
     * already-empty field move focus back, a case no TextWatcher sees because the text does not
     * change.
     */
    var nd0 = false
    var rd0 = false
    var th0 = false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Hands this activity to LocaleHelper once the window is attached, so the helper acts on
        // the live window.
        LocaleHelper.onAttach(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataManager(applicationContext)

        // Must exist before initComponent and onStart run; onStart calls startLogoutTimer on it
        // right away.
        logOutTimerUtil = LogOutTimerUtil()

        initComponent()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_add_cash
    }

    override fun onStart() {
        super.onStart()
        // Paired with stopLogoutTimer in onStop, so the timer runs only between onStart and
        // onStop.
        logOutTimerUtil.startLogoutTimer(this, this)
    }

    override fun onStop() {
        super.onStop()
        logOutTimerUtil.stopLogoutTimer()
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        // Called on every touch or key event, so each user interaction restarts the timer while
        // the screen is started.
        logOutTimerUtil.startLogoutTimer(this, this)
    }

    private fun initComponent() {

        setSupportActionBar(toolbar)

        // The default empty string means a missing stored role falls through to the non-agent
        // toolbar colour.
        userType = Hawk.get("logininroloe123", "")

        if (userType == "agent") {
            supportActionBar?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#F9A602")))
        } else {
            supportActionBar?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#2FC3FF")))
        }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = ""
        supportActionBar?.setHomeButtonEnabled(true)


        tvtoolbar.setTextColor(Color.parseColor("#ffffff"))
        tvtoolbar.text = getString(R.string.scratchcard)
        tvtoolbar.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)


        ViewHelper.setButtonColor(this, qrscan, ContextCompat.getColor(this, R.color.black40))
        ViewHelper.setButtonColor(this, btnconfirm, ContextCompat.getColor(this, R.color.black40))
        cardimg.setBackgroundResource(R.drawable.img_scratchbanner)
        progressUtils = ProgressUtils(this)
        // The serviceimg URL is loaded into ivimg only when the launching intent carries extras at
        // all.
        if (intent.extras != null) {

            serviceImg = intent.extras!!.getString("serviceimg")
            Glide.with(this)
                .load(serviceImg)
                .into(ivimg)
        }

        // Must run before the idle timer can expire, because onLogoutTimeout calls presenter.
        // onCreate finishes this before onStart starts the timer.
        initPresenter()

        // fetch scratchcard Description
        fetchScratchCardDescription()

        // Coordinates arrive asynchronously from this request. A confirm pressed before they are
        // set falls back to the stored values in redeemScratchCard.
        requestLocationPermission()

        // Locked until the previous field holds 4 characters; the watchers below unlock them one
        // after another.
        edsecond.setEnabled(false)
        edthird.setEnabled(false)
        edfourth.setEnabled(false)

        edfirst.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {


            }

            override fun afterTextChanged(s: Editable?) {
                // Exactly 4 characters unlocks and focuses edsecond. Any other length, for example
                // deleting from 4 down to 3, locks edsecond again and keeps focus here.
                if (s!!.length == 4) {
                    edsecond.setEnabled(true)
                    edsecond.requestFocus()
                } else {
                    edsecond.setEnabled(false)
                    edfirst.requestFocus()
                }
            }
        })

        // Records whether edsecond was empty at the moment it gained focus; the key listener reads
        // this flag.
        edsecond.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                if (edsecond.text!!.isEmpty()) {
                    nd0 = true
                } else {
                    nd0 = false
                }
            }
        }

        edsecond.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {


            }

            override fun afterTextChanged(s: Editable?) {
                if (s!!.length == 4) {
                    samtclick = true
                    edthird.setEnabled(true)
                    edthird.requestFocus()
                } else if (s.length == 0) {
                    edfirst.requestFocus()
                    edfirst.setSelection(4)
                } else {
                    edthird.setEnabled(false)
                    samtclick = false
                    edsecond.requestFocus()
                }
            }
        })

        edsecond.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                // The delete key is consumed only when the field was empty on focus. A delete in a
                // field that still has text clears the flag, so later empty-field cases are left
                // to the TextWatcher, which already moves focus when the length reaches 0.
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (edsecond.text!!.length == 0 && nd0) {
                        edfirst.requestFocus()
                        edfirst.setSelection(4)
                        return true
                    }
                    nd0 = false
                }
                return false
            }
        })

        edthird.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                if (edthird.text!!.isEmpty()) {
                    rd0 = true
                } else {
                    rd0 = false
                }
            }
        }

        edthird.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // An empty third field sends focus to the end of edsecond; afterTextChanged below
                // performs the same move when the length reaches 0.
                if (s == null || s.length == 0) {

                    edsecond.requestFocus()
                    edsecond.setSelection(4);
                }
            }

            override fun afterTextChanged(s: Editable?) {
                if (s!!.length == 4) {
                    edfourth.setEnabled(true)
                    edfourth.requestFocus()
                } else if (s.length == 0) {
                    edsecond.requestFocus()
                    edsecond.setSelection(4)
                } else {
                    edfourth.setEnabled(false)
                    samtclick = false
                    edthird.requestFocus()
                }
            }
        })



        edthird.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    // Mirrors the edsecond key listener, stepping back to edthird's neighbour
                    // edsecond only for a field that was empty when it gained focus.
                    if (edthird.text!!.length == 0 && rd0) {
                        edsecond.requestFocus()
                        edsecond.setSelection(4)
                        return true
                    }
                    rd0 = false
                }
                return false
            }
        })

        edfourth.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                if (edfourth.text!!.isEmpty()) {
                    th0 = true
                } else {
                    th0 = false
                }
            }
        }

        edfourth.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // edfourth has no following field, so only the empty case is handled: focus
                // returns to the end of edthird. afterTextChanged does nothing.
                if (s == null || s.length == 0) {
                    edthird.requestFocus()
                    edthird.setSelection(4)

                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })


        edfourth.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    // Same pattern as the other key listeners, stepping back to the end of
                    // edthird.
                    if (edfourth.text!!.length == 0 && th0) {
                        edthird.requestFocus()
                        edthird.setSelection(4)
                        return true
                    }
                    th0 = false
                }
                return false
            }
        })


    }

    /**
     * One handler for three views, chosen by id.
     */
    @OnClick(R.id.btnconfirm, R.id.btnback, R.id.qrscan)
    fun btnEvent(view: View) {
        when (view.id) {
            R.id.btnback -> {
                finish()
            }
            R.id.btnconfirm -> {
                // Fields are checked in order, and only the first empty one gets an error. When
                // none is empty, the joined text must be 16 characters: for example 4+4+4+3 = 15
                // shows the invalid toast and sends nothing.
                if (edfirst.text!!.isEmpty()) {
                    edfirst.setError("scratch card no is required")
                } else if (edsecond.text!!.isEmpty()) {
                    edsecond.setError("scratch card no is required")
                } else if (edthird.text!!.isEmpty()) {
                    edthird.setError("scratch card no is required")
                } else if (edfourth.text!!.isEmpty()) {
                    edfourth.setError("scratch card no is required")
                } else {
                    cardNumber = "" + edfirst.text + edsecond.text + edthird.text + edfourth.text
                    if (cardNumber!!.length != 16) {
                        Toast.makeText(this, "Scratch card number is invalid", Toast.LENGTH_SHORT).show()
                    } else {
                        progressBar.visibility = View.VISIBLE
                        // Read without a default and passed to redeemScratchCard as the phone
                        // value.
                        phdata = Hawk.get("ph1234")
                        findViewById<AppCompatButton>(R.id.btnconfirm).setEnabled(false)
                        // re-enable the button after two seconds to block double submits
                        Handler().postDelayed({
                            findViewById<AppCompatButton>(R.id.btnconfirm).setEnabled(true)
                        }, 2000)
                        redeemScratchCard(cardNumber!!, phdata.toString())
                    }
                }
            }
            R.id.qrscan -> {
                // Request code 1 is the one onActivityResult matches when it splits the scanned
                // text into the fields.
                startActivityForResult(Intent(this, ScanWithQR::class.java), 1)
            }
        }
    }

    private fun requestLocationPermission() {
        // requestEach emits one result per permission, so this block can run once for fine and
        // once for coarse location, building a new LocationTrack each time a permission is
        // granted. A denial that calls for a rationale gets a toast; a denial without one is left
        // silent.
        RxPermissions(this)
            .requestEach(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
            .subscribe { permission ->
                if (permission.granted) {
                    // With location services off, the settings dialog is shown and no coordinates
                    // are read in this pass, so latitude and longitude stay as they were unless
                    // the other emission reads them.
                    if (ensureLocationEnabled()) {
                        locationTrack = LocationTrack(this)

                        if (locationTrack!!.canGetLocation()) {

                            latitude = locationTrack!!.getLatitude()
                            longitude = locationTrack!!.getLongitude()

                        } else {

                            // LocationTrack reports it cannot supply a location, so its own
                            // settings alert is shown instead of reading coordinates.
                            locationTrack!!.showSettingsAlert()
                        }
                    } else {
                        ensureLocationEnabled()
                    }

                } else if (permission.shouldShowRequestPermissionRationale) {
                    Toast.makeText(this, "Can not Continue without permission.", Toast.LENGTH_SHORT)
                        .show()
                }
            }
    }

    /**
     * Shows the settings dialog when location is off and then checks again. It returns true only
     * if a provider is on at that instant, because showing the dialog does not wait for the user.
     */
    private fun ensureLocationEnabled(): Boolean {
        if (!isLocationEnabled()) {
            showLocationDialog()
        }
        return isLocationEnabled()
    }

    private fun isLocationEnabled(): Boolean {
        val locationManager =
            getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Either provider being enabled counts, so a network-only location setting also passes.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    private fun showLocationDialog() {
        // Returns early while a previous dialog is still visible, so repeated calls do not stack
        // dialogs.
        if (locationDialog?.isShowing == true) return
        val alertDialog = AlertDialog.Builder(this)
        alertDialog.setTitle("Enable Location")
            .setMessage("Your Locations Settings is set to 'Off'.\nPlease Enable Location to use this app")
            .setPositiveButton("Location Settings") { paramDialogInterface, paramInt ->
                val intent =
                    Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                // The positive button opens the system location settings screen; the result is
                // picked up only on the next check.
                startActivity(intent)
            }
        locationDialog = alertDialog.show()
    }

    private fun redeemScratchCard(cardNo: String, phone: String) {
        // Hides the spinner shown by the confirm handler; it is shown again below only if the
        // device is online.
        progressBar.visibility = View.GONE


        if (latitude == 0.0 && longitude == 0.0) {

            val latiiii = Hawk.get("lati1234", "")
            val longiiii = Hawk.get("longi123456", "")

            latitude = latiiii.toDoubleOrNull() ?: 0.0
            longitude = longiiii.toDoubleOrNull() ?: 0.0

        }

        if (NetworkChecker.isOnline()) {
            progressBar.visibility = View.VISIBLE

            // The body is a JSON object with code, phone and both coordinates as strings, for
            // example latitude 16.8 sent as "16.8". It is posted as text/plain rather than
            // application/json.
            val signinObject = JSONObject()
            signinObject.put("code", cardNo)
            signinObject.put("phone", phone)
            signinObject.put("latitude", latitude.toString())
            signinObject.put("longitude", longitude.toString())

            val body = RequestBody.create(
                MediaType.parse("text/plain; charset=utf-8"),
                signinObject.toString()
            )

            myApiService.stretcardporcreess(requestBody = body).enqueue(object :
                Callback<String> {

                // A transport failure (no HTTP response at all) shows the message that
                // progressUtils maps from AppConstants.eightValue.
                override fun onFailure(call: Call<String>, t: Throwable) {
                    Log.e("mylog", "new error " + t.message)
                    progressBar.visibility = View.GONE
                    showStretchCardError(AppConstants.eightValue)
                }

                override fun onResponse(call: Call<String>, response: Response<String>?) {

                    // A successful body is passed through Crypt.decrypt before JSON parsing and
                    // mapping to StretchCardModel.
                    if (response!!.isSuccessful) {
                        val crypt = Crypt()
                        val decryptedData = crypt.decrypt(response.body().toString())

                        val obj = JSONObject(decryptedData)
                        val stretchCardModel: StretchCardModel =
                            com.google.gson.Gson().fromJson(obj.toString(), StretchCardModel::class.java)


                        progressBar.visibility = View.GONE

                        val servicetype = stretchCardModel.servicetype

                        val account = stretchCardModel.walletId

                        val cardnumbertttt = stretchCardModel.stretchCardNo

                        val amount = stretchCardModel.amount.toString()
                        val bonus = stretchCardModel.bonusPoint.toString()
                        val remain = stretchCardModel.totalbalance.toString()
                        val cac = stretchCardModel.cashback.toString()

                        val dateformat = stretchCardModel.date

                        val transamt = stretchCardModel.examt.toString()
                        val transid = stretchCardModel.transid.toString()
                        val transfee = stretchCardModel.servicefee.toString()

                        val invocieno = stretchCardModel.invoicenumber
                        val shopname = stretchCardModel.shopname
                        val branchcode = stretchCardModel.branchcode
                        val casherid = stretchCardModel.cashierid
                        val cashername = stretchCardModel.cashername
                        val posloc = stretchCardModel.poslocation
                        val note = stretchCardModel.note


                        val dateString = SimpleDateFormat("dd/MM/yyyy").format(Date())
                        val cal = Calendar.getInstance()
                        val sdf = SimpleDateFormat("HH:mm:ss")
                        val time = sdf.format(cal.time)


                        // The servicetype extra is the localized scratch card label, not the
                        // server's field. The card code and phone are the values that were sent.
                        // The date extra is the server's date, and the remaining extras are model
                        // fields, with numbers converted by toString.
                        val intent = Intent(this@AddCashActivity, SuccessScratchCard::class.java)
                            .putExtra(
                                "servicetype",
                                getString(R.string.scratchcard).toString()
                            )
                            .putExtra("code", cardNo)
                            .putExtra("phone", phone)
                            .putExtra("accno", account)
                            .putExtra("amount", amount)
                            .putExtra("transfee", transfee)
                            .putExtra("remain", remain)
                            .putExtra("cashback", cac)
                            .putExtra("transamt", transamt)
                            .putExtra("date", dateformat)
                            .putExtra("transid", transid)
                            .putExtra("bonus", bonus)

                            .putExtra("invocieno", invocieno)
                            .putExtra("shopname", shopname)
                            .putExtra("branchcode", branchcode)
                            .putExtra("casherid", casherid)
                            .putExtra("cashername", cashername)
                            .putExtra("posloc", posloc)
                            .putExtra("note", note)


                        startActivity(intent)

                    } else {

                        progressBar.visibility = View.GONE

                        // 404 and 500 both show the generic internal server error text. Any other
                        // code reads the error body as ErrorMessage and shows its error field,
                        // falling back to the same generic text when that field is null or the
                        // body parses to null.
                        when (response.code()) {
                            404 -> {
                                val displayError = getString(R.string.internal_server_error)
                                showHttpError(displayError)
                            }
                            500 -> {
                                val displayError = getString(R.string.internal_server_error)
                                showHttpError(displayError)
                            }
                            else -> {

                                var error: ErrorMessage
                                val errorconver = com.google.gson.GsonBuilder().create()
                                error = ErrorMessage()
                                // Any exception while reading or parsing the error body is caught
                                // here, and in that case no dialog is shown.
                                try {
                                    error =
                                        errorconver.fromJson(
                                            response.errorBody()!!.string(),
                                            ErrorMessage::class.java
                                        ) ?: ErrorMessage()
                                    val displayError = error.error ?: getString(R.string.internal_server_error)


                                    showHttpError(displayError)

                                } catch (ioException: Exception) {

                                }

                            }
                        }
                    }
                }
            })

        } else {
            //No Network
            showStretchCardError(AppConstants.noneValue)
        }
    }

    private fun showStretchCardError(type: Int) {
        // The int type is turned into text by progressUtils.getMessage and shown in a Warning
        // dialog whose buttons do nothing else.
        val message = progressUtils.getMessage(type)

        DialogHelper.showAlreadyRegMsgDialog(
            this,
            DialogMessageModel(message, "Warning", "", "", true),
            object : DialogHelper.DialogCallback {

                // The dialog dismisses itself; nothing else happens.
                override fun okBtnPressed(data: String) {
                }

                override fun cancelBtnPressed() {
                }
            }
        )

    }

    private fun redirectToAuth() {
        // Writes "false" under one stored key and deletes two others before leaving. CLEAR_TASK
        // together with NEW_TASK removes this activity and the rest of its task, so Back cannot
        // return here.
        Hawk.put("asdf1234", "false")
        Hawk.delete("logininroloe123")
        Hawk.delete("qwerpo12")

        val intent = Intent(this, AuthActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }


    override fun initPresenter() {
        // attachView gives the presenter this activity as its LogoutMVpView, which is how
        // onLogoutSuccess gets called.
        presenter = LogoutPresenter(this)
        presenter.attachView(this)


    }

    override fun onLogoutSuccess(logoutModel: LogoutModel) {

        // Same task-clearing navigation as redirectToAuth, but without touching any stored values.
        val intent = Intent(this, AuthActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }


    override fun onLogoutTimeout() {

        // Expiry only asks the presenter to log out; navigation happens later, in onLogoutSuccess.
        presenter.requestLogout()

    }

    private fun fetchScratchCardDescription() {

        // Offline, a failed request or a non-success response all leave the WebView empty. Only a
        // decrypted success with non-null data reaches loadDescription.
        if (NetworkChecker.isOnline()) {

            myApiService.callScratchCarddescription().enqueue(object : Callback<String> {

                override fun onFailure(call: Call<String>, t: Throwable) {
                }

                override fun onResponse(call: Call<String>, response: Response<String>) {
                    if (response.isSuccessful) {
                        val crypt = Crypt()
                        val decryptedData = crypt.decrypt(response.body().toString())

                        val obj = JSONObject(decryptedData)
                        Log.d("mylog", "obj " + obj)
                        val scratchCardDesModel: ScratchCardDesModel =
                            com.google.gson.Gson().fromJson(obj.toString(), ScratchCardDesModel::class.java)


                        if (scratchCardDesModel.data != null) {
                            loadDescription(
                                scratchCardDesModel.data?.howToEn,
                                scratchCardDesModel.data?.howToMm
                            )
                        }


                    } else {

                        // None of these branches shows anything to the user; the description
                        // simply stays blank.
                        when (response.code()) {
                            404 -> {
                            }
                            500 -> {
                                val displayError = getString(R.string.internal_server_error)
                            }
                            else -> {

                                var error: ErrorMessage
                                val errorconver = com.google.gson.GsonBuilder().create()
                                error = ErrorMessage()
                                try {
                                    error =
                                            errorconver.fromJson(
                                                response.errorBody()!!.string(),
                                                ErrorMessage::class.java
                                            )

                                } catch (ioException: Exception) {

                                }

                            }
                        }

                    }
                }

            })

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful result for request code 1, the QR scan, is handled.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            val qrcode = data!!.getStringExtra("qrcode")!!

            // Text shorter than 16 is ignored, and anything past 16 is dropped. For example,
            // "ABCD1234EFGH5678XY" fills the fields with ABCD, 1234, EFGH and 5678.
            if (qrcode.length >= 16) {
                val st_number = qrcode.substring(0, 4)
                val nd_number = qrcode.substring(4, 8)
                val rd_number = qrcode.substring(8, 12)
                val th_number = qrcode.substring(12, 16)

                // Setting edfirst to 4 characters fires its watcher, which unlocks and focuses
                // edsecond. Each following setText unlocks the next field the same way, so all
                // four end enabled with the cursor at the end of edfourth.
                edfirst.setText(st_number)
                edsecond.setText(nd_number)
                edthird.setText(rd_number)
                edfourth.setText(th_number)
                edfourth.setSelection(4)
            }

        }
    }

    private fun loadDescription(fontEn: String?, fontMm: String?) {

        // The stored locale name is matched by substring. A value containing "myanmar" picks the
        // mm text; "english", empty or anything else picks the en text.
        val language = Hawk.get(AppConstants.localeName, "")


        if (language.contains("english")) {
            loadEnglishPage(fontEn)
        } else if (language.contains("myanmar")) {
            loadMyanmarPage(fontMm)
        } else {
            loadEnglishPage(fontEn)
        }
    }

    private fun loadEnglishPage(en: String?) {

        // A null en is treated as empty here. When the check holds, the text is wrapped as is in the
        // Pyidaungsu page. Otherwise it first goes through Rabbit.uni2zg and is
        // wrapped in the Zawgyi page.
        if (MDetect.isUnicode()) {
            val html = buildPyidaungsuHtml(en.orEmpty())
            webView.loadDataWithBaseURL(
                "file:///android_asset/fonts",
                html.toString(),
                "text/html",
                "UTF-8",
                null
            )
        } else {
            val html = buildMyanmarHtml(
                Rabbit.uni2zg(en)
            )
            webView.loadDataWithBaseURL(
                "file:///android_asset/fonts",
                html,
                "text/html",
                "UTF-8",
                null
            )
        }


    }

    private fun loadMyanmarPage(mm: String?) {

        // A null mm leaves the WebView unchanged; otherwise progressUtils.buildHtml builds the
        // page.
        if (mm != null) {
            webView.loadDataWithBaseURL(
                "file:///android_asset/fonts",
                progressUtils.buildHtml(mm), "text/html", "UTF-8", null
            )
        }

    }

    /**
     * Places the text, unescaped, between a fixed header and a footer. The header declares UTF-8
     * and a Zawgyi-One font face loaded from the bundled fonts folder. Markup in the text renders
     * as HTML, and a null argument is concatenated as the word null.
     */
    private fun buildMyanmarHtml(myanmarDesc: String?): String {

        val header =
            "<meta http-equiv=\"content-type\" content=\"text/html;charset=UTF-8\"/>\n<html>\n<head>\n<title></title>\n<style type=\"text/css\">\n    @font-face {\n        font-family: Zawgyi-One;\n        src: url(\"file:///android_asset/fonts/ZawgyiX1.ttf\");\n    }\n\n    body {\n        font-family: Zawgyi-One;\n        color: #000000;\n        font-size: 12pt;\n        font-weight: 100;\n    }\n\n    img {\n        max-width: 100%;\n        height: auto !important;\n    }\n</style>\n</head>\n<body>\n    \n       "
        val footer = "\n    \n</body>\n</html>\n"

        val content = header + myanmarDesc + footer
        return content

    }

    /**
     * Like buildMyanmarHtml, but it declares a Pyidaungsu font face from the asset root rather
     * than the fonts subfolder, and it wraps the text in a single paragraph element.
     */
    private fun buildPyidaungsuHtml(myanmarDesc: String): String? {
        val header =
            "<meta http-equiv=\"content-type\" content=\"text/html;charset=UTF-8\"/>\n<html>\n<head>\n<style type=\"text/css\">\n    @font-face {\n        font-family: Pyidaungsu;\n        src: url(\"file:///android_asset/Pyidaungsu-2.1_Regular.ttf\");\n    }\n\n    body {\n        font-family: Pyidaungsu;\n        color: #000000;\n        font-size: 12pt;\n        font-weight: 100;\n    }\n\n    img {\n        max-width: 100%;\n         height: auto !important;\n    }\n</style>\n</head>\n<body>\n    <p>\n       "
        val footer = "\n    </p>\n</body>\n</html>\n"

        val content = header + myanmarDesc + footer
        return content

    }

    private fun showHttpError(msg: String?) {

        // Only this exact server text sends the user back to sign-in. Every other message,
        // including the generic text used for 404 and 500, appears in a "Warning!" dialog.
        if (msg == "The token has been blacklisted") {
            redirectToAuth()
        } else {
            DialogHelper.showAlreadyRegMsgDialog(
                this,
                DialogMessageModel(msg!!, "Warning!", "", "", true),
                object : DialogHelper.DialogCallback {

                    // The dialog dismisses itself; nothing else happens.
                    override fun okBtnPressed(data: String) {
                    }

                    override fun cancelBtnPressed() {
                    }
                }
            )
        }
    }


}
