/*
 * Builds a bill-payment form at run time from a service description fetched by id, checks what the
 * user entered, and takes the payment through confirm, password and pay requests. onCreate reads
 * the service id from the intent, and callBillPaymentDetail decrypts and parses the server reply.
 * It then adds one view per field to llBody2, keeping myDynamicViews and
 * billPaymentDynamicAdapterList in step with refCollection by index. The confirm button runs
 * checkValid, which copies entered values into each field's refValue. Then either
 * NewServiceDetailActivity opens or callBillPaymentConfirm shows a summary dialog, whose OK starts
 * PasswordConfirm. Its result feeds callBillPaymentTransaction, which ends in a print request or a
 * transaction dialog.
 */
package com.pelridor.abcpay.ui.dynamic.adapter

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.support.v4.view.ViewCompat
import android.support.v4.widget.NestedScrollView
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.support.v7.app.AppCompatDialog
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutCompat
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import com.pelridor.abcpay.App.AppConstants
import com.pelridor.abcpay.Crypt
import com.pelridor.abcpay.LocationTrack
import com.pelridor.abcpay.R
import com.pelridor.abcpay.api.ApiService
import com.pelridor.abcpay.model.dynamic.BillPaymentDetailModel
import com.pelridor.abcpay.model.dynamic.BillPaymentPayModel
import com.pelridor.abcpay.model.dynamic.BillPaymentProcessModel
import com.pelridor.abcpay.model.dynamic.PrintModel
import com.pelridor.abcpay.model.local.ErrorMessage
import com.pelridor.abcpay.model.local.LogoutModel
import com.pelridor.abcpay.network.ProvideRetrofitGson
import com.pelridor.abcpay.new_ui.AuthActivity
import com.pelridor.abcpay.ui.add_cash.AddCashServiceActivity
import com.pelridor.abcpay.ui.dynamic.NewServiceDetailActivity
import com.pelridor.abcpay.ui.home.HomeActivity
import com.pelridor.abcpay.ui.logout.LogoutMVpView
import com.pelridor.abcpay.ui.logout.LogoutPresenter
import com.pelridor.abcpay.ui.pass_confirm.PasswordConfirm
import com.pelridor.abcpay.utils.Log
import com.pelridor.abcpay.utils.LogOutTimerUtil
import com.pelridor.abcpay.utils.PrefHelper
import com.pelridor.abcpay.utils.dynamic.MyStringUty
import com.squareup.picasso.Picasso

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.orhanobut.hawk.Hawk
import com.tbruyelle.rxpermissions2.RxPermissions

import app.dialog.AlertDialogHelper as MyDialogUty
import app.spinner.ViewFactory

import io.reactivex.disposables.CompositeDisposable


import kotlin.jvm.internal.Ref

import okhttp3.MediaType
import okhttp3.RequestBody

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The dialog helper reports answers back through myDialogCallback, dialogcallback and
 * walletamoutcallback, LogOutTimerUtil is given this object as its listener, and LogoutPresenter
 * reports back through scuccesslogout.
 */
class ServiceDetailActivity : AppCompatActivity(), MyDialogUty.MyDialogCallback<String>,
    LogOutTimerUtil.LogOutListener, LogoutMVpView
{

    // Each of these holds only the view of its kind that was built last; earlier ones are
    // reachable only through myDynamicViews.
    var textView: AppCompatTextView? = null
    var editText: EditText? = null

    var spinner: Spinner? = null
    var printSuccess: PrintModel? = null
    private var btnConfirm: Button? = null
    // The service id from the intent extras, read again in onActivityResult to start the pay
    // request once the password screen returns.
    private var rootId: Int? = null
    var ctitle: String? = null
    var name: String? = null
    var imagePath: String? = null
    // The field list returned by the confirm request; callBillPaymentTransaction sends its
    // required values again, so the pay step depends on a successful confirm step before it.
    private var process: List<BillPaymentProcessModel.RefCollection?>? = null

    // Tags passed to the dialog helper and compared in myDialogCallback to tell which dialog the
    // user answered.
    private val actionConfirmDialog: String = "action1"
    private val actionTransactionDialog: String = "action2"
    // One entry per built field, in refCollection order; label, text and spinner fields get an
    // empty BillPaymentDynamicAdapter(null, null), so a lookup by field index finds the adapter of
    // a checkbox field.
    private var billPaymentDynamicAdapterList: ArrayList<BillPaymentDynamicAdapter>? = null

    // The parsed service description. checkValid writes the user's values into its items'
    // refValue, and callBillPaymentConfirm and the type 2 branch read them from there.
    private var billPaymentDetailModel: BillPaymentDetailModel? = null

    // Assigned only when a checkbox-type field is built, so it is uninitialised on a form without
    // one; it points at the list behind the last such field's adapter.
    private lateinit var billPaymentDynamicMutableList: MutableList<BillPaymentDetailModel.RefCollection.RefValueArray>
    // Lazy, so the service is created on first use, once the activity can serve as its context.
    private val myApiService: ApiService by lazy { ProvideRetrofitGson.provideApiService(this) }
    private var userType: String? = null
    // Gets exactly one view for each field of the four handled types, in order. checkValid reads
    // it by refCollection index, so the two line up only while every field has one of those types.
    private val myDynamicViews: ArrayList<View> = ArrayList()


    // Wraps bodyString in an HTML page whose body uses a font loaded from the app's assets.
    // Margins default to the activity's horizontal and vertical margin dimensions.
    fun createWebView(
        context: Context,
        layoutParams: LinearLayoutCompat.LayoutParams,
        bodyString: String,
        marginLeft: Float = context.resources.getDimension(R.dimen.activity_horizontal_margin),
        marginTop: Float = context.resources.getDimension(R.dimen.activity_vertical_margin),
        marginRight: Float = context.resources.getDimension(R.dimen.activity_horizontal_margin),
        marginBottom: Float = context.resources.getDimension(R.dimen.activity_vertical_margin)
    ): WebView {
        val myWebView = WebView(context)
        // Sets the margins on the passed params object itself, so the caller's params are changed
        // as well.
        layoutParams.setMargins(
            marginLeft.toInt(),
            marginTop.toInt(),
            marginRight.toInt(),
            marginBottom.toInt()
        )
        myWebView.layoutParams = layoutParams

        // The WebViewClient property is set when the activity object is built, so it is ready by
        // the time this runs after the detail reply.
        myWebView.webViewClient = webViewClient
        myWebView.settings.javaScriptEnabled = true

        myWebView.isVerticalScrollBarEnabled = true
        // Stops the surrounding NestedScrollView from taking over the gesture so the web view can
        // scroll its own content. Returning false still lets the WebView handle the touch.
        myWebView.setOnTouchListener { v, event ->

            findViewById<NestedScrollView>(R.id.nestedScrollView).requestDisallowInterceptTouchEvent(
                true
            )
            false
        }

        myWebView.settings.defaultTextEncodingName = "utf-8"
        myWebView.loadDataWithBaseURL(null,"<html><head><style type=\"text/css\">@font-face {font-family: MyFont;src: url(\"file:///android_asset/fonts/Pyidaungsu-2.1_Regular.ttf\")}body {font-family: MyFont;font-size: medium;text-align: justify;}</style></head><body>${bodyString}</body></html>", "text/html", "UTF-8",null)

        return myWebView
    }

    // Each time a page starts loading, the outer scroll view jumps back to the top and is told not
    // to intercept touches.
    private var webViewClient: WebViewClient = object : WebViewClient() {



        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {

            findViewById<NestedScrollView>(R.id.nestedScrollView).scrollTo(0, 0)
            findViewById<NestedScrollView>(R.id.nestedScrollView).requestDisallowInterceptTouchEvent(
                true
            )
            super.onPageStarted(view, url, favicon)

        }

        override fun onPageFinished(view: WebView?, url: String?) {


            super.onPageFinished(view, url)
        }
    }



    var amtvalue: Int? = null
    // Set at the start of callBillPaymentDetail and passed as serviceId to the transaction dialog
    // with !!, so a detail request has to run before any pay result arrives.
    var detailid: Int? = null

    // Both are created in onCreate; onStart, onStop, onDestroy and the key and touch hooks all
    // assume that has happened.
    private lateinit var logoutPresenter: LogoutPresenter
    lateinit var logOutTimerUtil: LogOutTimerUtil



    // Clears pending disposables and detaches the presenter so it no longer reports to this
    // destroyed screen.
    override fun onDestroy() {


        super.onDestroy()
        compositeDisposable.clear()
        logoutPresenter.detachView()

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onBackPressed() {
        super.onBackPressed()

    }

    // The timer runs only while the screen is visible. It stops here and starts again in onStart.
    override fun onStop() {
        super.onStop()
        logOutTimerUtil.stopLogoutTimer()
    }

    // Restarting on every touch or key means the timer measures time since the user last did
    // anything.
    override fun onUserInteraction() {
        super.onUserInteraction()
        logOutTimerUtil.startLogoutTimer(this,this)
    }

    override fun onStart() {
        super.onStart()
        logOutTimerUtil.startLogoutTimer(this,this)
    }

    override fun onPause() {
        super.onPause()
    }

    // Each of the three network calls dismisses the current dialog before showing a new one, so
    // only the latest loading dialog stays on screen.
    private var loadingDialog: AppCompatDialog? = null

    // What the listeners and BillPaymentTransactionCallback read of this screen.
    fun getLoadingDialog() = loadingDialog
    fun getActionTransactionDialog() = actionTransactionDialog
    fun getBillPaymentDynamicAdapterList() = billPaymentDynamicAdapterList
    /** The voucher (PIN, its expiry, serial number) on the last printed receipt. */
    fun getPinModel(): Any? = printSuccess

    // Shows the settings prompt when location is off, then queries the providers again for the
    // return value.
    private fun checkLocation(): Boolean {
        if (!isLocationEnabled())
            showLocationAlert()
        return isLocationEnabled()
    }

    // Counts location as on when either the GPS or the network provider is enabled.
    private fun isLocationEnabled(): Boolean {
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    // The only button opens the system location settings screen; the dialog has no negative
    // button.
    private fun showLocationAlert() {
        val dialog = AlertDialog.Builder(this)


        dialog.setTitle("Enable Location")
            .setMessage("Your Locations Settings is set to 'Off'.\nPlease Enable Location to " + "use this app")
            .setPositiveButton("Location Settings") { paramDialogInterface, paramInt ->
                startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
        dialog.show()
    }

    // On a grant with location switched on, it creates a LocationTrack and reads the coordinates
    // once. On any other outcome latitude and longitude keep their previous values, which start at
    // 0.0.
    private fun requestLocationPermission() {
        val rxPermissions = RxPermissions(this)
        // requestEachCombined emits one result for both permissions.
        rxPermissions
            .requestEachCombined(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ).subscribe { permission ->
                if (permission.granted) {
                    if (isLocationEnabled()) {
                        locationTrack = LocationTrack(this)

                        if (locationTrack!!.canGetLocation()) {
                            latitude = locationTrack!!.getLatitude()
                            longitude = locationTrack!!.getLongitude()
                        } else {
                            locationTrack!!.showSettingsAlert()
                        }
                    } else {
                        checkLocation()
                    }
                } else if (permission.shouldShowRequestPermissionRationale) {
                    Toast.makeText(this, "Can not Continue without permission.", Toast.LENGTH_SHORT).show()
                }
            }
    }

    var locationTrack: LocationTrack? = null
    // Both start at 0.0, and callBillPaymentTransaction reads the pair 0.0, 0.0 as "no position
    // yet".
    var latitude: Double? = 0.0
    var longitude: Double? = 0.0


    // Writes "false" under one stored key and deletes three others, one of them the token later
    // sent as the print request's bearer. It then opens AuthActivity as a new task with the old
    // back stack cleared.
    private fun clearSessionAndGoToAuth() {
        Hawk.put("asdf1234", "false")
        Hawk.delete("logininroloe123")
        Hawk.delete("login")
        Hawk.delete("qwerpo12")
        val intent = Intent(this, AuthActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }


    // Sends refName to refValue for every required field of the detail model, with commas removed,
    // so "1,500" goes out as "1500". It needs checkValid to have filled refValue first, because a
    // required field whose refValue is null throws at the !!.
    private fun callBillPaymentConfirm(id: Int) {
        loadingDialog?.dismiss()
        loadingDialog = MyDialogUty.showLoadingDialog(this)
        val obj = JSONObject()

        if (billPaymentDetailModel != null) {
            billPaymentDetailModel!!.refCollection?.forEach {

                if (it?.refRequire == true) {
                    if (it?.refValue!!.contains(",")) {
                        val value = it?.refValue!!.replace(",", "")
                        obj.put(it?.refName, value)
                    } else {
                        obj.put(it?.refName, it?.refValue)
                    }

                }
            }
        }

        val objectString = obj.toString()

        // The JSON text is sent with a text/plain media type, not application/json.
        val body = RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), objectString)

        myApiService.callServiceProcess(id = id, requestBody = body)
            .enqueue(object : Callback<String> {
                // A network failure or an exception while handling the response ends here and
                // shows the generic error dialog.
                override fun onFailure(call: Call<String>, t: Throwable) {

                    Log.e("mylog", "new error " + t.message)
                    loadingDialog?.dismiss()
                    MyDialogUty.showAlertDialog(
                        this@ServiceDetailActivity,
                        this@ServiceDetailActivity,
                        "",
                        getString(R.string.error_title).toString(),
                        getString(R.string.unknown_error_msg_eng).toString(),
                        getString(android.R.string.yes)
                    )
                }
                override fun onResponse(call: Call<String>, response: Response<String>) {

                    if (response.isSuccessful) {
                        loadingDialog?.dismiss()

                        // The success body is an encrypted string; only after decrypting does it
                        // hold the JSON that Gson maps onto BillPaymentProcessModel.
                        val decrypt = Crypt().decrypt(response.body().toString())

                        val objectProcess = JSONObject(decrypt)
                        val gson = Gson()

                        val processBill = gson.fromJson(
                            objectProcess.toString(),
                            BillPaymentProcessModel::class.java
                        )
                        // Both maps keep the server's row order. Service name and amount rows go
                        // to option and every other row goes to map, and the confirm dialog
                        // receives the two separately.
                        val map = LinkedHashMap<String, String>()
                        val option = LinkedHashMap<String, String>()
                        process = processBill.refCollection
                        processBill.refCollection?.forEach {
                            // Labels are matched as exact strings, English or escaped non-English
                            // forms, so a label differing only by a space or wording falls into
                            // the general map.
                            if (it?.refLabel == "Service Name" ||
                                it?.refLabel == "\u101d\u1014\u103a\u1006\u1031\u102c\u1004\u103a\u1019\u103e\u102f"
                            ) {
                                it?.refLabel?.let { label ->
                                    option.put(
                                        MyStringUty.convert(label),
                                        MyStringUty.convert(it?.refValue.toString())
                                    )
                                }
                            } else if (it?.refLabel == "Amount" || it?.refLabel == "Amount (MMK)"
                                || it?.refLabel == "Amount (USD)"
                                || it?.refLabel == "\u1004\u103d\u1031\u1015\u1019\u102c\u100f"
                                || it?.refLabel == "\u1004\u103d\u1031\u1015\u1019\u102c\u100f (\u1000\u103b\u1015\u103a)"
                                || it?.refLabel == "\u1004\u103d\u1031\u1015\u1019\u102c\u100f (\u1012\u1031\u102b\u103a\u101c\u102c)"
                            ) {
                                it?.refLabel?.let { label ->
                                    option.put(
                                        MyStringUty.convert(label),
                                        MyStringUty.convert(it?.refValue.toString())
                                    )
                                }


                            } else {
                                it?.refLabel?.let { label ->
                                    map.put(
                                        MyStringUty.convert(label),
                                        MyStringUty.convert(it?.refValue.toString())
                                    )
                                }
                            }

                        }







                        // Tagged actionConfirmDialog, so the user's answer comes back to
                        // myDialogCallback. Button captions are picked from the _mm or _en strings
                        // according to the stored language setting.
                        MyDialogUty.showConfirmDialog(
                            this@ServiceDetailActivity,
                            this@ServiceDetailActivity,
                            actionConfirmDialog,
                            processBill.image.toString(),
                            MyStringUty.convert(processBill.description.toString()),
                            if(PrefHelper.getInstance().isMmLanguage()) MyStringUty.convert(getString(R.string.display_confirm_mm)) else getString(R.string.display_confirm_en),
                            if(PrefHelper.getInstance().isMmLanguage()) MyStringUty.convert(getString(R.string.display_cancel_mm)) else  getString(R.string.display_cancel_en),
                            map,
                            option
                        )

                    } else {
                        // 404 and 500 get fixed texts. Any other code shows the server's own error
                        // text from the body, and the low-balance messages get a separate
                        // insufficient-balance dialog.
                        val errorCode = response.code()
                        loadingDialog?.dismiss()
                        when (errorCode) {

                            404 ->
                                MyDialogUty.showAlertDialog(
                                    this@ServiceDetailActivity,
                                    this@ServiceDetailActivity,
                                    "",
                                    getString(R.string.error_title).toString(),
                                    getString(R.string.unknown_error_msg_eng).toString(),
                                    getString(android.R.string.yes)

                                )


                            500 ->

                                MyDialogUty.showAlertDialog(
                                    this@ServiceDetailActivity,
                                    this@ServiceDetailActivity,
                                    getString(R.string.error_title).toString(),
                                    getString(R.string.error_title).toString(),
                                    getString(R.string.internal_server_error).toString(),
                                    getString(android.R.string.yes)

                                )

                            else -> {
                                val gson = GsonBuilder().create()
                                var errorResult = ErrorMessage()
                                // A missing error body (the !!) or a body Gson cannot map lands in
                                // the catch and shows the generic error instead.
                                try {
                                    errorResult = gson.fromJson(
                                        response.errorBody()!!.string(),
                                        ErrorMessage::class.java
                                    )
                                    val errorMessage = errorResult.error
                                    when(errorMessage){
                                        "\u101c\u1000\u1039\u1000\u103a\u1014\u1039\u1031\u1004\u103c \u1019\u101c\u1036\u102f\u1031\u101c\u102c\u1000\u1039\u1015\u102b",
                                        "Your wallet amount is not enough",
                                        "\u101c\u1000\u103a\u1000\u103b\u1014\u103a\u1004\u103d\u1031 \u1019\u101c\u102f\u1036\u101c\u1031\u102c\u1000\u103a\u1015\u102b"->{
                                            MyDialogUty.showInsufficientBalanceDialog(
                                                this@ServiceDetailActivity,
                                                this@ServiceDetailActivity,
                                                "",
                                                getString(R.string.error_title).toString(),
                                                errorMessage.toString(),
                                                getString(android.R.string.yes)

                                            )
                                        }
                                        else -> {
                                            MyDialogUty.showAlertDialog(
                                                this@ServiceDetailActivity,
                                                this@ServiceDetailActivity,
                                                "",
                                                getString(R.string.error_title).toString(),
                                                errorMessage.toString(),
                                                getString(android.R.string.yes)

                                            )
                                        }
                                    }

                                } catch (e: Exception) {
                                    Log.e("mylog", "error body " + e.message)
                                    MyDialogUty.showAlertDialog(
                                        this@ServiceDetailActivity,
                                        this@ServiceDetailActivity,
                                        "",
                                        getString(R.string.error_title).toString(),
                                        getString(R.string.unknown_error_msg_eng).toString(),
                                        getString(android.R.string.yes)
                                    )
                                }

                            }

                        }

                    }
                }

            })
    }

    // Runs after PasswordConfirm returns; value is the hash it produced. The field values come
    // from process, the list saved by the confirm step, not from the detail model.
    private fun callBillPaymentTransaction(id: Int, value: String) {
        loadingDialog?.dismiss()
        loadingDialog = MyDialogUty.showLoadingDialog(this)
        var transId: String? = null

        val objectString: String
        // Falls back to the coordinates stored under the two keys when no fix was taken. A missing
        // or non-numeric stored string, such as "", becomes 0.0.
        if (latitude == 0.0 && longitude == 0.0) {
            val mlati = Hawk.get("lati1234", "")
            val mlogi = Hawk.get("longi123456", "")
            latitude = mlati.toDoubleOrNull() ?: 0.0
            longitude = mlogi.toDoubleOrNull() ?: 0.0
        }
        val obj = JSONObject()

        process?.forEach {
            // Items of the process list are compared with the string "true" here, while the
            // confirm step compares the detail model's refRequire with the boolean true.
            if (it?.refRequire == "true") {
                if (it?.refValue!!.contains(",")) {
                    val result = it?.refValue!!.replace(",", "")
                    obj.put(it?.refName, result)
                } else {
                    obj.put(it?.refName, it?.refValue)
                }
            }
        }

        // Coordinates and the password hash are added after the field values, so a field with one
        // of these names would be overwritten.
        obj.put("latitude", latitude.toString())
        obj.put("longitude", longitude.toString())
        obj.put("hash_value", value.toString())
        objectString = obj.toString()
        val body = RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), objectString)
        myApiService.callServicePay(id = id, requestBody = body).enqueue(object:Callback<String>{
            override fun onFailure(call: Call<String>, t: Throwable) {

                Log.e("mylog", " error " + t.message)
                loadingDialog?.dismiss()
                MyDialogUty.showAlertDialog(
                    this@ServiceDetailActivity,
                    this@ServiceDetailActivity,
                    "",
                    getString(R.string.error_title).toString(),
                    getString(R.string.unknown_error_msg_eng).toString(),
                    getString(android.R.string.yes)
                )
            }

            override fun onResponse(call: Call<String>, response: Response<String>) {

                // Never assigned, so when the pay result has no shareCode the transaction dialog
                // gets null.
                val phnNo: String? = null

                if (response.isSuccessful) {
                    loadingDialog?.dismiss()
                    val decrypt = Crypt().decrypt(response.body().toString())

                    val objectJson = JSONObject(decrypt)
                    val gson = Gson()

                    val payBill =
                        gson.fromJson(objectJson.toString(), BillPaymentPayModel::class.java)
                    var refVal: String? = null
                    // Service name, account number, transaction ID and amount rows go to mapInEng;
                    // every other row goes to mapInMM, whatever its language.
                    val mapInMM = LinkedHashMap<String, String>()
                    val mapInEng = LinkedHashMap<String, String>()
                    payBill.refCollection?.forEach {
                        Log.d("mylog", "it label " + it?.refLabel)
                        if (it?.refLabel == "Service Name" || it?.refLabel == "\u101d\u1014\u103a\u1006\u1031\u102c\u1004\u103a\u1019\u103e\u102f") {
                            it?.refLabel?.let { label ->
                                mapInEng.put(
                                    MyStringUty.convert(label),
                                    MyStringUty.convert(it?.refValue.toString())
                                )
                            }

                        } else if (it?.refLabel == "Account No" || it?.refLabel == "\u1021\u1000\u1031\u102c\u1004\u1037\u103a\u1014\u1036\u1015\u102b\u1010\u103a") {

                            it?.refLabel?.let { label ->
                                mapInEng.put(
                                    MyStringUty.convert(label),
                                    MyStringUty.convert(it?.refValue.toString())
                                )
                            }

                        } else if (it?.refLabel == "Transaction ID"
                            || it?.refLabel == "\u101c\u102f\u1015\u103a\u1006\u1031\u102c\u1004\u103a\u1019\u103e\u102f\u1021\u1019\u103e\u1010\u103a\u1005\u1009\u103a"
                            || it?.refLabel == "\u101c\u102f\u1015\u103a\u1006\u1031\u102c\u1004\u103a\u1019\u103e\u102f \u1021\u1019\u103e\u1010\u103a\u1005\u1009\u103a "
                            || it?.refLabel == "abc Pay \u1021\u101e\u102f\u1036\u1038\u1015\u103c\u102f\u1019\u103e\u102f \u1021\u1019\u103e\u1010\u103a\u1005\u1009\u103a"
                            || it?.refLabel == "\u1021\u101e\u102f\u1036\u1038\u1015\u103c\u102f\u1019\u103e\u102f \u1021\u1019\u103e\u1010\u103a\u1005\u1009\u103a"
                            || it?.refLabel == "\u1021\u101e\u102f\u1036\u1038\u1015\u103c\u102f\u1019\u103e\u102f \u1021\u1019\u103e\u1010\u103a\u1005\u1009\u103a "
                        ) {
                            // Keeps the transaction id for the print request, which dereferences
                            // it with !!, so printing needs a row with one of these labels.
                            transId = it?.refValue.toString()
                            it?.refLabel?.let { label ->
                                mapInEng.put(
                                    MyStringUty.convert(label),
                                    MyStringUty.convert(it?.refValue.toString())
                                )
                            }
                        } else if (it?.refLabel == "Amount" || it?.refLabel == "Amount (MMK)"
                            || it?.refLabel == "Amount (USD)"
                            || it?.refLabel == "\u1004\u103d\u1031\u1015\u1019\u102c\u100f"
                            || it?.refLabel == "\u1004\u103d\u1031\u1015\u1019\u102c\u100f (\u1000\u103b\u1015\u103a)"
                            || it?.refLabel == "\u1004\u103d\u1031\u1015\u1019\u102c\u100f (\u1012\u1031\u102b\u103a\u101c\u102c)"
                            || it?.refLabel == "Amount "
                        ) {
                            it?.refLabel?.let { label ->
                                mapInEng.put(
                                    MyStringUty.convert(label),
                                    MyStringUty.convert(it?.refValue.toString())
                                )
                            }

                        } else {
                            it?.refLabel?.let { label ->
                                mapInMM.put(
                                    MyStringUty.convert(label),
                                    MyStringUty.convert(it?.refValue.toString())
                                )
                            }
                        }
                        // Checked apart from the chain above, so a row can both land in a map and
                        // be kept as refVal. If several rows match, the last one wins.
                        if (it?.refLabel == "Pin Code" || it?.refLabel == "PIN Code" || it?.refLabel == "Pin"
                            || it?.refLabel == "\u1004\u103d\u1031\u1016\u103c\u100a\u1037\u103a\u1014\u1036\u1015\u102b\u1010\u103a"
                            || it?.refLabel == "\u1031\u1004\u103c\u103b\u1016\u100a\u1037\u1039\u1014\u1036\u1015\u102b\u1010\u1039"
                            || it?.refLabel == "Mahar Coupon No"
                            || it?.refLabel == "\u1019\u101f\u102c\u1000\u1030\u1015\u103d\u1014\u103a\u1014\u1036\u1015\u102b\u1010\u103a"
                            || it?.refLabel == "\u1019\u101f\u102c\u1000\u1030\u1015\u103c\u1014\u1039\u1014\u1036\u1015\u102b\u1010\u1039"
                        ) {
                            refVal = it?.refValue
                        }
                    }

                    // A stored value of "1" turns on receipt printing
                    if (Hawk.get(AppConstants.printSettingKey(), "") == "1") {
                        Log.d("mylog", "transid $transId")
                        // The stored token under "qwerpo12" is sent as the Authorization header
                        // for the print request.
                        // The receipt (its PIN and all) comes back to BillPaymentTransactionCallback,
                        // which keeps it in printSuccess and shows the result.
                        myApiService.callprint("Bearer " + Hawk.get<String>("qwerpo12"), transId!!).enqueue(
                            BillPaymentTransactionCallback(this@ServiceDetailActivity, Ref.ObjectRef<BillPaymentPayModel>().apply { element = payBill },
                                mapInMM, mapInEng, Ref.ObjectRef<String>().apply { element = refVal }))
                    }else{
                        // Prefers the server's shareCode; an empty or null one falls back to
                        // phnNo.
                        val shareCode = if (!payBill.shareCode.isNullOrEmpty()) payBill.shareCode.toString() else phnNo
                        // Tagged actionTransactionDialog, so myDialogCallback sends the user home
                        // whichever button closes it.
                        MyDialogUty.showTransactionDialog(
                            this@ServiceDetailActivity,
                            this@ServiceDetailActivity,
                            actionTransactionDialog,
                            payBill.image.toString(),
                            payBill.posterimg.toString(),
                            payBill.dynamiclink.toString(),
                            payBill.title.toString(),
                            MyStringUty.convert(payBill.description.toString()),
                            if (PrefHelper.getInstance().isMmLanguage())  MyStringUty.convert(getString(R.string.display_goto_home_mm)) else  getString(R.string.display_goto_home_en),
                            if (PrefHelper.getInstance().isMmLanguage())  MyStringUty.convert(getString(R.string.display_repeat_transaction_mm)) else  getString(R.string.display_repeat_transaction_en),
                            mapInMM,
                            mapInEng,
                            null,
                            shareCode = shareCode,
                            serviceId = detailid!!,
                            pinCode = refVal
                        )
                    }

                } else {
                    // Every status code takes the same branch. A body that cannot be parsed is
                    // swallowed, leaving the user with only the dismissed loading dialog.
                    val errorCode = response.code()
                    loadingDialog?.dismiss()
                    val gson = GsonBuilder().create()
                    var errorResult = ErrorMessage()
                    when (errorCode) {
                        else -> {

                            try {
                                Log.d("mylog", "error " + response.errorBody())
                                errorResult = gson.fromJson(
                                    response.errorBody()!!.string(),
                                    ErrorMessage::class.java
                                )
                                val errorMessage = errorResult.error
                                MyDialogUty.showAlertDialog(
                                    this@ServiceDetailActivity,
                                    this@ServiceDetailActivity,
                                    "",
                                    getString(R.string.error_title).toString(),
                                    errorMessage.toString(),
                                    getString(android.R.string.yes)

                                )

                            } catch (e: Exception) {

                            }

                        }

                    }

                }
            }

        })
    }

    // Fetches the service description and rebuilds the whole form from it. It runs from onCreate
    // and again from dialogcallback with a non-zero id.
    private fun callBillPaymentDetail(id: Int) {
        loadingDialog?.dismiss()
        loadingDialog = MyDialogUty.showLoadingDialog(this)
        var refValue: String? = null
        // The typed quantity, shared by the quantity watcher and the spinner listener below.
        val processType = Ref.ObjectRef<String>()
        detailid = id

        myApiService.callServiceDetail(id = id).enqueue(object:Callback<String>{
            override fun onFailure(call: Call<String>, t: Throwable) {

                // On failure the loader closes and no form is built, so the screen keeps only the
                // header from onCreate.
                Log.e("mylog", "new error "+t.message)
                loadingDialog?.dismiss()
            }

            override fun onResponse(call: Call<String>, response: Response<String>) {

                if (response.isSuccessful) {
                    loadingDialog?.dismiss()


                    val decrypt = Crypt().decrypt(response.body().toString())

                    val objectProcess = JSONObject(decrypt)

                    val processBill = Gson().fromJson(
                        objectProcess.toString(),
                        BillPaymentDetailModel::class.java
                    )
                    // Emptying the container and the view list first keeps a repeat call from
                    // stacking a second form and restarts the view indexes at zero.
                    findViewById<LinearLayoutCompat>(R.id.llBody2).removeAllViews()
                    myDynamicViews.clear()
                    // Whichever of these assignments runs, the model ends as the freshly parsed
                    // reply.
                    billPaymentDetailModel = BillPaymentDetailModel()


                    billPaymentDetailModel = null
                    billPaymentDetailModel = processBill


                    billPaymentDynamicAdapterList = ArrayList<BillPaymentDynamicAdapter>()
                    // Each of the four handled field types appends one view to myDynamicViews and
                    // one adapter to billPaymentDynamicAdapterList. That keeps position index in
                    // all three lists on the same field.
                    billPaymentDetailModel?.refCollection?.forEachIndexed { index: Int, it: BillPaymentDetailModel.RefCollection? ->
                        if (it?.refType == MyStringUty.labelType()) {
                            // The field named donation_amount gets the amount-styled label; other
                            // labels get the plain text view.
                            if (it?.refName == "donation_amount") {
                                textView =
                                    ViewFactory.createAmountTextView(
                                        this@ServiceDetailActivity,
                                        ViewFactory.defaultParams(),
                                        MyStringUty.convert("${it?.refLabel}"),
                                        textColor = R.color.black_color,
                                        marginTop = 8f
                                    )
                                findViewById<LinearLayoutCompat>(R.id.llBody2).addView(textView)
                            } else {
                                textView =
                                    ViewFactory.createTextView(
                                        this@ServiceDetailActivity,
                                        ViewFactory.defaultParams(),
                                        MyStringUty.convert("${it?.refLabel}"),
                                        textColor = R.color.black_color,
                                        marginTop = 8f
                                    )
                                findViewById<LinearLayoutCompat>(R.id.llBody2).addView(textView)
                            }
                            myDynamicViews.add(
                                textView!!
                            )
                            billPaymentDynamicAdapterList?.add(
                                BillPaymentDynamicAdapter(null, null)
                            )
                        } else if (it?.refType == MyStringUty.editTextType()) {
                            editText = ViewFactory.createEditText(
                                this@ServiceDetailActivity,
                                ViewFactory.defaultParams(),
                                MyStringUty.convert("${it?.refLabel}")
                            )
                            // Numeric fields get the number keyboard and a Done action; others
                            // keep the default input type.
                            if (it?.refDataType == MyStringUty.numberDataType()) {
                                editText?.inputType = InputType.TYPE_CLASS_NUMBER
                                editText?.imeOptions = EditorInfo.IME_ACTION_DONE
                            }
                            Log.d("mylog", "reflength ${it?.reflength}")

                            // A non-empty reflength becomes a max-length filter, so "10" caps
                            // input at 10 characters. The value must be a whole number in text
                            // form or toInt throws.
                            if (it?.reflength != "") {
                                val filters = arrayOf<InputFilter>(
                                    InputFilter.LengthFilter(
                                        it?.reflength!!.toInt()
                                    )
                                )
                                editText?.setFilters(filters)
                            }
                            // Only the quantity or amount field, matched by one of three exact
                            // labels, gets the watcher that shares processType with the spinner
                            // listener.
                            if(it?.refLabel == "Quantity/Amount"
                                || it?.refLabel == "\u1021\u101b\u1031\u1021\u1010\u103d\u1000\u103a/\u1015\u1019\u102c\u100f"
                                || it?.refLabel == "\u1021\u1031\u101b\u1021\u1010\u103c\u1000\u1039/\u1015\u1019\u102c\u100f"){
                                editText?.addTextChangedListener(BillPaymentAmountTextWatcher(processType, this@ServiceDetailActivity))
                            }
                            findViewById<LinearLayoutCompat>(R.id.llBody2).addView(editText)



                            myDynamicViews.add(
                                editText!!
                            )
                            billPaymentDynamicAdapterList?.add(
                                BillPaymentDynamicAdapter(null, null)
                            )

                        } else if (it?.refType == MyStringUty.spinnerType()) {
                            // With three options the positions 0 to 2 are choices and position 3
                            // is the label entry.
                            val myArray: ArrayList<String> = ArrayList()
                            refValue = MyStringUty.convert("${it?.refLabel}")


                            it?.refValueArray?.forEach { valueItem ->
                                myArray.add(MyStringUty.convert("${valueItem?.name}"))
                            }
                            // The field label goes last and stands for "nothing chosen yet"
                            myArray.add(MyStringUty.convert("${it?.refLabel}"))

                            spinner = ViewFactory.createSpinner(
                                this@ServiceDetailActivity,
                                ViewFactory.spinnerParams(),
                                myArray
                            )
                            findViewById<LinearLayoutCompat>(R.id.llBody2).addView(spinner)
                            myDynamicViews.add(
                                spinner!!
                            )
                            billPaymentDynamicAdapterList?.add(
                                BillPaymentDynamicAdapter(null, null)
                            )
                            // The listener gets this field's model item and the shared processType
                            // holder.
                            spinner?.onItemSelectedListener = BillPaymentItemSelectedListener(it, this@ServiceDetailActivity, processType)


                        } else if (it?.refType == MyStringUty.checkBoxType()) {
                            // Each checkbox field gets its own list; the lateinit field ends up
                            // pointing at the last one built.
                            billPaymentDynamicMutableList =
                                ArrayList<BillPaymentDetailModel.RefCollection.RefValueArray>()
                            // The listener looks up billPaymentDynamicAdapterList[index] when it
                            // fires. That works because this adapter is added at this same index
                            // further down, before any item can be touched.
                            val billPaymentDynamicAdapter = BillPaymentDynamicAdapter(billPaymentDynamicMutableList,
                                ServiceDetailRowClickListener(this@ServiceDetailActivity, index, it))


                            // The adapter is set up while its list is still empty; the items are
                            // added further down and shown by refresh.
                            billPaymentDynamicAdapter.setup()
                            val recyclerView = ViewFactory.createRecyclerView(this@ServiceDetailActivity, ViewFactory.defaultParams())
                            // Large and bigger screens show four columns per row; smaller screens
                            // show three.
                            if ((resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
                                // on a large screen device ...
                                recyclerView.layoutManager =  GridLayoutManager(this@ServiceDetailActivity, 4, GridLayoutManager.VERTICAL, false)
                            } else {
                                // on a small screen device ...
                                recyclerView.layoutManager =  GridLayoutManager(this@ServiceDetailActivity, 3, GridLayoutManager.VERTICAL, false)
                            }

                            recyclerView.setHasFixedSize(true)
                            // With nested scrolling off, the grid lays out at full height inside
                            // the outer NestedScrollView and the page scrolls as one.
                            recyclerView.isNestedScrollingEnabled = false
                            ViewCompat.setNestedScrollingEnabled(recyclerView, false)
                            recyclerView.adapter = billPaymentDynamicAdapter

                            // This heading view is added to the layout but not to myDynamicViews,
                            // so it does not shift the field indexes.
                            findViewById<LinearLayoutCompat>(R.id.llBody2).addView(
                                ViewFactory.createTextView(
                                    this@ServiceDetailActivity,
                                    ViewFactory.defaultParams(),
                                    MyStringUty.convert("${it?.refLabel}"),
                                    18f,
                                    R.color.black_color,
                                    marginBottom = 8f
                                )
                            )
                            findViewById<LinearLayoutCompat>(R.id.llBody2).addView(recyclerView)

                            myDynamicViews.add(
                                (recyclerView)
                            )
                            billPaymentDynamicMutableList.addAll(
                                it?.refValueArray as ArrayList<BillPaymentDetailModel.RefCollection.RefValueArray>
                            )

                            billPaymentDynamicAdapter.refresh()
                            billPaymentDynamicAdapterList?.add(
                                billPaymentDynamicAdapter
                            )
                        }

                    }
                    // The cancel and confirm buttons sit side by side below the fields, and the
                    // optional help page comes after them.
                    val ll = LinearLayoutCompat(this@ServiceDetailActivity)
                    ll.layoutParams = ViewFactory.defaultParams()
                    val cancelButton: Button = ViewFactory.createButton(
                        this@ServiceDetailActivity,
                        ViewFactory.buttonParams(),
                        R.drawable.shape_cancel_button,
                        getString(R.string.display_cancel),
                        textColor = R.color.cancel_text_color,
                        marginRight = 8f
                    )
                    btnConfirm = ViewFactory.createButton(
                        this@ServiceDetailActivity,
                        ViewFactory.buttonParams(),
                        R.drawable.shape_confirm_button,
                        getString(R.string.display_confirm),
                        textColor = R.color.confirm_text_color,
                        marginLeft = 8f
                    )

                    ll.addView(
                        (
                                cancelButton
                                )
                    )
                    ll.addView(
                        (
                                btnConfirm
                                )
                    )
                    findViewById<LinearLayoutCompat>(R.id.llBody2).addView(
                        (
                                ll
                                )
                    )
                    // The help web view is added only when howTo has visible text.
                    if (processBill.howTo != null &&  !processBill.howTo.isNullOrBlank()) {
                        findViewById<LinearLayoutCompat>(R.id.llBody2).addView(
                            createWebView(
                                this@ServiceDetailActivity,
                                ViewFactory.webViewParams(),
                                processBill.howTo.toString()
                            )
                        )
                    }
                    val llBody2 = findViewById<LinearLayoutCompat>(R.id.llBody2)
                    // Adds 100 units of empty space at the bottom of the form.
                    ViewFactory.addBottomSpace(this@ServiceDetailActivity, llBody2, 100)
                    cancelButton.setOnClickListener {
                        onBackPressed()
                    }
                    // The button is disabled for 2000 ms so a quick second tap cannot start a
                    // second request. A posted runnable enables it again whatever the outcome.
                    btnConfirm?.setOnClickListener {
                        btnConfirm?.isEnabled = false

                        val handler = Handler()
                        handler.postDelayed(
                            {
                                btnConfirm?.isEnabled = true
                            },
                            2000
                        )


                        if (checkValid()) {
                            // Type 2 services hand the required values, unchanged and as a JSON
                            // string, to NewServiceDetailActivity instead of calling the confirm
                            // request here.
                            if (processBill.type == 2) {

                                val obj = JSONObject()

                                if (billPaymentDetailModel != null) {
                                    billPaymentDetailModel!!.refCollection?.forEach { collection ->
                                        if (collection?.refRequire == true) {

                                            obj.put(collection?.refName, collection?.refValue)

                                        }
                                    }
                                }

                                val intent = Intent(this@ServiceDetailActivity, NewServiceDetailActivity::class.java)
                                // The id travels as a String extra, not an Int.
                                intent.putExtra("id", "$id")
                                intent.putExtra("name",name)
                                intent.putExtra("title", ctitle)
                                intent.putExtra("imagePath", imagePath)
                                intent.putExtra("datarequest", "$obj")
                                intent.putExtra("select", processBill.select.toString())

                                startActivity(intent)


                            } else {
                                callBillPaymentConfirm(id)
                            }
                        }
                    }


                }else{
                    // Same handling as the confirm step, without the separate insufficient-balance
                    // dialog.
                    loadingDialog?.dismiss()
                    val errorCode = response.code()
                    when (errorCode) {

                        404 ->
                            MyDialogUty.showAlertDialog(
                                this@ServiceDetailActivity,
                                this@ServiceDetailActivity,
                                "",
                                getString(R.string.error_title).toString(),
                                getString(R.string.unknown_error_msg_eng).toString(),
                                getString(android.R.string.yes)

                            )


                        500 ->

                            MyDialogUty.showAlertDialog(
                                this@ServiceDetailActivity,
                                this@ServiceDetailActivity,
                                "",
                                getString(R.string.error_title).toString(),
                                getString(R.string.internal_server_error).toString(),
                                getString(android.R.string.yes)

                            )

                        else -> {
                            val gson = GsonBuilder().create()
                            var errorResult = ErrorMessage()

                            try {
                                errorResult = gson.fromJson(
                                    response.errorBody()!!.string(),
                                    ErrorMessage::class.java
                                )
                                val errorMessage = errorResult.error
                                MyDialogUty.showAlertDialog(
                                    this@ServiceDetailActivity,
                                    this@ServiceDetailActivity,
                                    "",
                                    getString(R.string.error_title).toString(),
                                    errorMessage.toString(),
                                    getString(android.R.string.yes)

                                )

                            } catch (e: Exception) {

                            }

                        }

                    }

                }
            }

        })


    }




    // Returns false at the first field that fails; a failing label field gets an error mark too.
    private fun checkValid(): Boolean {
        // Returned only when every field passes, since each failing check returns false on the
        // spot.
        val valid = true

        if (billPaymentDetailModel != null) {

            billPaymentDetailModel!!.refCollection?.forEachIndexed { index, it ->

                if (it?.refType == MyStringUty.labelType()) {

                    // A required label field passes when its text is non-empty and is not one of
                    // the three placeholder amount captions; its text then becomes refValue. A
                    // label still reading "Amount" fails.
                    if (it?.refRequire == true) {

                        if (myDynamicViews[index] is TextView) {

                            val content = myDynamicViews[index] as TextView
                            if (!(content.length() != 0 && content.text.toString() != "Amount"
                                        && content.text.toString() != "\u1004\u103d\u1031\u1015\u1019\u102c\u100f"
                                        && content.text.toString() != "\u1031\u1004\u103c\u1015\u1019\u102c\u100f")) {
                                content.error = getString(R.string.field_required)
                                return false
                            } else {
                                it?.refValue = content.text.toString()
                            }

                        }


                    }
                } else if (it?.refType == MyStringUty.editTextType()) {

                    if (it?.refRequire == true) {

                        if (myDynamicViews[index] is EditText) {
                            val content = myDynamicViews[index] as EditText
                            // An empty required text field gets an error mark of its label
                            // followed by the "is required" text.
                            if (content.text.isEmpty()) {

                                var errorStr = ""

                                errorStr = MyStringUty.convert("${it?.refLabel}")

                                content.error = "$errorStr ${getString(R.string.isrequired)}"

                                return false
                            } else {

                                it?.refValue = content.text.toString()
                            }
                        }


                    }
                } else if (it?.refType == MyStringUty.checkBoxType()) {

                    // For a required checkbox-type field, the outcome rests on the refValue the
                    // field already holds when this runs.
                    if (it?.refRequire == true) {

                        if (myDynamicViews[index] is Spinner) {

                            val s = myDynamicViews[index] as Spinner
                            var cityIndex = s.selectedItemPosition

                            if(cityIndex == 0) {
                                val errorText = s.selectedView as TextView
                                errorText.error = resources.getString(

                                    R.string.choose_field, it?.refLabel

                                )
                                return false
                            }else{
                                it?.refValue =
                                    it?.refValueArray?.get(s.selectedItemPosition - 1)?.id.toString()
                            }

                        }
                        // No row tapped yet (a null refValue), or an empty or whitespace one,
                        // triggers the toast.
                        val value = it?.refValue.orEmpty()
                        if (value.isBlank()) {
                            PrefHelper.getInstance().isMmLanguage()

                            Toast.makeText(
                                this,
                                if(PrefHelper.getInstance().isMmLanguage()) "${MyStringUty.convert("\u1000\u103b\u1031\u1038\u1007\u1030\u1038\u1015\u103c\u102f\u104d ")} ${MyStringUty.convert("${it?.refLabel}")} ${MyStringUty.convert("\u101b\u103d\u1031\u1038\u1001\u103b\u101a\u103a\u1015\u102b\u104b")}" else "Please Choose ${MyStringUty.convert("${it?.refLabel}")}",
                                Toast.LENGTH_LONG
                            ).show()
                            return false

                        }
                    }
                } else if (it?.refType == MyStringUty.spinnerType()) {

                    if (it?.refRequire == true) {


                        if (myDynamicViews[index] is Spinner) {
                            val s = myDynamicViews[index] as Spinner
                            var cityIndex = s.selectedItemPosition
                            // The last entry is the field label, so nothing has been chosen yet
                            if (cityIndex >= it?.refValueArray!!.size) {

                                val errorText = s.selectedView as TextView
                                errorText.error = resources.getString(

                                    R.string.choose_field, it?.refLabel

                                )
                                Toast.makeText(
                                    this,
                                    if(PrefHelper.getInstance().isMmLanguage()) "${MyStringUty.convert("\u1000\u103b\u1031\u1038\u1007\u1030\u1038\u1015\u103c\u102f\u104d ")} ${MyStringUty.convert("${it?.refLabel}")} ${MyStringUty.convert("\u101b\u103d\u1031\u1038\u1001\u103b\u101a\u103a\u1015\u102b\u104b")}" else "Please Choose ${MyStringUty.convert("${it?.refLabel}")}",
                                    Toast.LENGTH_LONG
                                ).show()
                                return false
                            } else {
                                // The selected position indexes refValueArray directly, so
                                // position 1 stores the id of the second option.
                                it?.refValue =
                                    it?.refValueArray?.get(s.selectedItemPosition)?.id.toString()

                            }

                        }
                        val value = it?.refValue.toString()
                        if (value.isBlank()) {
                            Toast.makeText(
                                this,
                                if(PrefHelper.getInstance().isMmLanguage()) "${MyStringUty.convert("\u1000\u103b\u1031\u1038\u1007\u1030\u1038\u1015\u103c\u102f\u104d ")} ${MyStringUty.convert("${it?.refLabel}")} ${MyStringUty.convert("\u101b\u103d\u1031\u1038\u1001\u103b\u101a\u103a\u1015\u102b\u104b")}" else "Please Choose ${MyStringUty.convert("${it?.refLabel}")}",
                                Toast.LENGTH_LONG
                            ).show()
                            return false

                        }
                    }
                }
            }
        }
        return valid

    }




    // Asks the presenter to log out; success comes back in scuccesslogout.
    override fun doLogout() {
        logoutPresenter.requestLogout()
    }

    // Reacts to the exact message text. Low-balance messages open AddCashServiceActivity and close
    // this screen, a blacklisted token clears the stored session, and any other text does nothing.
    override fun walletamoutcallback(message: String?) {
        Log.d("mylog","message $message")
        when (message) {
            "\u101c\u1000\u1039\u1000\u103a\u1014\u1039\u1031\u1004\u103c \u1019\u101c\u1036\u102f\u1031\u101c\u102c\u1000\u1039\u1015\u102b",
            "Your wallet amount is not enough",
            "\u101c\u1000\u103a\u1000\u103b\u1014\u103a\u1004\u103d\u1031 \u1019\u101c\u102f\u1036\u101c\u1031\u102c\u1000\u103a\u1015\u102b" -> {

                val intent = Intent(this, AddCashServiceActivity::class.java)
                startActivity(intent)
                finish()
            }
            "maharwatch" -> {
            }
            "The token has been blacklisted" ->{
                clearSessionAndGoToAuth()
            }

        }
    }

    // A non-zero id loads and rebuilds the form for that service. Zero opens HomeActivity as a new
    // task with the back stack cleared.
    override fun dialogcallback(id: Int?) {
        if (id != 0){
            callBillPaymentDetail(id!!)
        }else{
            val intent = Intent(this, HomeActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }

    }

    // Opens AuthActivity with the back stack cleared. Unlike clearSessionAndGoToAuth, it leaves
    // the stored session values untouched.
    override fun scuccesslogout(logoutmodel: LogoutModel) {
        val intent = Intent(this, AuthActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    private lateinit var compositeDisposable: CompositeDisposable

    // Request code 1 is the PasswordConfirm screen started from myDialogCallback. Only a "status"
    // of "true" with a known rootId goes on to the pay request, carrying the "value" extra as the
    // hash.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A RESULT_OK without a data Intent throws at the !! below.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            val i = data!!.getStringExtra("status")
            val hashValue = data.getStringExtra("value")
            if (i == "true") {
                rootId?.run {
                    callBillPaymentTransaction(
                        this,
                        hashValue.toString()
                    )
                }

            }


        }
    }

    // Both lateinit fields are set here, before onStart and the other lifecycle hooks use them.
    // The location request starts before the detail request, so coordinates may already be known
    // when the user pays.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_service_detail)
        userType = Hawk.get("logininroloe123","")
        logoutPresenter = LogoutPresenter(this)
        logoutPresenter.attachView(this)
        findViewById<Toolbar>(R.id.toolbar).title = ""
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        // Users stored as "agent" get a different toolbar colour from everyone else.
        if (userType==("agent")) {
            supportActionBar?.setBackgroundDrawable(
                ColorDrawable(
                    Color.parseColor("#F9A602")
                )
            )
        }else{
            supportActionBar?.setBackgroundDrawable(
                ColorDrawable(
                    Color.parseColor("#2FC3FF")
                )
            )
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }
        findViewById<TextView>(R.id.tvTitle).setTextColor(Color.parseColor("#ffffff"))
        findViewById<TextView>(R.id.tvTitle).setTextSize(TypedValue.COMPLEX_UNIT_DIP,18F)

        compositeDisposable = CompositeDisposable()
        logOutTimerUtil = LogOutTimerUtil()

        requestLocationPermission()

        if (intent.extras != null) {

            // getInt yields 0 when "id" is absent. The title extra must be present, because it is
            // dereferenced with !!.
            rootId = intent.extras!!.getInt("id")
            name = intent.extras!!.getString("name")
            imagePath = intent.extras!!.getString("imagePath")
            ctitle = intent.extras!!.getString("title")
            findViewById<TextView>(R.id.tvTitle).text = MyStringUty.convert(ctitle!!)
            findViewById<TextView>(R.id.tvName).text = MyStringUty.convert("$name")

            Picasso.get().load(imagePath).into(findViewById<AppCompatImageView>(R.id.ivImage))
            callBillPaymentDetail(
                rootId!!
            )

        } else {
            // With no extras no request is made; the alert has no callback and the screen stays
            // without a form.
            MyDialogUty.showAlertDialog(
                this,
                null,
                "",
                "Can not Continue.",
                "No Pass Data.",
                getString(android.R.string.yes)

            )
        }


    }

    // OK on the confirm dialog opens PasswordConfirm under request code 1, the code
    // onActivityResult checks, and cancel leaves the form as it is. Any answer to the transaction
    // dialog goes home with the back stack cleared.
    override fun myDialogCallback(
        message: String,
        action: String,
        pressOk: Boolean,
        requireData: String?
    ) {

        if (action == actionConfirmDialog) {

            if (pressOk) {
                startActivityForResult(
                    Intent(
                        this,
                        PasswordConfirm::class.java
                    ), 1
                )
            }

        } else if (action == actionTransactionDialog) {

            if (pressOk) {
                Log.d("mylog", "press $pressOk")
            }
            val intent = Intent(this, HomeActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)

        }
    }

    // The first Back press (repeat count 0) finishes the screen directly, not through
    // onBackPressed. It first lets the loading dialog be cancelled and clears and disposes the
    // disposables, which cannot be reused afterwards.
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.repeatCount == 0) {
            loadingDialog?.setCancelable(true)
            compositeDisposable.clear()
            compositeDisposable.dispose()
            finish()

            true
        } else
            super.onKeyDown(keyCode, event)
    }


}
