/*
 * Shows the outcome of a YCDC bill lookup and lets the user download the bill as a PDF.
 * initComponent reads the request from intent extras and calls fetchBillById or
 * fetchBillByTaxPayer. Each of those posts a JSON body, decrypts the reply with Crypt, maps it to
 * YCDCBillPay and hands it to showBillPay, which fills the views and stores downloadUrl. Tapping
 * the download text runs a storage permission check, then startDownload, which derives fileName
 * and runs the PDFDownloadfile AsyncTask. That task writes the file under the external YCDC
 * folder, updates pb and percentTv, then opens the PDF; downloadUrl and fileName are the state
 * shared across these steps.
 */
package com.pelridor.abcpay.ui.ycdc

import android.Manifest
import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.support.v4.content.FileProvider
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.Toolbar
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.pelridor.abcpay.App.AppConstants
import com.pelridor.abcpay.Crypt
import com.pelridor.abcpay.R
import com.pelridor.abcpay.api.ApiService
import com.pelridor.abcpay.base.base_ui.BaseActivity
import com.pelridor.abcpay.model.local.DialogMessageModel
import com.pelridor.abcpay.model.local.ErrorMessage
import com.pelridor.abcpay.model.local.YCDCBillPay
import com.pelridor.abcpay.network.ProvideRetrofitGson
import com.pelridor.abcpay.ui.home.HomeActivity
import com.pelridor.abcpay.utils.Log
import com.pelridor.abcpay.utils.dialoghelper.DialogHelper
import com.pelridor.abcpay.utils.dynamic.MyStringUty
import com.pelridor.abcpay.utils.progress_utils.ProgressUtils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions

import lib.network.connectivity.check.NetworkChecker

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.text.NumberFormat

import okhttp3.MediaType
import okhttp3.RequestBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SuccessYCDCBillID : BaseActivity() {

    /**
     * Lazy, so the ApiService is built on the first access to myApiService inside a fetch call,
     * with this activity passed in.
     */
    private val myApiServiceDelegate = lazy {
        ProvideRetrofitGson.provideApiService(this)
    }

    private val myApiService: ApiService by myApiServiceDelegate

    /**
     * Assigned at the start of initComponent, before any fetch can call showError, which reads it.
     */
    private lateinit var progressUtils:ProgressUtils

    /**
     * type, data, id and value come from intent extras; they stay empty strings when the intent
     * has no extras at all. A single missing key becomes the text "null", because toString() on a
     * null String? yields "null".
     */
    private var type: String = ""
    private var data: String = ""
    private var id: String = ""
    private var userType: String? = null
    /**
     * Set only by showBillPay and read by downloadPdf; it stays empty until a bill response
     * arrives.
     */
    private var downloadUrl = ""
    /**
     * Last path segment of downloadUrl, set by startDownload; openPdf reads this outer field to
     * rebuild the saved file's path.
     */
    private var fileName: String? = null
    /**
     * Running byte count of the current download; downloadFile resets it to 0 before each
     * transfer.
     */
    var total: Long = 0
    private var value: String = ""

    /**
     * Locale-dependent percent formatter; updateProgressText feeds it a 0..1 fraction, so 0.42 is
     * rendered as 42 percent.
     */
    private val percentFormat = NumberFormat.getPercentInstance()

    @BindView(R.id.title)
    lateinit var txttitle: AppCompatTextView
    @BindView(R.id.tv_toolbar)
    lateinit var tvtoolbar: TextView
    @BindView(R.id.servicefee)
    lateinit var servicefee: AppCompatTextView
    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar
    @BindView(R.id.txt_billname)
    lateinit var labelbillname: AppCompatTextView
    @BindView(R.id.txt_billtype)
    lateinit var labelbilltype: AppCompatTextView
    @BindView(R.id.tv_billno)
    lateinit var tvbillno: AppCompatTextView
    @BindView(R.id.tv_billname)
    lateinit var tvbillname: AppCompatTextView
    @BindView(R.id.tv_billtype)
    lateinit var tvbilltype: AppCompatTextView
    @BindView(R.id.txt_accno)
    lateinit var txtaccno: AppCompatTextView
    @BindView(R.id.tv_bonuspt)
    lateinit var tvbonuspt: AppCompatTextView
    @BindView(R.id.typeservice)
    lateinit var typeservice: AppCompatTextView
    @BindView(R.id.transaid)
    lateinit var transaid: AppCompatTextView
    @BindView(R.id.tv_amt)
    lateinit var tvamt: AppCompatTextView
    @BindView(R.id.txt_transamt)
    lateinit var txttransamt: AppCompatTextView
    @BindView(R.id.remaintxt)
    lateinit var remaintxt: AppCompatTextView
    @BindView(R.id.timetxt)
    lateinit var timetxt: AppCompatTextView
    @BindView(R.id.Downtxt)
    lateinit var downtxt: TextView

    /**
     * progrssBar is the lookup spinner; pb, percentTv and pframe make up the separate download
     * progress panel.
     */
    @BindView(R.id.progrss_bar)
    lateinit var progrssBar: ProgressBar
    @BindView(R.id.percent_tv)
    lateinit var percentTv: TextView
    @BindView(R.id.pbar)
    lateinit var pb: ProgressBar
    @BindView(R.id.pframe)
    lateinit var pframe: RelativeLayout

    /**
     * Fills the receipt from a decoded reply. Bill number, name and type are written only when
     * non-null, and only then are the name and type rows made visible. Every other row uses a
     * string template, so a null field or a null pay shows as "null".
     */
    private fun showBillPay(pay: YCDCBillPay?) {
        downtxt.visibility = View.VISIBLE
        // Templating a null link gives the text "null", which later fails in URL() and ends in the
        // download error dialog.
        downloadUrl = "${pay?.downloadlink}"
        Log.log("mylog", "downloadurl $downloadUrl")

        progrssBar.visibility = View.GONE
        pay?.billRefNo?.let {
            tvbillno.text = ": "+it
        }

        pay?.billName?.let {
            labelbillname.visibility = View.VISIBLE
            tvbillname.visibility = View.VISIBLE
            tvbillname.text = ": "+ MyStringUty.getDynamicText(it)

        }

        pay?.billType?.let {
            labelbilltype.visibility = View.VISIBLE
            tvbilltype.visibility = View.VISIBLE
            tvbilltype.text = ": "+MyStringUty.getDynamicText(it)
        }

        Log.log("mylog","ponus ${pay?.bonusPoint}")
        txtaccno.text = ": ${pay?.accNo}"
        // getDynamicText is applied only to a non-null serviceName; a null one prints "null".
        typeservice.text = ": ${pay?.serviceName?.let { MyStringUty.getDynamicText(it) }}"
        transaid.text = ": ${pay?.transReferenceId}"
        // Money rows append the R.string.mmk resource after the value.
        tvamt.text = ": ${pay?.amount} ${getString(R.string.mmk)}"
        txttransamt.text = ": ${pay?.transactionAmount} ${getString(R.string.mmk)}"
        remaintxt.text = ": ${pay?.balance} ${getString(R.string.mmk)}"
        timetxt.text = ": ${pay?.dateTime}"

        tvbonuspt.text = ": ${pay?.bonusPoint?.let { MyStringUty.getDynamicText(it) }}"
        servicefee.text = ": ${pay?.serviceFee} ${getString(R.string.mmk)}"
    }

    /**
     * fileName is the text after the last '/'. For "a/b/bill.pdf", lastIndexOf gives 3, so
     * lastIndex is 4 and fileName is "bill.pdf". With no '/', -1 + 1 = 0 and the whole string is
     * used.
     */
    private fun startDownload(downloadUrl: String) {

        val lastIndex = downloadUrl.lastIndexOf('/') + 1
         fileName = downloadUrl.substring(lastIndex)
        Log.log("mylog","file name $fileName")

        // pb is reset to a 0..100 range because the task publishes whole percentages.
        pframe.visibility = View.VISIBLE
        pb.max = 100
        pb.progress = 0

        // A fresh task is made per tap since an AsyncTask instance can execute only once.
        // setProgress must come before execute because onProgressUpdate dereferences pbar with !!.
        val downAsync = PDFDownloadfile()
        downAsync.setProgress(pb)
        // The argument order (url, name) is the order doInBackground reads from params.
        downAsync.execute(downloadUrl, fileName)
    }

    /**
     * Looks a bill up by taxpayer: type, tax_payer_id and hash_value are sent as a text/plain JSON
     * body. When offline, no request is made and the noneValue message is shown.
     */
    private fun fetchBillByTaxPayer(type:String,id:String,hashValue:String) {
        if (NetworkChecker.isOnline()) {

            val jsonObject = JSONObject()

            jsonObject.put("type", type)
            jsonObject.put("tax_payer_id", id)
            jsonObject.put("hash_value", hashValue)

            val body = RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), jsonObject.toString())

            val call = myApiService.callycdcpay(requestBody = body)

            // Retrofit on Android delivers these callbacks on the main thread, so views are
            // touched directly.
            call.enqueue(object : Callback<String> {
                override fun onFailure(call: Call<String>?, t: Throwable?) {
                    progrssBar.visibility = View.GONE
                    showError(AppConstants.eightValue)
                }

                override fun onResponse(call: Call<String>?, response: Response<String>?) {

                    if (response!!.isSuccessful) {

                        // A null body becomes the text "null" before decryption.
                        val body = "${response.body()}"

                        val desString = Crypt().decrypt(body)

                        // A reply that does not decrypt to valid JSON hides the spinner, shows the
                        // generic error and returns from onResponse.
                        val jsonObject = try {
                            JSONObject(desString)
                        } catch (e: JSONException) {
                            progrssBar.visibility = View.GONE
                            showError(AppConstants.eightValue)
                            return
                        }

                        // The parsed JSON is re-serialised and mapped onto YCDCBillPay with Gson.
                        val gson = Gson().fromJson(jsonObject.toString(), YCDCBillPay::class.java)

                        showBillPay(gson)

                    } else {
                        progrssBar.visibility = View.GONE
                        response.code()
                        val gson = GsonBuilder().create()
                        var errorMessage = ErrorMessage()

                        // If reading fails with IOException, no dialog appears and the
                        // progress bar stays hidden.
                        try {
                            // The error body is mapped to ErrorMessage. A Gson syntax error, a
                            // null errorBody, or a null error field (hit by showHttpError's !!)
                            // are all RuntimeExceptions and end in the generic error dialog.
                            errorMessage = gson.fromJson(response.errorBody()!!.string(), ErrorMessage::class.java)

                            showHttpError(errorMessage.error)

                        } catch (ex: IOException) {
                            // handle failure to read error
                        } catch (ex: RuntimeException) {
                            showError(AppConstants.eightValue)
                        }
                    }
                }

            })

        } else {
            showError(AppConstants.noneValue)
        }
    }

    /**
     * Same flow as fetchBillByTaxPayer except the identifier is sent as bill_id; keep both request
     * and reply handling in step.
     */
    private fun fetchBillById(type:String,id:String,hashValue:String) {
        if (NetworkChecker.isOnline()) {

            val jsonObject = JSONObject()

            jsonObject.put("type", type)
            jsonObject.put("bill_id", id)
            jsonObject.put("hash_value", hashValue)

            val body = RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), jsonObject.toString())

            val call = myApiService.callycdcpay(requestBody = body)

            call.enqueue(object : Callback<String> {
                override fun onFailure(call: Call<String>?, t: Throwable?) {
                    progrssBar.visibility = View.GONE
                    showError(AppConstants.eightValue)
                }

                override fun onResponse(call: Call<String>?, response: Response<String>?) {

                    if (response!!.isSuccessful) {

                        val body = "${response.body()}"

                        val desString = Crypt().decrypt(body)

                        val jsonObject = try {
                            JSONObject(desString)
                        } catch (e: JSONException) {
                            progrssBar.visibility = View.GONE
                            showError(AppConstants.eightValue)
                            return
                        }

                        val gson = Gson().fromJson(jsonObject.toString(), YCDCBillPay::class.java)

                        showBillPay(gson)

                    } else {
                        progrssBar.visibility = View.GONE
                        response.code()
                        val gson = GsonBuilder().create()
                        var errorMessage = ErrorMessage()

                        try {
                            errorMessage = gson.fromJson(response.errorBody()!!.string(), ErrorMessage::class.java)

                            showHttpError(errorMessage.error)

                        } catch (ex: IOException) {
                            // handle failure to read error
                        } catch (ex: RuntimeException) {
                            showError(AppConstants.eightValue)
                        }
                    }
                }

            })

        } else {
            showError(AppConstants.noneValue)
        }
    }



    /**
     * error!! throws when the server message is null; the callers catch that as a
     * RuntimeException. OK closes this screen, and cancel does nothing.
     */
    private fun showHttpError(error: String?) {
        DialogHelper.showAlreadyRegMsgDialog(this, DialogMessageModel(error!!, "Warning", "", "", true),object : DialogHelper.DialogCallback {
            override fun okBtnPressed(data: String) {
                finish()
            }

            override fun cancelBtnPressed() {

            }
        })
    }

    /**
     * Turns an AppConstants code into text through progressUtils.getMessage; OK on the dialog
     * finishes the activity.
     */
    private fun showError(errorMsg:Int) {
        val errorMsgTwo = progressUtils.getMessage(errorMsg)
        DialogHelper.showAlreadyRegMsgDialog(
            this,
            DialogMessageModel(errorMsgTwo, "Warning", "", "", true),
            object : DialogHelper.DialogCallback {
                override fun okBtnPressed(data: String) {
                    finish()
                }

                override fun cancelBtnPressed() {

                }
            })
    }


    /**
     * progressUtils must be assigned before the fetch below, since failures route through
     * showError.
     */
    private fun initComponent() {
        progressUtils = ProgressUtils(this)
        val progressDialog = ProgressDialog(this)
        setSupportActionBar(toolbar as Toolbar)

        // The toolbar background is chosen by whether userType equals "agent".
        if (userType == "agent") {
            supportActionBar?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#F9A602")))
        } else {
            supportActionBar?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#2FC3FF")))
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = ""
        supportActionBar?.setHomeButtonEnabled(true)
        tvtoolbar.setTextColor(Color.parseColor("#ffffff"))
        tvtoolbar.text = "YCDC"

        if (intent.extras != null) {
            id = intent.getStringExtra("id").toString()
            type = intent.getStringExtra("type").toString()
            data = intent.getStringExtra("data").toString()
            value = intent.getStringExtra("value").toString()
        }
        txttitle.text = this.getString(R.string.ycdc)

        // Only type equal to AppConstants.secondOption looks up by bill id; any other value,
        // including an empty one, looks up by taxpayer. data is sent as the identifier and value
        // as the hash.
        if (type == AppConstants.secondOption) {
            fetchBillById(type,data,value)
        } else {
            fetchBillByTaxPayer(type,data,value)
        }
    }

    override fun layoutId(): Int = R.layout.activity_success_ycdcbill_id

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initComponent()
    }

    override fun onDestroy() {
        super.onDestroy()
        finish()
    }

    /**
     * btnok starts HomeActivity in a cleared new task, backtodashid returns to First_YCDC with the
     * id extra and closes this screen, and Downtxt begins the download flow.
     */
    @OnClick(R.id.btnok, R.id.backtodashid, R.id.Downtxt)
    fun btnEvent(view: View) {
        when (view.id) {
            R.id.btnok -> {
                val intent: Intent = Intent(this, HomeActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }
            R.id.backtodashid -> {
                val intent: Intent = Intent(this, First_YCDC::class.java)
                intent.putExtra("id", id)
                startActivity(intent)
                finish()
            }
            R.id.Downtxt -> {
                permissionRequest()
            }
        }
    }

    /**
     * requestEachCombined emits one Permission that is granted only when both storage permissions
     * are granted. When a rationale applies, it asks again. Otherwise the permission was refused
     * for good, so it opens this app's system settings page instead.
     */
    @SuppressLint("CheckResult")
    private fun permissionRequest() {
        val rxPermission = RxPermissions(this)
        rxPermission.requestEachCombined(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .subscribe { permission: Permission ->
                if (permission.granted) {
                    Log.log("mylog", "granted ")
                    downloadPdf()

                } else if (permission.shouldShowRequestPermissionRationale) {
                    Log.log("mylog", "can not detect ")
                    permissionRequest()
                } else {
                    Log.log("mylog", "else ")
                    startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)))
                }
            }
    }

    /**
     * Uses whatever downloadUrl showBillPay stored; it is empty if no bill has been shown.
     */
    private fun downloadPdf() {
        startDownload(downloadUrl)
    }

    /**
     * The toolbar home arrow acts like Back; the superclass result is still returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Inner class so it can read fileName, pb, pframe and percentTv and call runOnUiThread and
     * startActivity on the activity. doInBackground runs off the main thread; onProgressUpdate
     * runs on it.
     */
    inner class PDFDownloadfile : AsyncTask<String, Int, String?>() {

        var pbar: ProgressBar? = null

        private fun openPdf() {

            // The path must match the folder and name used in doInBackground; if the file is
            // absent, nothing opens.
            val apkStorage = "" + Environment.getExternalStorageDirectory().absolutePath +  "/YCDC/"

            val fileplace: String = "$apkStorage$fileName"

            val file = File(fileplace)
            if (file.exists()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // Android N and above need a content URI
                    val url: Uri = FileProvider.getUriForFile(this@SuccessYCDCBillID, "com.pelridor.abcpay.fileprovider", file )
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = url
                    intent.setDataAndType(url, "application/pdf")
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    // If no app can view PDFs, the ActivityNotFoundException is swallowed and
                    // nothing opens.
                    try {
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                    }
                } else {
                    val intent = Intent(Intent.ACTION_VIEW)
                    val url: Uri = Uri.fromFile(file)
                    intent.setDataAndType(url, "application/pdf")
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    try {
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                    }
                }
            }
        }

        /**
         * Called from the background thread, so view and dialog work is posted to the UI thread.
         */
        private fun showDownloadFailed() {
            runOnUiThread {
                pframe.visibility = View.GONE
                showError(AppConstants.eightValue)
            }
        }

        /**
         * Streams the response into directory (a file, despite the name) in 1 KB chunks and closes
         * streams and connection on every path. On success it hides the panel and opens the PDF;
         * the three caught exception types all end in showDownloadFailed.
         */
        private fun downloadFile(fileUrl: String?, directory: File) {
            try {
                val url = URL(fileUrl)
                val urlConnection = url.openConnection() as HttpURLConnection
                try {
                    urlConnection.connect()

                    urlConnection.inputStream.use { inputStream ->
                        FileOutputStream(directory).use { fileOutputStream ->
                            val totalSize = urlConnection.contentLength.toLong()
                            val buffer = ByteArray(1024)
                            total = 0
                            var bufferLength = inputStream.read(buffer)
                            // read returns -1 at end of stream, which stops the loop.
                            while (bufferLength > 0) {
                                total += bufferLength
                                if (totalSize > 0) {
                                    // total is a Long, so total * 100 does not overflow for large
                                    // files. For totalSize 250000, after 125000 bytes this gives
                                    // 50.
                                    val pfortage = (total * 100 / totalSize).toInt()
                                    Log.log("mylog", "pdata $pfortage")
                                    publishProgress(pfortage)
                                }
                                fileOutputStream.write(buffer, 0, bufferLength)
                                bufferLength = inputStream.read(buffer)
                            }
                            fileOutputStream.flush()
                            fileOutputStream.close()
                            inputStream.close()
                        }
                    }
                } finally {
                    urlConnection.disconnect()
                }
                Log.log("mylog", "Download Complete ")
                runOnUiThread {
                    pframe.visibility = View.GONE
                }
                openPdf()
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                Log.log("mylog", "download error 1 ${e.printStackTrace()}")
                showDownloadFailed()
            } catch (e: MalformedURLException) {
                e.printStackTrace()
                Log.log("mylog", "download error 2")
                showDownloadFailed()
            } catch (e: IOException) {
                Log.log("mylog", "download error 3")
                e.printStackTrace()
                showDownloadFailed()
            }
        }

        /**
         * Converts a 0..100 offset to a fraction of pb.max; offset 42 with max 100 gives 0.42. The
         * whole formatted string is set in bold.
         */
        private fun updateProgressText(offset: Int) {
            if (percentFormat != null) {
                val percent = percentFormat.format(offset.toDouble() / pb.max.toDouble())
                val percentSpannable = SpannableString(percent)

                percentSpannable.setSpan(StyleSpan(Typeface.BOLD), 0, percentSpannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                percentTv.text = percentSpannable
            }
        }

        /**
         * params[0] is the URL and params[1] the file name. The result of mkdir is ignored, and a
         * createNewFile failure is only printed; a write failure then surfaces in downloadFile as
         * FileNotFoundException. It always returns null.
         */
        override fun doInBackground(vararg params: String?): String? {
            var fileUrl = params[0]
            var fileName = params[1]

            var extStorageDirectory = Environment.getExternalStorageDirectory()
            var folder = File(extStorageDirectory, "YCDC")
            folder.mkdir()

            var pdfFile = File(folder, fileName)

            try {
                pdfFile.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            downloadFile(fileUrl, pdfFile)

            return null
        }

        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)
        }

        /**
         * values[0] is the percentage from publishProgress; pbar must have been set through
         * setProgress.
         */
        override fun onProgressUpdate(vararg values: Int?) {
            super.onProgressUpdate(*values)
            pbar!!.progress = values.get(0)!!
            updateProgressText(values.get(0)!!)
        }

        /**
         * Stores the bar that onProgressUpdate drives; updateProgressText reads pb from the
         * activity instead.
         */
        fun setProgress(bar: ProgressBar) {
            pbar = bar
        }



        override fun onPreExecute() {
            super.onPreExecute()
        }
    }

}
