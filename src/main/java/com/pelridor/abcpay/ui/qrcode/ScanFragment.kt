/*
 * Scans payment QR codes from the live camera or from a picked gallery image, and opens PaywithQR
 * with the phone, amount and, for one-time codes, the hash and note. Live results go through
 * handleResult into ScanFromGallery. Gallery picks go through onActivityResult and getFilePath,
 * then DecodeImageThread on a single-thread executor, then mDecodeImageCallback into ScanQR. A '#'
 * payload is checked with the server in CheckingOneTimeQR, and a '|' payload supplies a phone
 * number directly. A light sensor updates the tip label, and mNeedFlashLightOpen decides what the
 * flash button does. setupComponents (in onViewCreated) must run before onResume and onPause,
 * which dereference mSensorManager with !!.
 */
package com.pelridor.abcpay.ui.qrcode

import android.Manifest
import android.app.Dialog
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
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
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.text.TextUtils
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.pelridor.abcpay.App.AppConstants
import com.pelridor.abcpay.Crypt
import com.pelridor.abcpay.MyHashMac
import com.pelridor.abcpay.R
import com.pelridor.abcpay.api.ApiService
import com.pelridor.abcpay.api.DataManager
import com.pelridor.abcpay.model.local.CheckOneTimeQR
import com.pelridor.abcpay.model.local.DialogMessageModel
import com.pelridor.abcpay.model.local.ErrorMessage
import com.pelridor.abcpay.network.ProvideRetrofitGson
import com.pelridor.abcpay.ui.transfer.PaywithQR
import com.pelridor.abcpay.utils.Log
import com.pelridor.abcpay.utils.dialoghelper.DialogHelper
import com.pelridor.abcpay.utils.dynamic.MyStringUty
import com.pelridor.abcpay.utils.progress_utils.ProgressUtils
import com.blikoon.qrcodescanner.decode.DecodeImageCallback
import com.blikoon.qrcodescanner.decode.DecodeImageThread
import com.google.zxing.Result

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.orhanobut.hawk.Hawk
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions
import lib.network.connectivity.check.NetworkChecker
import lib.ui.message.util.MessageUtils

import me.dm7.barcodescanner.zxing.ZXingScannerView

import okhttp3.MediaType
import okhttp3.RequestBody

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.util.concurrent.Executor
import java.util.concurrent.Executors

class ScanFragment : Fragment(), ZXingScannerView.ResultHandler, SensorEventListener {
    /**
     * Filled only by the space-separated branch of ScanQR, from the decoded JSON's "phone" and
     * "amount" fields.
     */
    private var phdata: String? = null
    /**
     * Created in setupComponents; the failure paths of CheckingOneTimeQR only dismiss it.
     */
    lateinit var dialog: Dialog
    private var amountdata: String? = null
    /**
     * Stays null until setupComponents runs; while it is null, the safe call in onActivityResult
     * skips decoding without any message.
     */
    private var mQrCodeExecutor: Executor? = null
    /**
     * Request code 0 passed by openSystemAlbum and matched again in onActivityResult.
     */
    private var REQUEST_SYSTEM_PICTURE = 0
    private var mIvFlashLight: ImageView? = null
    private var galleryview: TextView? = null
    private var mlabel: TextView? = null

    private var mSensorManager: SensorManager? = null
    private var mLightSensor: Sensor? = null
    private var mLightQuantity: Float? = null
    /**
     * True means the next tap on the flash button turns the light on; turnFlashlightOn and
     * turnFlashLightOff flip it.
     */
    private var mNeedFlashLightOpen = true
    private var mPermissionRequested = false

    /**
     * Set in onAttach; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var fragmentActivity: FragmentActivity

    /**
     * Lazy, so the Retrofit service is built on first use, after onAttach has set
     * fragmentActivity.
     */
    private val myApiServiceDelegate =
        lazy { ProvideRetrofitGson.provideApiService(fragmentActivity) }

    private lateinit var progressUtils: ProgressUtils

    /**
     * The layout's scanner view; it receives the result handler, the camera start/stop and the
     * flash calls. If it is ever null, scannerviewAdd replaces it with a new view.
     */
    private var scannerView: ZXingScannerView? = null;
    /**
     * A second scanner view, created in onCreateView and nested inside scannerView; no handler is
     * set on it and its camera is never started.
     */
    private var scannerview: ZXingScannerView? = null;
    /**
     * Receives the outcome of DecodeImageThread for gallery images. decodeFail moves to the UI
     * thread for its toast, while decodeSucceed calls ScanQR on whatever thread the decoder calls
     * back on.
     */
    private val mDecodeImageCallback = object:DecodeImageCallback
    {
        override fun decodeFail(code: Int, reason: String) {
            Log.d("mylog","Something went wrong decoding the image :" + reason)
            fragmentActivity.runOnUiThread {
                Toast.makeText(fragmentActivity,"scan result $reason",Toast.LENGTH_SHORT).show();
            }
        }

        override fun decodeSucceed(result: Result) {
            ScanQR(result.text.toString())

        }
    }


    /**
     * Opens a picker limited to images; the chosen URI comes back to onActivityResult under
     * REQUEST_SYSTEM_PICTURE.
     */
    private fun openSystemAlbum() {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_PICK
        startActivityForResult(intent, REQUEST_SYSTEM_PICTURE)

    }

    /**
     * The helpers take the fragment as a parameter because companion members have no instance of
     * their own.
     */
    companion object {
        private fun onGalleryClicked(fragment: ScanFragment, view: View) {
            fragment.openSystemAlbum();
        }

        private fun onFlashClicked(fragment: ScanFragment, view: View) {

            if (fragment.mNeedFlashLightOpen) {
                fragment.turnFlashlightOn()
            } else {
                fragment.turnFlashLightOff()
            }
        }

        /**
         * requestEachCombined emits one Permission for all three requests: granted only if every
         * one is granted, rationale true if any one may be asked again. A denial with "don't ask
         * again" therefore shows nothing.
         */
        private fun handlePermissionResult(permission: Permission) {
            if (!permission.granted) {
                if (permission.shouldShowRequestPermissionRationale) {
                    MessageUtils.show("Can't detect permission!")
                }
            }
        }

        /**
         * Turns the flash off on the scanner view and brings back the tip label hidden by
         * turnFlashlightOn.
         */
        private fun resetFlashHint(fragment: ScanFragment) {
            fragment.scannerView?.setFlash(false)
            fragment.mlabel?.visibility = View.VISIBLE
        }

    }

    private fun requestPermission() {
        // asked once a screen: onViewCreated and onResume both come here, and a refusal resumes the screen
        if (mPermissionRequested) return
        mPermissionRequested = true
        RxPermissions(this)
            .requestEachCombined(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            )
            .subscribe { permission ->
                handlePermissionResult(permission)
            }
    }



    /**
     * Starts or restarts camera preview. It runs from onResume and after a rejected scan, because
     * handleResult stops the camera. When scannerView is null, a new view replaces the whole
     * activity content.
     */
    fun scannerviewAdd(){
        if(this.scannerView == null){
            this.scannerView = ZXingScannerView(this.fragmentActivity);

            this.activity!!.setContentView(this.scannerView);
        }
        this.scannerView!!.setResultHandler(this);

        // Start camera on resume
        this.scannerView!!.startCamera();
    }


    /**
     * The camera is stopped first so that no second result arrives while this one is handled; a
     * null result throws on the !!.
     */
    override fun handleResult(result: Result?) {

        val rawResult = result!!.text
        this.scannerView!!.stopCamera()
        ScanFromGallery(rawResult)
    }

    /**
     * Only acts when the request code matches and a URI came back. If getFilePath yields null or
     * an empty path, nothing is decoded.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_SYSTEM_PICTURE && data?.data != null) {

            val uri =data?.data
            getFilePath(this.fragmentActivity, uri !!)?.let {
                if(it !=null && !TextUtils.isEmpty(it)){

                    mQrCodeExecutor?.execute(DecodeImageThread(it, mDecodeImageCallback))
                }
            }
        }
    }

    /**
     * The host must be a FragmentActivity; any other context throws ClassCastException here.
     */
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        fragmentActivity = context as FragmentActivity
    }

    /**
     * Asking for permission here sets mPermissionRequested, so the later onResume does not ask a
     * second time.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_sgcpy, container, false)
        this.scannerView =
                view.findViewById<ZXingScannerView>(R.id.zxing_barcode_scanner);
        this.scannerview = ZXingScannerView(this.fragmentActivity!!)
        this.scannerView !!.addView(this.scannerview)

        // Below API 23, permissions are granted at install time, so there is no runtime request.
        if(Build.VERSION.SDK_INT>=23) {
            if (checkPermission()) {
                Log.e("SCAN QR CODE", "Permission already granted!");

            } else {
                requestPermission();
            }
        }

        mlabel = view.findViewById<TextView>(R.id.tv_scan_tips)
        galleryview = view.findViewById(R.id.btn_read_picture)
        galleryview!!.setOnClickListener {
                onGalleryClicked(this, it)
        }
        mIvFlashLight = view.findViewById(R.id.iv_flash_light)
        mIvFlashLight !!.setOnClickListener {
            onFlashClicked(this, it)
        }

        return view
    }


    /**
     * Turns a picker URI into a filesystem path. External storage id "primary:Pictures/qr.png"
     * gives the external directory plus "/Pictures/qr.png", and the volume part is dropped. A
     * Downloads id must be numeric or null is returned. Media id "image:42" queries the Images
     * table with _id=? and ["42"]. For types other than audio and image, the document URI itself
     * is queried with that selection.
     */
    fun getFilePath(context: Context, uri: Uri): String? {
        var uriNew = uri
        var selection: String? = null
        var selectionArgs: Array<String>? = null
        // Uri is different in versions after KITKAT (Android 4.4)
        if (Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri(context.applicationContext, uriNew)) {
            if (isExternalStorageDocument(uriNew)) {
                val docId = DocumentsContract.getDocumentId(uriNew)
                val split = docId.split(":")
                return Environment.getExternalStorageDirectory().toString() + "/" + split[1]
            } else if (isDownloadsDocument(uriNew)) {
                val id = DocumentsContract.getDocumentId(uriNew)
                uriNew = ContentUris.withAppendedId(
                    Uri.parse("content://downloads/public_downloads"), id.toLongOrNull() ?: return null
                )
            } else if (isMediaDocument(uriNew)) {
                val docId = DocumentsContract.getDocumentId(uriNew)
                val split = docId.split(":")
                val type = split[0]
                if ("audio" == type) {
                    uriNew = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                } else if ("image" == type) {
                    uriNew = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                }
                selection = "_id=?"
                selectionArgs = arrayOf(split[1])
            }
        }
        // Reads the DATA column of the first row. An empty cursor falls through to null, and a
        // query error logs, shows a toast and also returns null.
        if ("content" == uriNew.scheme) {
            val proj = arrayOf(MediaStore.Images.Media.DATA)
            try {
                val cursor = context.contentResolver.query(uriNew, proj, selection, selectionArgs, null)
                cursor?.use {
                    val column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                    if (cursor.moveToFirst()) {
                        return cursor.getString(column_index)
                    }
                }
            } catch (e: Exception) {
                Log.e("mylog", "image path lookup failed ${e.message}")
                Toast.makeText(context, "Unable to read the selected image", Toast.LENGTH_SHORT).show()
            }

        } else if ("file" == uriNew.scheme) {
            return uri.path
        }
        return null
    }

    /**
     * These three checks compare only the URI authority with the fixed provider names.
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
     * Shows a one-button warning whose OK does nothing; a null message throws on s!! before any
     * dialog is shown.
     */
    private fun showHttpError(s: String?) {
        DialogHelper.instance.showAlreadyRegMsgDialog(this.fragmentActivity!! as AppCompatActivity,
            DialogMessageModel(s!!,
                "Warning",
                "",
                "",true), object : DialogHelper.OnAlreadyRegMsgAlertResponseCallback() {
                override fun onOkButtonClicked() {
                }
            })
    }


    private val myApiService: ApiService
        get() = myApiServiceDelegate.value

    /**
     * Builds the helpers that later callbacks dereference. onViewCreated runs before onResume, so
     * mSensorManager is set before onResume registers the listener.
     */
    private fun setupComponents() {

        DataManager(this.fragmentActivity!!)
        progressUtils = ProgressUtils(this.fragmentActivity!!)
        dialog = Dialog(this.activity!!)
        // A single thread, so gallery decodes run one after another.
        mQrCodeExecutor = Executors.newSingleThreadExecutor()
        mSensorManager = this.fragmentActivity!!.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        mLightSensor = mSensorManager !!.getDefaultSensor(Sensor.TYPE_LIGHT)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupComponents()
    }


    /**
     * Only CAMERA is checked, so storage permissions may still be missing when this returns true.
     */
    private fun checkPermission(): Boolean {
        return ContextCompat.checkSelfPermission(this.activity!!, Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED;
    }
    /**
     * Resets the flag and icon; the view work in resetFlashHint is posted to the UI thread.
     */
    private fun turnFlashLightOff() {
        mNeedFlashLightOpen = true
        mIvFlashLight!!.setBackgroundResource(R.drawable.abcpay_qrcode_close_flash_light_selector)
        fragmentActivity.runOnUiThread {
            resetFlashHint(this)
        }

    }

    /**
     * Runs on the caller's thread, which for the button is the UI thread. It hides the tip label
     * while the light is on.
     */
    private fun turnFlashlightOn() {
        mNeedFlashLightOpen = false
        mIvFlashLight!!.setBackgroundResource(R.drawable.abcpay_qrcode_open_flash_light_selector)
        scannerView!!.setFlash(true)
        mlabel?.visibility = View.INVISIBLE
    }

    /**
     * values[0] is the light level. A value of 80 truncates to 80, below 100, so the "too dark"
     * tip is shown; 150 shows the "put QR in the frame" tip. The two ifs cover every integer, so
     * exactly one sets the label. The locale stored under AppConstants.localeName picks the
     * escaped text, which is passed through MyStringUty.mConvert.
     */
    override fun onSensorChanged(event: SensorEvent) {
        var str: String? = null
        val type = event.sensor.type
        if (type == Sensor.TYPE_LIGHT) {
            mLightQuantity = event.values[0]
            val quantity = mLightQuantity !!.toInt()
            if(Hawk.get(AppConstants.localeName,"")=="myanmar")
            {
                if (quantity < 100) {
                    str = "\u1021\u101c\u1004\u103a\u1038\u101b\u1031\u102c\u1004\u103a\u1019\u101c\u102f\u1036\u101c\u1031\u102c\u1000\u103a\u101e\u1031\u102c\u1000\u103c\u1031\u102c\u1004\u1037\u103a \u1000\u103b\u1031\u1038\u1007\u1030\u1038\u1015\u103c\u102f\u104d \n \u1021\u1015\u1031\u102b\u103a\u1011\u1031\u102c\u1004\u1037\u103a\u1019\u103e \u1013\u102b\u1010\u103a\u1019\u102e\u1038\u1000\u102d\u102f\u1014\u103e\u102d\u1015\u103a\u1015\u102b\u104b"
                    str = MyStringUty.mConvert(str);
                    mlabel?.setText(str);

                }
                if (quantity >= 100) {
                    str = "\u1016\u1010\u103a\u1019\u100a\u1037\u103a QR \u1021\u102c\u1038 \u1018\u1031\u102c\u1004\u103a\u1021\u1010\u103d\u1004\u103a\u1038\u1011\u102c\u1038\u104d Scan \u1016\u1010\u103a\u1015\u102b\u104b"
                    str = MyStringUty.mConvert(str);
                    mlabel?.setText(str);
                }
            }else {
                if (quantity < 100) {
                    str = "The environment is too dark, please open flashlight"
                    mlabel?.setText(str);
                }
                if (quantity >= 100) {
                    str = "Please Put QR code in the frame and Scan"
                    mlabel?.setText(str)
                }
            }

        }
    }

    /**
     * Required by SensorEventListener; accuracy changes are ignored.
     */
    override fun onAccuracyChanged(sensor: Sensor?, p1: Int) {

    }

    /**
     * Restarts the camera when permission allows and registers the light sensor; onPause undoes
     * both.
     */
    override fun onResume() {
        super.onResume()

        if(Build.VERSION.SDK_INT>=23) {
            if (checkPermission()) {
                this.scannerviewAdd();
            } else {
                requestPermission();
            }
        }
        else{
            this.scannerviewAdd();
        }

        mSensorManager !!.registerListener(this, mLightSensor, SensorManager.SENSOR_DELAY_NORMAL)
    }

    override fun onPause() {
        super.onPause()
        this.scannerView?.stopCamera()
        mSensorManager !!.unregisterListener(this)
    }

    /**
     * The flash is reset only when the host is QrcodeMainActivity.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // should turn off flash light
        if (fragmentActivity is QrcodeMainActivity) {
            turnFlashLightOff()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Turns an app error code into text through progressUtils and shows it in the same one-button
     * warning.
     */
    private fun showError(code: Int) {
        val error = progressUtils.getMessage(code)
        DialogHelper.instance.showAlreadyRegMsgDialog(this.fragmentActivity!! as AppCompatActivity,
            DialogMessageModel(error,
                "Warning",
                "",
                "",true), object : DialogHelper.OnAlreadyRegMsgAlertResponseCallback() {
                override fun onOkButtonClicked(){

                }
            })
    }

    /**
     * Sends {"hash_value", "note"} as a text/plain body, with the bearer token stored in Hawk. A
     * null note makes JSONObject.put drop the "note" key. A successful body is decrypted by Crypt,
     * parsed into CheckOneTimeQR and forwarded to PaywithQR, together with the original hash and
     * note.
     */
    private fun CheckingOneTimeQR(hashValue: String, mnote: String?){
        val jsonObject = JSONObject()
        jsonObject.put("hash_value", hashValue)
        jsonObject.put("note", mnote)
        val body = RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), jsonObject.toString())
        myApiService.checkonetimeqr("Bearer " + Hawk.get<String>("qwerpo12"), body)
            .enqueue(object : Callback<String?> {
                // A transport failure, not an HTTP error status, shows the message for
                // AppConstants.eightValue.
                override fun onFailure(call: Call<String?>, t: Throwable) {
                    Log.e("mylog","new error ${t.message}")
                    dialog?.dismiss()
                    showError(AppConstants.eightValue) }
                override fun onResponse(call: Call<String?>, response: Response<String?>) {
                    if (response.isSuccessful) {
                        // toString on a null body gives the text "null", which is then decrypted
                        // like any other body.
                        val encData = response.body().toString()

                        val output1=Crypt().decrypt(encData)
                        val json3 = JSONObject(output1)

                        var convertResult=Gson().fromJson(json3.toString(),CheckOneTimeQR::class.java)

                        val intent1 = Intent(fragmentActivity, PaywithQR::class.java)
                        val account = convertResult.data
                        intent1.putExtra("phone", account?.phone)
                        // toString on a null amount gives the text "null", not an empty extra.
                        intent1.putExtra("amount", convertResult.data?.amount.toString())
                        var hash=hashValue
                        intent1.putExtra("hashvalue", hash)
                        intent1.putExtra("note", mnote)
                        startActivity(intent1)
                    } else {
                        dialog?.dismiss()
                        response.code()
                        // Calls onResume directly to restart the camera, which also registers the
                        // sensor listener again.
                        this@ScanFragment.onResume()
                        val gson = GsonBuilder().create()
                        var errorMessage = ErrorMessage()
                        // Any parse failure, or a null error field hitting s!! in showHttpError,
                        // is caught here and no dialog appears.
                        try {
                            errorMessage=gson.fromJson(response.errorBody()!!.string(),ErrorMessage::class.java)
                            showHttpError(errorMessage.error)
                        } catch (e: Exception) {
                        }
                    }

                }
            })


    }

    /**
     * Decodes gallery results in three formats. For '#', text before the first '#' is ignored and
     * the rest splits at the first ':'. For example, "x#abc:pay:lunch" gives hash "abc" and note
     * "pay:lunch". With no ':', the whole tail is the hash and the note stays null. When offline,
     * nothing happens.
     */
    private fun ScanQR(rawResult: String?){
        if(rawResult != null){
            if(rawResult.contains("#")){

                var FirstIndex=rawResult.indexOf("#")+1
                var lastIndex=rawResult.length
                var invalid_data=rawResult.substring(FirstIndex,lastIndex)
                var hashValue:String = invalid_data
                var mnote:String? = null
                if(invalid_data.contains(":")) {
                    val fIndex = invalid_data.indexOf(":")
                    hashValue = invalid_data.substring(0, fIndex)
                    val sIndex = invalid_data.indexOf(":")+1
                    mnote = invalid_data.substring(sIndex)
                }
                else{
                    Log.d("mylog","not contain :")
                }
                if (NetworkChecker.isOnline()) {
                    CheckingOneTimeQR(hashValue, mnote)
                }


            }
            else if(rawResult.contains(" ")){
                var ph = rawResult.substring(0,rawResult.indexOf(" "))
                var hashvalue=rawResult.substring(rawResult.indexOf(" ")+1,rawResult.length)
                val key = "HMAC_KEY_PLACEHOLDER"; // Our shared secret
                if(hashvalue==(MyHashMac.hashMac(ph, key))) {
                    val data = Base64.decode(ph, Base64.DEFAULT)
                    val text = String(data, Charsets.UTF_8)
                    val inputStream = JSONObject(text)
                    phdata = inputStream.getString("phone")
                    amountdata = inputStream.getString("amount")

                    val intent1 = Intent(fragmentActivity, PaywithQR::class.java)
                    intent1.putExtra("phone", phdata)
                    intent1.putExtra("amount", amountdata)
                    startActivity(intent1)
                }}
            else
            {
                Log.d("mylog","data")
                // Everything before the first '|' is taken as the phone, with amount "0". For
                // example, "09123|abc" gives phone "09123".
                if(rawResult.contains("|")){
                    var firstIndex=0
                    var ph = rawResult.substring(firstIndex,rawResult.indexOf("|"))
                    Log.d("mylog","ph $ph")
                    val intent1 = Intent(fragmentActivity, PaywithQR::class.java)
                    intent1.putExtra("phone", ph)
                    intent1.putExtra("amount", "0")
                    startActivity(intent1)

                }
            }
        }
    }

    /**
     * Handles live camera results. Without '#', the first two characters must be "0" then "9".
     * minOf keeps short input in range: "" gives "" and "", and "0" gives "0" and "". The else-if
     * condition is the exact negation, so every other prefix shows the invalid toast and restarts
     * the camera. There is no space-separated branch here.
     */
    private fun ScanFromGallery(result:String){
        Log.d("mylog","result"+result)
        if(!result.contains("#")){
            var firstIndex=0
            var h=1
            var hostoneone=result.substring(firstIndex,minOf(1, result.length))
            var lastOne=result.substring(minOf(h, result.length),minOf(2, result.length))
            // Example: "09777|x" opens PaywithQR with phone "09777". "09777" without '|' just
            // restarts the camera.
            if(hostoneone=="0" && lastOne=="9") {
                if (result.contains("|")) {
                    var firstIndex = 0
                    var ph = result.substring(firstIndex, result.indexOf("|"))
                    Log.d("mylog", "ph $ph")
                    turnFlashLightOff()
                    val intent1 = Intent(fragmentActivity, PaywithQR::class.java)
                    intent1.putExtra("phone", ph)
                    intent1.putExtra("amount", "0")
                    startActivity(intent1)


                } else {
                    scannerviewAdd()
                }
            }else if(hostoneone != "0" || lastOne != "9" ){
                Toast.makeText(fragmentActivity, "Your QR code is invalid ", Toast.LENGTH_LONG).show()
                scannerviewAdd()
            }
        }
        else{
            // The hash and note are split as in ScanQR, but going offline restarts the camera
            // instead of doing nothing.
            var FirstIndex=result.indexOf("#")+1
            var lastIndex=result.length
            var invalid_data=result.substring(FirstIndex,lastIndex)
            var hashValue:String = invalid_data
            var mnote:String? = null
            if(invalid_data.contains(":")) {
                val fIndex = invalid_data.indexOf(":")
                hashValue = invalid_data.substring(0, fIndex)
                val sIndex = invalid_data.indexOf(":") + 1
                mnote = invalid_data.substring(sIndex)
            }
            if (NetworkChecker.isOnline()) {
                turnFlashLightOff()
                CheckingOneTimeQR(hashValue, mnote)
            } else {
                scannerviewAdd()
            }


        }

    }

}
