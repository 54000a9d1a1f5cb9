/*
 * Shows the signed-in user's payment QR code with their name or business name and phone number,
 * and lets them attach an amount and note, save or share the screen as an image, and raise the
 * screen brightness. On create, initComponent fills the labels from Hawk, draws the cached QR
 * string, then calls callProfileUpdateQr, which decrypts the server reply, redraws the QR and
 * starts a countdown whose onFinish calls the same request again. Choosing an amount in
 * SetQRInputDialog arrives in onChooseAmount, which cancels that countdown, posts the amount and
 * note to callcreateqr, and renders the returned hash with drawQrWithNote behind a progress
 * dialog. Both renderers store their result in bmp, which the share path and the render-error
 * fallback read. Server errors pass through showHttpError, which logs the user out on one exact
 * token message.
 */
package com.pelridor.abcpay.ui.home

import android.Manifest
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Environment
import android.os.Handler
import android.provider.MediaStore
import android.provider.Settings
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.Toolbar
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import butterknife.BindView
import butterknife.OnClick

import com.pelridor.abcpay.App.AppConstants
import com.pelridor.abcpay.Crypt
import com.pelridor.abcpay.MyHashMac
import com.pelridor.abcpay.R
import com.pelridor.abcpay.api.ApiService
import com.pelridor.abcpay.api.DataManager
import com.pelridor.abcpay.base.base_ui.BaseActivity
import com.pelridor.abcpay.model.local.CreateQR
import com.pelridor.abcpay.model.local.DialogMessageModel
import com.pelridor.abcpay.model.local.ErrorMessage
import com.pelridor.abcpay.model.local.UpdateProfileQr
import com.pelridor.abcpay.network.ProvideRetrofitGson
import com.pelridor.abcpay.new_ui.AuthActivity
import com.pelridor.abcpay.ui.qrcode.SetQRInputDialog
import com.pelridor.abcpay.utils.Log
import com.pelridor.abcpay.utils.dialoghelper.DialogHelper
import com.pelridor.abcpay.utils.progress_utils.ProgressUtils

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import lib.network.connectivity.check.NetworkChecker
import lib.ui.message.util.MessageUtils
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions
import com.github.sumimakito.awesomeqr.AwesomeQRCode
import com.orhanobut.hawk.Hawk

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.net.SocketTimeoutException
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

import okhttp3.MediaType
import okhttp3.RequestBody

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserQrActivity : BaseActivity(), SetQRInputDialog.chooseCallback {


    @BindView(R.id.acnotxt)
    lateinit var accno: AppCompatTextView
    @BindView(R.id.useratxt)
    lateinit var nametxt: AppCompatTextView
    @BindView(R.id.setamt)
    lateinit var setamt: AppCompatButton
    @BindView(R.id.clearamt)
    lateinit var clearamt: AppCompatButton
    @BindView(R.id.tvtoolbar)
    lateinit var tvtoolbar: TextView
    @BindView(R.id.payphone)
    lateinit var paytxt: AppCompatTextView
    @BindView(R.id.myqr)
    lateinit var useqr: AppCompatImageView
    @BindView(R.id.amtnote)
    lateinit var titlenote: AppCompatTextView
    @BindView(R.id.amttxt)
    lateinit var titleamt: AppCompatTextView
    @BindView(R.id.stitle1)
    lateinit var stitle1: AppCompatTextView
    @BindView(R.id.stitle2)
    lateinit var stitle2: AppCompatTextView
    @BindView(R.id.txt_usrname)
    lateinit var username: AppCompatTextView
    @BindView(R.id.timertxt)
    lateinit var txttimer: AppCompatTextView
    @BindView(R.id.qrexptitle)
    lateinit var qrexptitle: AppCompatTextView
    @BindView(R.id.screen)
    lateinit var fscreen: FrameLayout
    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    /**
     * Display name from Hawk key "name1234", shown with the genderType prefix in the name label.
     */
    private var name: String? = null
    /**
     * Note accepted by the last onChooseAmount call, or null when none was given; it is written as
     * the "note" field of the create request.
     */
    private var note: String? = null
    private var phone: String? = null
    /**
     * Either "Daw" or "U" once initComponent runs, and placed before name in every name label.
     */
    private var genderType: String? = ""
    /**
     * Read in onCreate only to pick the toolbar colour; userType reads the same Hawk key for the
     * labels.
     */
    private var roleType: String? = null
    /**
     * Phone number reread from Hawk in onChooseAmount to build the "phone:amount" input string.
     */
    private var hashPhone: String? = null
    /**
     * Last QR bitmap rendered by drawQr or drawQrWithNote; shareQrImage does nothing while it is
     * null, and a failed note render puts it back on screen.
     */
    var bmp: Bitmap? = null
    /**
     * Drawing cache of the whole fscreen frame captured by saveQrToGallery, not just the QR image.
     */
    var qrbitmap: Bitmap? = null
    /**
     * System brightness setting read once in initComponent; the brightness toggle compares it with
     * 70 to choose the level to return to.
     */
    private var curBrightnessValue = 0
    /**
     * True while the 0.8 window brightness override from the brightness button is active.
     */
    private var brightnessOn: Boolean = false

    /**
     * Lazy, so the ApiService is built on the first request, when the activity already exists as a
     * context.
     */
    private val myApiServiceDelegate: Lazy<ApiService> = lazy { ProvideRetrofitGson.provideApiService(this) }

    private val myApiService: ApiService
        get() = myApiServiceDelegate.value

    private var userType: String? = null
    /**
     * Set in initComponent and read by showError when a create request fails.
     */
    private lateinit var progressUtils: ProgressUtils
    /**
     * Created in onCreate before initComponent, since the network and render callbacks show and
     * dismiss it.
     */
    private lateinit var dialog: ProgressDialog
    /**
     * Assigned only in startTimer, so onDestroy and onChooseAmount check isInitialized before
     * cancelling.
     */
    private lateinit var timer: CountDownTimer
    /**
     * MediaStore uri of the last image handed to the share chooser.
     */
    var imageuri:Uri?=null

    /**
     * Writes the bitmap as a 700x700 JPEG at quality 80 into an ABCPay folder at the external
     * storage root, named from the current time. On a write error it deletes the file and returns
     * it anyway, so the caller's exists() check reads as failure; on success it asks the media
     * scanner to index the file.
     */
    private fun saveBitmapToFile(bitmap: Bitmap?): File {
        // Scaling to a fixed 700x700 ignores the source aspect ratio; a null bitmap throws here
        // through the non-null assertion.
        val bitmap2 = Bitmap.createScaledBitmap(bitmap!!, 700, 700, true)
        val byteArrayOutputStream = ByteArrayOutputStream()

        // Compress image to lower quality scale 1 - 100
        bitmap2!!.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream)

        // The name has one-second resolution, so two saves in the same second map to the same
        // file.
        val fileName = SimpleDateFormat("yyyyMMdd_HHmmss")
            .format(Date()) + ".jpg"
        val folderpath = Environment.getExternalStorageDirectory()
            .toString() + "/ABCPay"
        val folder = File(folderpath)

        // The mkdirs result is not checked; if the folder cannot be made, the write below throws
        // and the catch branch runs.
        if (!folder.exists()) {
            val wallpaperDirectory = folder
            //have the object build the directory structure, if needed.
            wallpaperDirectory.mkdirs()
        }



        val file = File(folder, fileName)

        // An older file with the same timestamp name is removed first, so the newer capture
        // replaces it.
        if (file.exists()) {
            file.delete()
        }
        try {
            FileOutputStream(file).use { fosmap ->
                fosmap.write(byteArrayOutputStream.toByteArray())
                fosmap.flush()
            }

        } catch (e: Exception) {
            e.printStackTrace()
            // Removing the partial file makes exists() false for the returned File, which
            // saveQrToGallery reports as "Save Image Failed".
            file.delete()
            return file
        }
        //Notify system to show new file in gallery.
        this.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)))
        return file

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // toolbar is used here, so its binding must already be in place once super.onCreate
        // returns.
        setSupportActionBar(toolbar)
        roleType = Hawk.get("logininroloe123", "")
        // Agents get a "#F9A602" action bar; every other role, including an empty one, gets
        // "#2FC3FF".
        if (roleType == "agent") {
            if (supportActionBar != null) {
                supportActionBar?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#F9A602")))
            }
        } else {
            if (supportActionBar != null) {
                supportActionBar?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#2FC3FF")))
            }
        }
        if (supportActionBar != null) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        if (supportActionBar != null) {
            supportActionBar?.setTitle("")
        }
        if (supportActionBar != null) {
            supportActionBar?.setHomeButtonEnabled(true)
        }


        tvtoolbar.setTextColor(Color.parseColor("#ffffff"))
        tvtoolbar.text = getString(R.string.myqr)
        tvtoolbar.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18F)

        // Must be created before initComponent, which starts the first network request.
        dialog = ProgressDialog(this)
        initComponent()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops onFinish from starting another profile QR request after the activity is
        // gone.
        if (::timer.isInitialized) {
            timer.cancel()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar up arrow behaves the same as the back button.
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRestart() {
        super.onRestart()
        Log.debug("mylog", "qr restart")
    }

    override fun onResume() {
        super.onResume()
        Log.debug("mylog", "qr resume")
    }

    override fun onStart() {
        super.onStart()
        Log.debug("mylog", "qr start")
    }


    @OnClick(R.id.savetogallery, R.id.setamt, R.id.clearamt, R.id.shareqr, R.id.curbright)
    fun btnEvent(view: View) {
        when (view.id) {
            R.id.savetogallery -> {
                requestSavePermission()

            }

            R.id.setamt -> {
                // Disabling the button for 2000 ms keeps a quick double tap from opening two
                // dialogs under the same tag.
                findViewById<AppCompatButton>(R.id.setamt).isEnabled = false
                Handler().postDelayed({
                    findViewById<AppCompatButton>(R.id.setamt).isEnabled = true
                }, 2000)
                val fragment = SetQRInputDialog()
                fragment.setChooseCallback(this)
                fragment.show(
                    supportFragmentManager,
                    "inputdialog_fragment"
                )
            }
            R.id.clearamt -> {
                // Both amount buttons open the same SetQRInputDialog, so both results reach
                // onChooseAmount in the same way.
                findViewById<AppCompatButton>(R.id.clearamt).isEnabled = false
                Handler().postDelayed({
                    findViewById<AppCompatButton>(R.id.clearamt).isEnabled = true

                }, 2000)
                val fragment = SetQRInputDialog()
                fragment.setChooseCallback(this)
                fragment.show(
                    supportFragmentManager,
                    "inputdialog_fragment"

                )
            }
            R.id.shareqr -> {
                requestSharePermission()


            }
            R.id.curbright -> {
                // toggles between a bright screen and the brightness read at start
                if (brightnessOn == false) {
                    val layoutpars = window.attributes
                    // A window override at 0.8 of full brightness, applied only to this window and
                    // not to the system setting.
                    layoutpars.screenBrightness = 0.8F
                    window.attributes = layoutpars
                    brightnessOn = true
                } else {
                    // Stored levels of 70 or more go back to 0.3. Lower ones drop the window
                    // override, so the system level applies again.
                    if (curBrightnessValue >= 70) {
                        val layoutpars = window.attributes
                        layoutpars.screenBrightness = 0.3F
                        window.attributes = layoutpars
                    } else {
                        val layoutpars = window.attributes
                        layoutpars.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
                        window.attributes = layoutpars
                    }
                    brightnessOn = false
                }
            }
            else -> {
            }
        }

    }

    private fun initComponent() {
        DataManager(this)
        progressUtils = ProgressUtils(this)
        // "female", "Female" and one other stored value map to "Daw"; any other value, including
        // the empty default, maps to "U".
        val gender = Hawk.get(AppConstants.loginGenderKey, "")
        if (gender != null) {
            if (gender == "female" || gender == "\u1019" || gender == "Female") {
                genderType = "Daw"
            } else {
                genderType = "U"
            }
        } else {
            genderType = "U"
        }
        // Both views are filled below but stay hidden; the visible labels are nametxt and paytxt.
        username.visibility = View.GONE
        accno.visibility = View.GONE
        phone = Hawk.get("ph1234", "")
        accno.text = phone
        name = Hawk.get("name1234", "")

        userType = Hawk.get("logininroloe123", "")
        username.text =
            genderType + " " + name
        // Agents see their stored business name in place of the prefixed personal name.
        if (userType == "agent") {
            val businessname = Hawk.get(AppConstants.businessNameKey, "")
            nametxt.text =
                getString(R.string.business_name) + " : " + businessname
        } else {
            nametxt.text =
                getString(R.string.name) +
                        " : " + genderType + " " + name
        }
        paytxt.text =
            getString(R.string.userphone) +
                    " : " + phone
        curBrightnessValue = Settings.System.getInt(
            contentResolver,
            Settings.System.SCREEN_BRIGHTNESS
        )
        // Draws the cached QR string first so a code is on screen before the server reply arrives.
        drawQr(Hawk.get("userqr277", ""))
        callProfileUpdateQr()
    }

    private fun callProfileUpdateQr() {
        // Offline, nothing is requested and no countdown starts, so the cached QR stays until the
        // activity is reopened.
        if (NetworkChecker.isOnline()) {
            myApiService.callProfileqrupdateqr().enqueue(object : Callback<String> {
                override fun onResponse(call: Call<String>, response: Response<String>) {
                    if (response?.isSuccessful == true) {
                        val crypto = Crypt()
                        // The body is an encrypted string; it is decrypted with Crypt, parsed as
                        // JSON and mapped to UpdateProfileQr by Gson.
                        val decryptedValue = crypto.decrypt(response.body().toString())
                        val obj = JSONObject(decryptedValue)
                        val iniObj = Gson()
                        val model = iniObj.fromJson(
                            obj.toString(),
                            UpdateProfileQr::class.java
                        )
                        // Called even when data is null, in which case the renderer gets null
                        // contents.
                        drawQr(model.data?.qrString)
                        // The countdown labels are shown even when no duration arrives and no
                        // timer starts.
                        txttimer.visibility = View.VISIBLE
                        qrexptitle.visibility = View.VISIBLE
                        if (model.data != null) {
                            val durationtime = model.data!!.duration
                            if (durationtime != null) {
                                // duration counts minutes; for example "5" starts a 300000 ms
                                // countdown, and a non-integer value throws here.
                                startTimer(durationtime.toInt())
                            }

                        }
                    } else {
                        // 404 and 500 show fixed messages; any other code shows the error text
                        // from the response body.
                        when (response!!.code()) {
                            404 -> {
                                val msg = getString(R.string.unknown_error_msg_eng)
                                showHttpError(msg)
                            }
                            500 -> {
                                val msgnowifi = getString(R.string.internal_server_error)
                                showHttpError(msgnowifi)
                            }
                            else -> {
                                val gson = GsonBuilder().create()
                                var errorMessage = ErrorMessage()
                                // A missing or non-JSON error body, or one without an error field,
                                // throws inside this block and no dialog appears.
                                try {
                                    errorMessage =
                                        gson.fromJson(
                                            response.errorBody()!!.string(),
                                            ErrorMessage::class.java
                                        )
                                    val msgerr = errorMessage.error
                                    // Both branches pass the same text to showHttpError.
                                    if (msgerr != null && (msgerr == "\u101c\u1000\u103a\u1000\u103b\u1014\u103a\u1004\u103d\u1031 \u1019\u101c\u102f\u1036\u101c\u1031\u102c\u1000\u103a\u1015\u102b" || msgerr == "Your wallet amount is not enough" || msgerr == "\u101c\u1000\u1039\u1000\u103a\u1014\u1039\u1031\u1004\u103c \u1019\u101c\u1036\u102f\u1031\u101c\u102c\u1000\u1039\u1015\u102b")) {
                                        showHttpError(msgerr)
                                    } else {
                                        showHttpError(errorMessage.error)
                                    }
                                } catch (e: Exception) {
                                    // an unreadable error body is ignored
                                }

                            }
                        }
                    }
                }

                override fun onFailure(
                    call: Call<String>,
                    t: Throwable
                ) {
                    Log.error("mylog", "new error " + t.message)
                    // Timeouts get their own message; every other failure shows the unknown-error
                    // message.
                    if (t is SocketTimeoutException) {
                        Log.error("mylog", "time out error")
                        val msgtiemout = getString(R.string.time_out_error)
                        showHttpError(msgtiemout)
                    } else {
                        Log.error("mylog", "unknow errror")
                        val msgnowifi = getString(R.string.unknown_error_msg_eng)
                        showHttpError(msgnowifi)
                    }

                }
            })
        }
    }

    /**
     * Receives the SetQRInputDialog result; choose must be plain integer text, since toInt throws
     * on text such as "1,000" or an empty string.
     */
    override fun onChooseAmount(choose: String, note: String) {
        // Stopping the countdown keeps its onFinish from replacing the amount QR with a fresh
        // profile QR.
        txttimer.visibility = View.GONE
        qrexptitle.visibility = View.GONE
        if (::timer.isInitialized) {
            timer.cancel()
        }
        val finalamt = choose.toInt()
        // An amount of 0 leaves the amount label as it was; 150000 shows as "150,000 MMK" with US
        // grouping.
        if (finalamt != 0) {
            val numberFormat = NumberFormat.getNumberInstance(Locale.US)
            val formattedNumber = numberFormat.format(finalamt.toLong())
            titleamt.visibility = View.VISIBLE
            titleamt.text =
                getString(R.string.amount) + " : " +
                        formattedNumber + " MMK"
        }
        // An empty note and the literal text "null" are both treated as no note. In that case
        // this.note is cleared and no note is sent in the request.
        if (note.length == 0 || note == "" || note == "null") {
            this.note = null
            titlenote.visibility = View.GONE
        } else {
            this.note = note
            titlenote.visibility = View.VISIBLE
            titlenote.text =
                getString(R.string.note_title) + " : " + note
        }
        username.visibility = View.GONE
        accno.visibility = View.GONE
        // Labels are rebuilt here the same way initComponent builds them.
        if (userType == "agent") {
            val businessname = Hawk.get(AppConstants.businessNameKey, "")
            nametxt.text =
                getString(R.string.business_name) +
                        " : " + businessname
        } else {
            nametxt.text =
                getString(R.string.name) +
                        " : " + genderType + " " + name
        }
        paytxt.text =
            getString(R.string.userphone) +
                    " : " + phone

        hashPhone = Hawk.get("ph1234", "")

        val minputString = hashPhone + ":" + choose
        MyHashMac.hashMac(minputString, "HMAC_KEY_PLACEHOLDER")
        Log.debug("mylog", "amt  $finalamt")
        // Offline, the labels above still change but no request is made and the QR stays as it
        // was.
        if (NetworkChecker.isOnline()) {
            val obj = JSONObject()
            obj.put("amount", finalamt)
            obj.put("note", this.note)
            Log.debug("mylog", "obj   " + obj)
            // The JSON object is sent as a text/plain body rather than as a JSON media type.
            val body = RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), obj.toString())
            myApiService.callcreateqr(
                "Bearer " + Hawk.get("qwerpo12"),

                body
            )
                .enqueue(object : Callback<String> {
                    override fun onResponse(call: Call<String>, response: Response<String>?) {
                        if (response?.isSuccessful == true) {
                            val crypto = Crypt()
                            val decryptedValue = crypto.decrypt(response.body().toString())
                            val obj = JSONObject(decryptedValue)
                            val iniObj = Gson()
                            val model = iniObj.fromJson(
                                obj.toString(),
                                CreateQR::class.java
                            )
                            // stitle1 replaces stitle2 once a QR with an amount has been created.
                            stitle1.visibility = View.VISIBLE
                            stitle2.visibility = View.GONE
                            dialog.setMessage("Generating QR Code....")
                            dialog.show()
                            // The progress dialog stays up for this 5000 ms delay. The render's
                            // callbacks dismiss it.
                            Handler().postDelayed({
                                // A missing note is passed as the text "null", so the encoded
                                // content ends in ":null".
                                if (model.data?.note != null) {
                                    drawQrWithNote(model.data?.hashvalue, model.data!!.note)
                                } else {
                                    drawQrWithNote(model.data?.hashvalue, "null")
                                }
                            }, 5000)
                        } else {

                            // Dismissing is harmless when the dialog was never shown on this path.
                            dialog.dismiss()
                            // Every status code takes the same path: read the error field from the
                            // body and show it, or show nothing if the body can't be read.
                            when (response!!.code()) {
                                else -> {
                                    val gson = GsonBuilder().create()
                                    var errorMessage = ErrorMessage()
                                    try {

                                        errorMessage =
                                            gson.fromJson(
                                                response.errorBody()!!.string(),
                                                ErrorMessage::class.java
                                            )
                                        showHttpError(errorMessage.error)
                                    } catch (e: Exception) {
                                        // an unreadable error body is ignored
                                    }

                                }
                            }
                        }
                    }

                    override fun onFailure(call: Call<String>, t: Throwable) {
                        Log.error("mylog", "new error " + t.message)
                        dialog.dismiss()
                        // The message text comes from progressUtils.getMessage for
                        // AppConstants.eightValue.
                        showError(AppConstants.eightValue)

                    }
                })
        }
    }

    /**
     * Renders "hash:note" into an 800 px QR with a 20 px margin, black modules on light grey and
     * the small logo in the centre; a hash "ab12" and note "rent" encode "ab12:rent", and a null
     * hash becomes the text "null". On success it stores the bitmap in bmp, dismisses the progress
     * dialog and swaps setamt for clearamt; on error it dismisses the dialog and shows the
     * previous bmp if there is one.
     */
    private fun drawQrWithNote(hashval: String?, note: String?) {
        val icon = BitmapFactory.decodeResource(resources, R.drawable.logo_small)
        val qrRenderer = AwesomeQRCode.Renderer()
        qrRenderer.contents(hashval + ":" + note)
        qrRenderer.size(800)
        qrRenderer.margin(20)
        qrRenderer.dotScale(0.9f)
        qrRenderer.colorDark(Color.parseColor("#000000"))
        qrRenderer.colorLight(Color.parseColor("#d8d8d8"))
        qrRenderer.binarizeThreshold(128)
        qrRenderer.logo(icon)
        qrRenderer.logoMargin(10)
        qrRenderer.logoRadius(8)
        qrRenderer.logoScale(10.0f)
        qrRenderer.renderAsync(object : AwesomeQRCode.Callback {
            override fun onRendered(qrRenderer: AwesomeQRCode.Renderer, bitmap: Bitmap) {
                dialog.dismiss()
                runOnUiThread {
                    this@UserQrActivity.bmp = bitmap
                    useqr.setImageBitmap(bmp)
                    setamt.visibility = View.GONE
                    clearamt.visibility = View.VISIBLE
                }
            }

            override fun onError(qrRenderer: AwesomeQRCode.Renderer, e: Exception) {
                Log.debug("mylog", "qr error $e")
                runOnUiThread {
                    dialog.dismiss()
                    if (null != bmp) {
                        useqr.setImageBitmap(bmp)
                    }
                }
            }
        })
    }

    /**
     * Renders hashval alone with the same styling as drawQrWithNote and stores the result in bmp;
     * render errors are ignored, so the previous image stays on screen and the buttons and
     * progress dialog are left unchanged.
     */
    private fun drawQr(hashval: String?) {
        val icon = BitmapFactory.decodeResource(resources, R.drawable.logo_small)
        val qrRenderer = AwesomeQRCode.Renderer()
        qrRenderer.contents(hashval)
        qrRenderer.size(800)
        qrRenderer.margin(20)
        qrRenderer.dotScale(0.9f)
        qrRenderer.colorDark(Color.parseColor("#000000"))
        qrRenderer.colorLight(Color.parseColor("#d8d8d8"))
        qrRenderer.binarizeThreshold(128)
        qrRenderer.logo(icon)
        qrRenderer.logoMargin(10)
        qrRenderer.logoRadius(8)
        qrRenderer.logoScale(10.0f)
        qrRenderer.renderAsync(object : AwesomeQRCode.Callback {
            override fun onRendered(qrRenderer: AwesomeQRCode.Renderer, bitmap: Bitmap) {
                runOnUiThread {
                    this@UserQrActivity.bmp = bitmap
                    useqr.setImageBitmap(bmp)
                }
            }

            override fun onError(qrRenderer: AwesomeQRCode.Renderer, e: Exception) {

            }
        })
    }

    /**
     * Clears the login flag, role and bearer token in Hawk, then opens AuthActivity with
     * CLEAR_TASK and NEW_TASK so it becomes the root of a fresh task and this activity leaves the
     * back stack.
     */
    private fun logout() {
        Hawk.put("asdf1234", "false")
        Hawk.delete("logininroloe123")
        Hawk.delete("qwerpo12")
        val loginIntent = Intent(this@UserQrActivity, AuthActivity::class.java)
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(loginIntent)

    }

    /**
     * Exactly "The token has been blacklisted" triggers logout; any other text opens a warning
     * dialog, and a null error throws through the non-null assertion, which the error-body
     * handlers catch.
     */
    private fun showHttpError(error: String?) {
        if (error == "The token has been blacklisted") {
            logout()
        } else {
            DialogHelper.showAlreadyRegMsgDialog(
                this@UserQrActivity,
                DialogMessageModel(error!!, "Warning", "", "", true),
                object : DialogHelper.ShowAlreadyRegMsgDailogCallBack {
                    override fun onOKClick() {
                    }
                }
            )
        }
    }

    /**
     * Shows a warning dialog whose text progressUtils.getMessage picks from the given code.
     */
    private fun showError(errorMethod: Int) {
        val messageStrRes=progressUtils.getMessage(errorMethod)
        DialogHelper.showAlreadyRegMsgDialog(
            this@UserQrActivity,
            DialogMessageModel(messageStrRes, "Warning", "", "", true),
            object : DialogHelper.ShowAlreadyRegMsgDailogCallBack {
                override fun onOKClick() {
                }
            }

        )
    }

    /**
     * Counts down min minutes with a tick every 1000 ms; 125000 ms left shows "2 min, 5 sec". When
     * it ends it requests a new profile QR, and on success that request starts a new timer that
     * replaces this field.
     */
    private fun startTimer(min: Int) {
        timer =
            object : CountDownTimer((min * 60 * 1000).toLong(), 1000) {
                override fun onTick(millisUntilFinished: Long) {

                    txttimer.text =
                        "" + String.format(
                            "%d min, %d sec",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                            )
                        )
                }

                override fun onFinish() {
                    callProfileUpdateQr()
                }
            }
        timer.start()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_sample
    }

    /**
     * requestEachCombined emits one combined Permission, which is granted only when storage read,
     * storage write and camera are all granted.
     */
    private fun requestSharePermission() {
        RxPermissions(this)
            .requestEachCombined(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            )
            .subscribe { permission -> shareQrImage(this, permission) }
    }

    /**
     * Works only after a QR has rendered into bmp. It captures the whole fscreen frame, labels
     * included, adds that image to MediaStore and offers its uri in a share chooser.
     */
    private fun shareQrImage(share: UserQrActivity, permission: Permission) {
        if (permission.granted) {
            if (share.bmp != null) {
                share.fscreen.isDrawingCacheEnabled = true
                share.fscreen.buildDrawingCache()
                val bitmapsave = share.fscreen.drawingCache
                share.imageuri = share.getImageUri(share, bitmapsave!!)
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "image/png"
                shareIntent.putExtra(Intent.EXTRA_STREAM, share.imageuri)
                val chooser = Intent.createChooser(shareIntent, "Share")
                share.startActivity(chooser)
            }

        } else if (permission.shouldShowRequestPermissionRationale) {
        }
    }

    /**
     * Asks for the same three permissions as sharing, then hands the combined result to
     * saveQrToGallery.
     */
    private fun requestSavePermission() {
        RxPermissions(this)
            .requestEachCombined(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            )
            .subscribe { permission -> saveQrToGallery(this, permission) }
    }

    /**
     * Saves the whole frame, not just the QR bitmap. The success toast appears only when the
     * file was written.
     */
    private fun saveQrToGallery(share: UserQrActivity, permission: Permission) {
        if (permission.granted) {
            // The drawing cache holds the frame as currently drawn, including the amount, note and
            // name labels.
            share.fscreen.isDrawingCacheEnabled = true
            share.fscreen.buildDrawingCache()
            share.qrbitmap = share.fscreen.drawingCache
            val saved = share.saveBitmapToFile(share.qrbitmap)
            if (saved.exists()) {
                Toast.makeText(share as Context, "Save Image Successfully", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(share as Context, "Save Image Failed", Toast.LENGTH_SHORT).show()
            }


        } else if (permission.shouldShowRequestPermissionRationale) {
            MessageUtils.show("Can't detect permission!")
        }
    }

    /**
     * Inserts the bitmap into the MediaStore images collection with an empty title and parses the
     * returned location string into a Uri.
     */
    private fun getImageUri(context: Context, inImage: Bitmap): Uri {
        val bytes = ByteArrayOutputStream()
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
        val path = MediaStore.Images.Media.insertImage(context.contentResolver, inImage, "", null)
        return Uri.parse(path)
    }
}
