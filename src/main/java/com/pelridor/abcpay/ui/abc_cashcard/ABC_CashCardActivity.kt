/*
 * Runs a screen that scans a QR code from the camera or from a chosen gallery image and sends it
 * to the server for a cashback quote, then a payment. A camera result goes straight to
 * handleResult, while a gallery image is turned into a file path by getFilePath and decoded on a
 * single-thread executor before reaching handleResult. handleResult stores the text in qrdata and
 * calls sendQrCode, whose decrypted reply opens a confirm dialog; confirming launches
 * PasswordConfirm. Its result comes back to onActivityResult, which posts the returned hash
 * together with qrdata and shows the receipt screen. A light sensor registered in onResume and
 * released in onPause keeps the hint label updated.
 */
package com.pelridor.abcpay.ui.abc_cashcard

import android.Manifest
import android.app.Activity
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import butterknife.BindView

import com.pelridor.abcpay.R
import com.pelridor.abcpay.App.AppConstants
import com.pelridor.abcpay.Crypt
import com.pelridor.abcpay.api.ApiService
import com.pelridor.abcpay.base.base_ui.BaseActivity
import com.pelridor.abcpay.model.local.CashbackProcress
import com.pelridor.abcpay.model.local.Cashcardpay
import com.pelridor.abcpay.model.local.DialogMessageModel
import com.pelridor.abcpay.model.local.ErrorMessage
import com.pelridor.abcpay.network.ProvideRetrofitGson
import com.pelridor.abcpay.ui.add_cash.SuccessScratchCard
import com.pelridor.abcpay.ui.pass_confirm.PasswordConfirm
import com.pelridor.abcpay.utils.Log
import com.pelridor.abcpay.utils.dialoghelper.DialogHelper
import com.pelridor.abcpay.utils.dynamic.MyStringUty
import com.pelridor.abcpay.utils.progress_utils.ProgressUtils
import com.blikoon.qrcodescanner.decode.DecodeImageCallback
import com.blikoon.qrcodescanner.decode.DecodeImageThread
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.zxing.Result

import lib.network.connectivity.check.NetworkChecker
import com.orhanobut.hawk.Hawk

import kotlin.jvm.internal.Ref

import java.util.concurrent.Executor
import java.util.concurrent.Executors

import me.dm7.barcodescanner.zxing.ZXingScannerView

import okhttp3.MediaType
import okhttp3.RequestBody

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The activity is its own scanner result handler and light sensor listener, so it passes itself to
 * setResultHandler, resumeCameraPreview and registerListener.
 */
class ABC_CashCardActivity : BaseActivity() , ZXingScannerView.ResultHandler, SensorEventListener{


    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar
    @BindView(R.id.tvtoolbar)
    lateinit var tvtoolbar: TextView
    @BindView(R.id.mlabel)
    lateinit var mlabel: TextView
    @BindView(R.id.iv_flash_light)
    lateinit var mIvFlashLight: ImageView
    @BindView(R.id.scannerview)
    lateinit var scannerview: ZXingScannerView
    @BindView(R.id.galleryview)
    lateinit var galleryview: TextView


    private lateinit var progressUtils: ProgressUtils
    /**
     * Holds the value read from Hawk under "logininroloe123"; only the value "agent" changes the
     * toolbar colour.
     */
    var usertype:String?=null
    /**
     * Text of the last decoded code. The payment request in onActivityResult sends this field, so
     * it must be set by handleResult before PasswordConfirm returns.
     */
    var qrdata:String?=null


    /**
     * The service is built on first use, which is the first sendQrCode or payment call.
     */
    private val myApiService: ApiService by lazy {
        ProvideRetrofitGson.provideApiService(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.abc_cashcard_view
    }

    /**
     * The gallery pick is started with this value, and onActivityResult uses it to tell that reply
     * apart from the PasswordConfirm result.
     */
    private var REQUEST_SYSTEM_PICTURE = 0
    private var mQrCodeExecutor: Executor?=null
    private val REQUEST_CAMERA = 1
    /**
     * Set on the first request, so requestPermission asks the system at most once per activity
     * instance, even though onCreate and every onResume may call it.
     */
    private var mPermissionRequested = false
    private var mScannerView: ZXingScannerView ?= null

    /**
     * onCreate does only one-time setup. The camera starts and the sensor listener is registered
     * in onResume, which follows onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSupportActionBar(toolbar)

        // Hawk.get returns the default "" when the key is missing, so usertype is never null here
        // and the non-agent colour is used.
        usertype = Hawk.get("logininroloe123","")
        if(usertype.equals("agent")){
            supportActionBar?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#F9A602")))
        }else{
            supportActionBar?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#2FC3FF")))
        }


        progressUtils = ProgressUtils(this)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = ""
        supportActionBar?.setHomeButtonEnabled(true)

        tvtoolbar?.setTextColor(Color.parseColor("#ffffff"))
        tvtoolbar?.text = "ABC Cash Card"
        tvtoolbar?.setTextSize(TypedValue.COMPLEX_UNIT_SP,18F)

        // One worker thread, so gallery images are decoded one at a time in the order they are
        // picked.
        mQrCodeExecutor = Executors.newSingleThreadExecutor()
        // Runtime permission checks apply only from Android 6.0 (API 23). Older versions grant
        // CAMERA at install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkPermission()) {
                Log.i("SCAN QR CODE", "Permission already granted!")
            } else {
                requestPermission()
            }
        }


        // A second ZXingScannerView is added as a child of the bound scannerview. The camera,
        // flash and result handler calls in this class all go to scannerview.
        mScannerView = ZXingScannerView(this)
        scannerview.addView(mScannerView)

        // The sensor manager and light sensor are kept in fields so that onResume can register the
        // listener and onPause can unregister it.
        mSensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        mLightSensor = mSensorManager!!.getDefaultSensor(Sensor.TYPE_LIGHT)


        galleryview?.setOnClickListener(View.OnClickListener {
            openSystemAlbum()
        })
        // The flag records what the next tap should do. It starts true, so the first tap turns the
        // flash on, and each tap then flips it.
        mIvFlashLight.setOnClickListener(View.OnClickListener {
            if (mNeedFlashLightOpen) {
                turnFlashlightOn()
            } else {
                turnFlashLightOff()
            }
        })

    }

    /**
     * Set to false by turnFlashlightOn and to true by turnFlashLightOff.
     */
    private var mNeedFlashLightOpen = true

    /**
     * Light readings replace the hint text on every event. Below 100 lux the hint asks for the
     * flashlight, and at 100 or more it asks to place the code in the frame. A reading of 99.9
     * truncates to 99 and counts as dark.
     */
    override fun onSensorChanged(sensorEvent: SensorEvent) {
        if (sensorEvent.sensor.type == Sensor.TYPE_LIGHT) {
            mLightQuantity = sensorEvent.values[0]
            val lightQuantity = mLightQuantity!!.toInt()
            val lan = Hawk.get(AppConstants.localeName,"")

            Log.d("mylog","lan "+lan)
            // The stored locale name picks the language. Only the exact value "myanmar" uses the
            // escaped strings passed through MyStringUty.convert. Any other value, including the
            // default "", uses the English text.
            if(lan == "myanmar"){
                if (lightQuantity < 100) {
                    val mm = MyStringUty.convert("\u1021\u101c\u1004\u103a\u1038\u101b\u1031\u102c\u1004\u103a\u1019\u101c\u102f\u1036\u101c\u1031\u102c\u1000\u103a\u101e\u1031\u102c\u1000\u103c\u1031\u102c\u1004\u1037\u103a \u1000\u103b\u1031\u1038\u1007\u1030\u1038\u1015\u103c\u102f\u104d \n \u1021\u1015\u1031\u102b\u103a\u1011\u1031\u102c\u1004\u1037\u103a\u1019\u103e \u1013\u102b\u1010\u103a\u1019\u102e\u1038\u1000\u102d\u102f\u1014\u103e\u102d\u1015\u103a\u1015\u102b\u104b")
                    mlabel.text = mm
                }
                if (lightQuantity >= 100) {
                    val mm = MyStringUty.convert("\u1016\u1010\u103a\u1019\u100a\u1037\u103a QR \u1021\u102c\u1038 \u1018\u1031\u102c\u1004\u103a\u1021\u1010\u103d\u1004\u103a\u1038\u1011\u102c\u1038\u104d Scan \u1016\u1010\u103a\u1015\u102b\u104b")
                    mlabel.text = mm

                }
            }else {
                if (lightQuantity < 100) {
                    mlabel.setText("The environment is too dark, please open flashlight")
                }
                if (lightQuantity >= 100) {
                    mlabel.setText("Please Put QR code in the frame and Scan")
                }
            }

        }

    }

    /**
     * Accuracy changes are ignored, because only the lux value matters.
     */
    override fun onAccuracyChanged(sensor: Sensor?, i: Int) {

    }

    private var mSensorManager: SensorManager? = null
    private var mLightSensor: Sensor? = null
    private var mLightQuantity: Float? = null

    /**
     * DecodeImageThread reports through this callback. The label text can change here, so both
     * outcomes switch to the UI thread before touching views or showing a toast.
     */
    private val mDecodeImageCallback = object : DecodeImageCallback {
        override fun decodeFail(errorCode: Int, reason: String) {
            Log.d("mylog", "Something went wrong decoding the image :" + reason)
            runOnUiThread {
                Toast.makeText(this@ABC_CashCardActivity, "scan result " + reason, Toast.LENGTH_SHORT).show()
            }
        }

        // The decoded Result goes through the same handleResult as a camera scan, so a gallery
        // image also sets qrdata and calls sendQrCode.
        override fun decodeSucceed(result: Result) {
            val wResult = Ref.ObjectRef<String>()
            val resultText = result.text
            wResult.element = resultText

            runOnUiThread {
                handleResult(result)
            }
        }
    }


    /**
     * Sends the scanned text as {"qr": text}. The body is plain text with UTF-8 encoding, not a
     * JSON media type. A success reply is decrypted, parsed into CashbackProcress and shown in the
     * confirm dialog. An HTTP error shows the server's message, and a transport failure shows the
     * message for AppConstants.eightValue.
     */
    private fun sendQrCode(qrhash:String?){

        if (NetworkChecker.isOnline()) {

            var jObject = JSONObject()
            jObject.put("qr", qrhash)


            val body = RequestBody.create(
                MediaType.parse("text/plain; charset=utf-8"), jObject.toString()
            )

            myApiService.callcashbackprocress(requestBody = body).enqueue(object : Callback<String> {
                override fun onResponse(call: Call<String>, response: Response<String>) {
                    if (response.isSuccessful) {
                        // The body arrives encrypted. Crypt().decrypt must yield JSON object text,
                        // because JSONObject rejects anything else before Gson maps it.
                        val responseValue = Crypt().decrypt("${response.body()}")
                        val jsonObject = JSONObject(responseValue)
                        val obj = Gson().fromJson(jsonObject.toString(),CashbackProcress::class.java)
                        showCashbackSuccess(obj)

                    } else {
                        val responsecode = response.code()
                        val gson = GsonBuilder().create()
                        var pojo = ErrorMessage()
                        // The error body is read once here. The warning dialog is skipped when
                        // reading or parsing it fails.
                        try {
                            pojo = gson.fromJson(
                                response.errorBody()!!.string(),
                                ErrorMessage::class.java
                            )
                            showHttpError(pojo.error)
                        } catch (e: Exception) {
                        }


                    }
                }

                // onFailure covers transport problems such as a timeout, not HTTP error codes. Its
                // dialog closes the screen when OK is pressed.
                override fun onFailure(call: Call<String>, t: Throwable) {
                    showError(AppConstants.eightValue)
                }
            })
        } else {
            // With no connection, the preview is restarted here so that another code can be
            // scanned.
            Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show()
            scannerview.resumeCameraPreview(this)
        }
    }


    /**
     * Copies the payment reply into extras for SuccessScratchCard. Numeric fields are passed as
     * strings through toString(). The stored phone under "ph1234" fills both "phone" and "accno",
     * and "bonus" is always "0".
     */
    private fun openSuccessScratchCard(cashcardpay:Cashcardpay?){
        val intent = Intent(this, SuccessScratchCard::class.java)
        intent.putExtra("servicetype","ABC Cash Card")

        val phone = Hawk.get("ph1234","")

        intent.putExtra("code",cashcardpay?.cardNumber)
        intent.putExtra("phone",phone)
        intent.putExtra("accno",phone)
        intent.putExtra("amount",cashcardpay?.originalAmount.toString())
        intent.putExtra("transfee",cashcardpay?.servicefee.toString())
        intent.putExtra("remain",cashcardpay!!.userLastAmount.toString())
        intent.putExtra("cashback",cashcardpay.cashback.toString())
        intent.putExtra("transamt",cashcardpay.exchangeAmount.toString())

        intent.putExtra("date",cashcardpay.date)
        intent.putExtra("transid",cashcardpay.transReferenceId)
        intent.putExtra("bonus","0")
        intent.putExtra("invocieno",cashcardpay.invoicenumber)
        intent.putExtra("shopname",cashcardpay.shopname)
        intent.putExtra("branchcode",cashcardpay.branchcode)
        intent.putExtra("casherid",cashcardpay.cashierid)
        intent.putExtra("cashername",cashcardpay.cashername)
        intent.putExtra("posloc",cashcardpay.poslocation)
        intent.putExtra("note",cashcardpay.note)
        startActivity(intent)
    }

    /**
     * Shows the quote and waits for confirmation. OK starts PasswordConfirm with request code 1,
     * and the payment itself is sent only when that activity returns RESULT_OK to
     * onActivityResult. cardNumber and amount are unwrapped with !!. The amount is passed twice:
     * once as read and once through toInt().
     */
    private fun showCashbackSuccess(cashbackProcress: CashbackProcress?){
        Toast.makeText(this,"Success",Toast.LENGTH_SHORT).show()

        val userref = Hawk.get("ph1234","")
        DialogHelper.showCardConfirmDialog(this,"ABC Cash Card",userref,cashbackProcress!!.cardNumber!!,cashbackProcress.amount!!,cashbackProcress.amount!!.toInt()
            ,cashbackProcress.totalPoint, object : DialogHelper.DialogCallback {
                override fun okBtnPressed(str: String) {
                    val intent = Intent(this@ABC_CashCardActivity, PasswordConfirm::class.java)
                    startActivityForResult(intent,1)
                }

                override fun cancelBtnPressed() {
                }
            })
    }

    /**
     * Maps the error type to text through progressUtils.getMessage. Pressing OK finishes the
     * activity, so the user leaves the scan screen.
     */
    private fun showError(type:Int){
        val err = progressUtils.getMessage(type)
        DialogHelper
            .showAlreadyRegMsgDialog(this, DialogMessageModel(err, "Warning", "", "", true), object : DialogHelper.DialogCallback {
                override fun okBtnPressed(str: String) {
                    finish()
                }

                override fun cancelBtnPressed() {

                }
            })
    }


    private fun openSystemAlbum() {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_PICK
        startActivityForResult(intent, REQUEST_SYSTEM_PICTURE)
    }

    private fun requestPermission() {
        if (mPermissionRequested) return
        mPermissionRequested = true
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA)
    }


    /**
     * Shows the server's error text. Cancel restarts the camera preview so that scanning can
     * continue, while OK does nothing.
     */
    private fun showHttpError(error:String?){
        DialogHelper.showAlreadyRegMsgDialog(this, DialogMessageModel(error!!,"Warning","","",true),object :
                DialogHelper.DialogCallback {
                override fun okBtnPressed(str: String) {
                }

                override fun cancelBtnPressed() {
                    scannerview.resumeCameraPreview(this@ABC_CashCardActivity)
                }
            })
    }

    /**
     * Switching the flash off also shows the hint label again and sets the flag so that the next
     * tap turns the flash on.
     */
    private fun turnFlashLightOff() {
        mNeedFlashLightOpen = true
        mIvFlashLight.setBackgroundResource(R.drawable.ic_light_on)
        scannerview.flash = false
        mlabel.visibility = View.VISIBLE
    }

    /**
     * The label is hidden while the flash is on. The icon changes to the "off" drawable as the
     * next action.
     */
    private fun turnFlashlightOn() {
        mNeedFlashLightOpen = false
        mIvFlashLight.setBackgroundResource(R.drawable.ic_light_off)
        scannerview.flash = true
        mlabel.visibility = View.INVISIBLE
    }

    private fun checkPermission(): Boolean {
        return ContextCompat.checkSelfPermission(this,
            Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Turns a picked image Uri into a filesystem path for DecodeImageThread. It handles document
     * Uris from the external storage, downloads and media providers, then content Uris through the
     * DATA column, and file Uris directly. It returns null when no path is found.
     */
    fun getFilePath(context:Context, uri: Uri): String? {
        var contentUri: Uri = uri
        var selection: String? = null
        var selectionArgs: Array<String>? = null
        // Uri is different in versions after KITKAT (Android 4.4)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context.applicationContext, uri)) {
            // An external storage document id such as "primary:DCIM/a.jpg" becomes the external
            // storage directory followed by "/DCIM/a.jpg". The part before the colon is not
            // checked.
            if (isExternalStorageDocument(uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":")
                return Environment.getExternalStorageDirectory().toString() + "/" + split[1]
            } else if (isDownloadsDocument(uri)) {
                val id = DocumentsContract.getDocumentId(uri)
                // An id that is not a number (newer Android's "msf:12" or "raw:/path") has no row in
                // the public downloads, so nothing is decoded.
                contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), id.toLongOrNull() ?: return null)
            } else if (isMediaDocument(uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                // The media id looks like "image:42", which becomes selection "_id=?" with
                // argument "42". Only "audio" and "image" change contentUri.
                val split = docId.split(":")
                if ("audio" == split[0]) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                } else if ("image" == split[0]) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                }
                selection = "_id=?"
                selectionArgs = arrayOf(split[1])
            }
        }
        // Content Uris are queried for the DATA column. Any exception is caught, and the cursor is
        // closed in finally, so a failed lookup or an empty cursor falls through to null.
        if ("content" == contentUri.scheme) {
            val projection = arrayOf(MediaStore.Images.Media.DATA)
            var cursor: Cursor? = null
            try {
                cursor = context.contentResolver.query(contentUri, projection, selection, selectionArgs, null)
                val column_index = cursor?.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                if (cursor!!.moveToFirst()) {
                    return cursor.getString(column_index!!)
                }
            } catch (e: Exception) {
            } finally {
                cursor?.close()
            }

        } else if ("file" == contentUri.scheme) {
            // A file Uri already carries the path.
            return uri.path
        }
        return null
    }

     /**
      * Both camera scans and decoded gallery images end here. qrdata is set before the request, so
      * the payment step can send the same text later.
      */
     override fun handleResult(rawResult: Result?) {

        val text = rawResult!!.text
        if (text != null) {
            qrdata = text
            sendQrCode(text)
        }
    }





    /**
     * The three helpers match the Uri authority against the fixed provider names that getFilePath
     * branches on.
     */
    fun isDownloadsDocument(uri: Uri): Boolean {
        return "com.android.providers.downloads.documents" == uri.authority
    }

    fun isExternalStorageDocument(uri: Uri): Boolean {
        return "com.android.externalstorage.documents" == uri.authority
    }

    fun isMediaDocument(uri: Uri): Boolean {
        return "com.android.providers.media.documents" == uri.authority
    }


    /**
     * Turning the flash off after back resets the icon, the flag and the label.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        turnFlashLightOff()
    }

    /**
     * Connects the scanner to this activity's handleResult and opens the camera. onResume calls it
     * only when the camera permission is available.
     */
    fun initScanner(){

        if (scannerview == null) {
            scannerview = ZXingScannerView(this)
            setContentView(scannerview)
        }
        scannerview.setResultHandler(this)
        scannerview.startCamera()

    }
    /**
     * One method handles both results. REQUEST_SYSTEM_PICTURE (0) carries a picked image, and
     * request code 1 carries the PasswordConfirm outcome.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?){

        if (requestCode == REQUEST_SYSTEM_PICTURE) {
            if (data != null && data.data != null) {
                val imageUri = data.data
                if (imageUri != null) {
                    val realPathFromURI = getFilePath(this,imageUri)
                    if (realPathFromURI != null && !TextUtils.isEmpty(realPathFromURI)) {
                        if (null != mQrCodeExecutor) {
                            // Decoding runs on the single-thread executor, off the UI thread, and
                            // reports through mDecodeImageCallback.
                            mQrCodeExecutor!!.execute(DecodeImageThread(realPathFromURI, mDecodeImageCallback))
                        }
                    }
                }
            }
        }

        if (requestCode == 1) {

            if (resultCode == Activity.RESULT_OK) {
                // PasswordConfirm returns the hash under "value". The "status" extra is read but
                // does not affect what is sent.
                val status = data!!.getStringExtra("status")
                val hashpayment = data!!.getStringExtra("value")


                // As in sendQrCode, nothing is sent unless NetworkChecker.isOnline() returns true.
                if (NetworkChecker.isOnline()) {

                    // The payment body pairs the returned hash with qrdata from the last scan, as
                    // {"hash_value": hash, "qr": text}.
                    var jObject = JSONObject()
                    jObject.put("hash_value", hashpayment)
                    jObject.put("qr",qrdata)


                    val body = RequestBody.create(
                        MediaType.parse("text/plain; charset=utf-8"), jObject.toString()
                    )

                    // A success reply is decrypted like the quote and parsed into Cashcardpay,
                    // which fills the receipt extras.
                    myApiService.callcashbackpay(requestBody = body).enqueue(object : Callback<String> {
                        override fun onResponse(call: Call<String>, response: Response<String>) {
                            if (response.isSuccessful) {

                                val responseValue = Crypt().decrypt("${response.body()}")
                                val jsonObject = JSONObject(responseValue)
                                val rebody = Gson().fromJson(jsonObject.toString(),Cashcardpay::class.java)
                                openSuccessScratchCard(rebody)

                            } else {
                                val responsecode = response.code()
                                val gson = GsonBuilder().create()
                                var pojo = ErrorMessage()
                                // An error body that cannot be read or parsed here also leaves the
                                // screen without a dialog.
                                try {
                                    pojo = gson.fromJson(
                                        response.errorBody()!!.string(),
                                        ErrorMessage::class.java
                                    )

                                    showHttpError(pojo.error)


                                } catch (e: Exception) {
                                }


                            }
                        }

                        override fun onFailure(call: Call<String>, t: Throwable) {
                            showError(AppConstants.eightValue)
                        }
                    })
                }



            }
        }
    }

    /**
     * Stopping the camera and unregistering the light listener while paused pairs with onResume,
     * which starts both again.
     */
    override fun onPause() {
        super.onPause()
        scannerview.stopCamera()
        mSensorManager!!.unregisterListener(this)
    }


    /**
     * The permission is checked again on every resume, because the user may grant or revoke it
     * while the activity is in the background.
     */
    override fun onResume() {
        super.onResume()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkPermission()) {
                initScanner()
            } else {
                requestPermission()
            }
        } else {
            initScanner()
        }

        // Light readings arrive at the normal sensor rate until onPause unregisters the listener.
        mSensorManager!!.registerListener(this, mLightSensor, SensorManager.SENSOR_DELAY_NORMAL)

    }





    /**
     * The toolbar's up arrow takes the same path as the back key, so the flash is reset as well.
     * The call still returns the superclass result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
