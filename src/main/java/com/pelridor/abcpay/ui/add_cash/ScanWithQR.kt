/*
 * Runs a QR scanning screen that returns the decoded text to its caller as the "qrcode" extra with
 * RESULT_OK. The text comes either live from the camera or from a picture picked in the gallery.
 * Camera scans arrive in handleResult. A picked picture's uri is resolved to a file path by
 * getFielPath and decoded by a DecodeImageThread on a single-thread executor, whose callback
 * returns to the UI thread. onCreate must run first, since it creates the executor and sensor
 * manager and asks for camera permission; onResume then starts the camera and the light listener,
 * and onPause stops both.
 */
package com.pelridor.abcpay.ui.add_cash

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
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import butterknife.BindView

import com.pelridor.abcpay.R
import com.pelridor.abcpay.App.AppConstants
import com.pelridor.abcpay.base.base_ui.BaseActivity
import com.pelridor.abcpay.utils.Log
import com.pelridor.abcpay.utils.dynamic.MyStringUty
import com.blikoon.qrcodescanner.decode.DecodeImageCallback
import com.blikoon.qrcodescanner.decode.DecodeImageThread
import com.google.zxing.Result

import com.orhanobut.hawk.Hawk

import java.util.concurrent.Executor
import java.util.concurrent.Executors

import me.dm7.barcodescanner.zxing.ZXingScannerView

/**
 * Acts as both the live scanner's result handler and the light sensor listener, so scanviewAdd,
 * onResume and onPause all pass this.
 */
open class ScanWithQR : BaseActivity(), ZXingScannerView.ResultHandler, SensorEventListener {

    /**
     * Request code passed with the camera permission request.
     */
    private val REQUEST_CAMERA = 1
    /**
     * Request code for the gallery pick; onActivityResult matches on it, so its value 0 must stay
     * distinct from any other request this activity starts.
     */
    private var REQUEST_SYSTEM_PICTURE = 0
    private var mScannerView: ZXingScannerView? = null
    /**
     * Created in onCreate as a single-thread executor, so gallery decodes run one at a time off
     * the UI thread; it stays null until then.
     */
    private var mQrCodeExecutor: Executor? = null
    var usertype: String? = null
    private var mLightSensor: Sensor? = null
    /**
     * Last light reading, in lux as the platform reports values[0] for TYPE_LIGHT.
     */
    private var mLightQuantity: Float? = null
    private var mSensorManager: SensorManager? = null
    /**
     * True while the flash is off, meaning the next tap on the flash button turns it on.
     */
    private var mNeedFlashLightOpen = true
    /**
     * Set by requestPermission so the camera prompt is shown at most once per activity instance.
     */
    private var mPermissionRequested = false

    @BindView(R.id.scannerview)
    lateinit var scannerview: ZXingScannerView

    @BindView(R.id.mIvFlashLight)
    lateinit var mIvFlashLight: ImageView

    @BindView(R.id.galleryview)
    lateinit var galleryview: TextView

    @BindView(R.id.tvtoolbar)
    lateinit var tvtoolbar: TextView

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.mlabel)
    lateinit var mlabel: TextView

    override fun layoutId(): Int {
        return R.layout.activity_scan_qr_code_main
    }

    fun intPresenter() {

    }
    private fun checkPermission(): Boolean {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Opens the system picker for images; the chosen picture comes back to onActivityResult under
     * REQUEST_SYSTEM_PICTURE.
     */
    private fun openSystemAlbum() {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_PICK
        this@ScanWithQR.startActivityForResult(intent, REQUEST_SYSTEM_PICTURE)
    }

    private fun requestPermission() {
        // asked once a screen: onCreate and onResume both come here, and a refusal resumes the screen
        if (mPermissionRequested) return
        mPermissionRequested = true
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA)
    }
    /**
     * Turn flash light off
     */
    private fun turnFlashLightOff() {
        // Resets the toggle, swaps the icon and shows the hint label again; it also runs from
        // onBackPressed, so the torch is switched off whenever the screen is left that way.
        mNeedFlashLightOpen = true
        mIvFlashLight.setBackgroundResource(R.drawable.icon_flash_light)
        scannerview.setFlash(false)
        if (mlabel!=null){
            mlabel!!.visibility = View.VISIBLE
        }

    }

    private fun turnFlashlightOn() {
        // Hides the hint label while the torch is lit, so a dark-environment prompt is not shown
        // over a lit scene.
        mNeedFlashLightOpen = false
        mIvFlashLight.setBackgroundResource(R.drawable.icon_flash_light_active)
        scannerview.setFlash(true)
        if (mlabel!=null) {
            mlabel!!.visibility = View.INVISIBLE
        }

    }

    /**
     * Turns a picked image uri into a file path for the decoder, or null when no path can be
     * found.
     */
    fun getFielPath(context: Context, uri: Uri): String? {
        // the uri the query below runs on: the picked one, or the table that a document uri names
        var contentUri: Uri = uri
        var selection: String? = null
        var selectionArgs: Array<String>? = null
        // Uri is different in versions after KITKAT (Android 4.4), we need to deal with different Uris.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context.applicationContext, uri)) {
            if (isExternalStorageDocument(uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":")
                // A document id such as "primary:DCIM/qr.png" splits into "primary" and
                // "DCIM/qr.png", and only the part after the colon is appended to the external
                // storage directory.
                return Environment.getExternalStorageDirectory().toString() + "/" + split[1]
            } else if (isDownloadsDocument(uri)) {
                val id = DocumentsContract.getDocumentId(uri)
                // An id that is not a number (newer Android's "msf:12" or "raw:/path") has no row in
                // the public downloads, so nothing is decoded.
                contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), id.toLongOrNull() ?: return null)
            } else if (isMediaDocument(uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":")
                val type = split[0]
                // The media table of the document's type; every media document takes the content
                // branch below.
                if ("audio" == type) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                } else if ("image" == type) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                }
                // For a document id "image:42" the query runs on the images table with _id=? bound
                // to "42"; a type other than audio or image keeps the document uri itself as the
                // query target.
                selection = "_id=?"
                selectionArgs = arrayOf(split[1])
            }
        }
        if ("content" == contentUri.scheme) {
            val projection = arrayOf(MediaStore.Images.Media.DATA)
            var cursor: Cursor? = null
            val column_index: Int?
            try {
                // A null cursor throws on the next lines and a missing column throws, and both land
                // in the empty catch, so the method returns null, as it does for an empty cursor.
                cursor = context.contentResolver.query(contentUri, projection, selection, selectionArgs, null)
                column_index = if (cursor == null) null else cursor!!.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                if (cursor!!.moveToFirst()) {
                    return cursor!!.getString(column_index!!)
                }
            } catch (e: Exception) {
            }

        } else if ("file" == contentUri.scheme) {
            // contentUri is only ever reassigned to content uris, so this branch is reached only
            // with the picked uri itself, whose path is the file path.
            return uri.path
        }
        return null
    }

    /**
     * These three authority checks tell getFielPath which document provider a uri came from; it
     * tries external storage, then downloads, then media.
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
     * Receives the outcome of a gallery decode; both callbacks post their work with runOnUiThread,
     * because the decode task runs on mQrCodeExecutor's thread.
     */
    private val mDecodeImageCallback = object : DecodeImageCallback {
        override fun decodeFail(errorCode: Int, reason: String) {
            Log.d("mylog", "Something went wrong decoding the image :" + reason)
            runOnUiThread {
                Toast.makeText(this@ScanWithQR, "scan result " + reason,
                        Toast.LENGTH_SHORT).show()
            }
        }

        // Success returns the text the same way a live camera scan does, so the caller gets one
        // result format for both sources.
        override fun decodeSucceed(rawResult: com.google.zxing.Result) {
            val s = rawResult.getText()
            runOnUiThread(Runnable {
                if (s != null) {
                    var intent = Intent()
                    intent.putExtra("qrcode", s)
                    setResult(Activity.RESULT_OK, intent)
                    onBackPressed()
                }
            })
        }
    }

    /**
     * Called with the decoded camera frame by the scanner view registered in scanviewAdd; the text
     * is shown in a toast, set as the "qrcode" extra with RESULT_OK, and onBackPressed closes the
     * screen.
     */
    override fun handleResult(result: Result?) {
        val s = result!!.text
        Toast.makeText(this, "Qr code "+s,
            Toast.LENGTH_SHORT).show()
        if (s != null) {
            var intent = Intent()
            intent.putExtra("qrcode", s)
            setResult(Activity.RESULT_OK, intent)
            onBackPressed()
        }
    }

    /**
     * Registers this activity for results and starts the camera on the bound scanner view; it runs
     * on every onResume that has the permission, pairing with stopCamera in onPause.
     */
    fun scanviewAdd() {
        if (scannerview == null) {
            scannerview = ZXingScannerView(this)
            setContentView(scannerview)
        }
        scannerview.setResultHandler(this)
        scannerview.startCamera()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the request code is checked: a cancelled pick comes back without data and is
        // skipped by the null checks, and an empty or unresolved path starts no decode.
        if (requestCode == REQUEST_SYSTEM_PICTURE) {
            if (data != null && data.data != null) {
                // get Picture Uri
                val uri = data.data

                // convert Uri to Path
                val picturePath = getFielPath(this, uri!!)
                if (picturePath != null && !TextUtils.isEmpty(picturePath)) {
                    // decode image
                    mQrCodeExecutor?.execute(DecodeImageThread(picturePath, mDecodeImageCallback))
                }
            }
        }
    }

    /**
     * super finishes the activity, which delivers any result the scan paths set just before, and
     * then the flash is switched off.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        turnFlashLightOff()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
            setSupportActionBar(toolbar)
        // The action bar color depends on the value stored under the Hawk key "logininroloe123":
        // "agent" gets one color, and any other value, including the empty default, gets the
        // other.
        usertype = Hawk.get("logininroloe123", "")
        if (usertype == "agent") {
            val actionBar = supportActionBar
            actionBar?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#F9A602")))
        } else {
            val actionBar = supportActionBar
            actionBar?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#2FC3FF")))

        }
        val ab = supportActionBar
        ab?.setDisplayHomeAsUpEnabled(true)
        if (ab != null) {
            // The title is blanked so the text set on tvtoolbar is the only heading shown.
            ab.title = ""
        }
        if (ab != null) {
            ab.setHomeButtonEnabled(true)
        }

        tvtoolbar!!.setTextColor(Color.parseColor("#ffffff"))
        tvtoolbar!!.setText(getString(R.string.scan_qr_code))


        // This executor will create a pool of a thread which will be used to process
        // decode picture
        mQrCodeExecutor = Executors.newSingleThreadExecutor()

        /**
         * Android 6.0 and higher need runtime permission control
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkPermission()) {
                Log.i("SCAN QR CODE", "Permission already granted!")

            } else {
                // If the request is refused, onResume finds the check failing again and
                // requestPermission returns early, so the camera stays off for this instance.
                requestPermission()
            }
        }

        // Programmatically initialize the scanner view
        mScannerView = ZXingScannerView(this)
        // Add it to the bound scanner view
        scannerview.addView(mScannerView)

        // initial light sensor
        mSensorManager = this.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // getDefaultSensor returns null when the device has no light sensor.
        mLightSensor = mSensorManager!!.getDefaultSensor(Sensor.TYPE_LIGHT)

        // bind click listeners
        galleryview.setOnClickListener { openSystemAlbum() }

        // Each tap flips the torch; the two turn methods keep mNeedFlashLightOpen, the icon and
        // the label in step.
        mIvFlashLight.setOnClickListener {
            if (mNeedFlashLightOpen) {
                turnFlashlightOn()
            } else {
                turnFlashLightOff()
            }
        }

    }

    /**
     * Home goes through onBackPressed, so it finishes the screen and turns the flash off like the
     * back key, and the item is still passed on to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Stops the camera and the light updates while the screen is not in front; onResume
        // restarts both, so the two methods must stay paired.
        scannerview.stopCamera()
        mSensorManager!!.unregisterListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Register ourselves as a handler for scan results.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkPermission()) {
                scanviewAdd()
            } else {
                requestPermission()
            }
        } else {
            scanviewAdd()
        }
        // Readings then arrive in onSensorChanged at the normal sensor delay.
        mSensorManager!!.registerListener(this, mLightSensor, SensorManager.SENSOR_DELAY_NORMAL)
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor.type == Sensor.TYPE_LIGHT) {
            mLightQuantity = event.values[0]
            // The lux value is truncated to an int and compared with 100: 99.9 becomes 99 and
            // shows the dark hint, while 100.0 shows the frame hint; the two checks are
            // complementary, so exactly one label is set per event.
            val lightValue = mLightQuantity!!.toInt()
            // The language stored under AppConstants.localeName picks the text: "myanmar" uses the
            // converted strings, and anything else, including the empty default, uses English.
            val lan= Hawk.get(AppConstants.localeName, "")
            Log.d("mylog", "lan " + lan)

            if (lan == "myanmar") {
                if (lightValue < 100) {
                    var locale=MyStringUty.convert("\u1021\u101c\u1004\u103a\u1038\u101b\u1031\u102c\u1004\u103a\u1019\u101c\u102f\u1036\u101c\u1031\u102c\u1000\u103a\u101e\u1031\u102c\u1000\u103c\u1031\u102c\u1004\u1037\u103a \u1000\u103b\u1031\u1038\u1007\u1030\u1038\u1015\u103c\u102f\u104d \n \u1021\u1015\u1031\u102b\u103a\u1011\u1031\u102c\u1004\u1037\u103a\u1019\u103e \u1013\u102b\u1010\u103a\u1019\u102e\u1038\u1000\u102d\u102f\u1014\u103e\u102d\u1015\u103a\u1015\u102b\u104b")


                    mlabel?.setText(locale)

                }

                if (lightValue >= 100) {
                   var locale=MyStringUty.convert("\u1016\u1010\u103a\u1019\u100a\u1037\u103a QR \u1021\u102c\u1038 \u1018\u1031\u102c\u1004\u103a\u1021\u1010\u103d\u1004\u103a\u1038\u1011\u102c\u1038\u104d Scan \u1016\u1010\u103a\u1015\u102b\u104b")

                    mlabel?.setText(locale)
                }

            }
            else{
                if (lightValue < 100) {


                    mlabel?.setText("The environment is too dark, please open flashlight")

                }

                if (lightValue >= 100) {


                    mlabel?.setText("Please Put QR code in the frame and Scan")
                }
            }

        }
    }

    /**
     * Required by SensorEventListener; accuracy changes are ignored.
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }

}
