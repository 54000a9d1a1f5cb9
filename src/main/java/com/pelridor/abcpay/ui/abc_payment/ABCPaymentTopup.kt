/*
 * Opens a payment page for a given amount by loading a self-submitting HTML form into a WebView,
 * and closes the screen when the web flow reaches its finish or cancel URL. The WebChromeClient
 * catches new-window link taps. A PDF storage link asks for storage and camera permissions and
 * then saves a JPEG screenshot of the parent view. An abcpay: link that matches the invoice
 * pattern opens ABCPaymentCode. The inner DownloadFile task writes a URL into a qrpdf folder under
 * filepath, shows percent progress and then opens the file in a PDF viewer;
 * OpenSelectFolderListener sets filepath while the user browses folders.
 */
package com.pelridor.abcpay.ui.abc_payment

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Environment
import android.os.Message
import android.support.v7.widget.Toolbar
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.MenuItem
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import butterknife.BindView

import com.pelridor.abcpay.App.AppConstants
import com.pelridor.abcpay.R
import com.pelridor.abcpay.base.base_ui.BaseActivity
import com.pelridor.abcpay.locale.LocaleHelper
import com.pelridor.abcpay.utils.Log

import com.tbruyelle.rxpermissions2.RxPermissions

import com.orhanobut.hawk.Hawk
import lib.ui.message.util.MessageUtils

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.regex.Pattern

class ABCPaymentTopup : BaseActivity() {

    @BindView(R.id.tvtoolbar)
    lateinit var tvtoolbar: TextView
    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.webview)
    lateinit var webview: WebView
    /**
     * Built in setUpTopupWebView and read with !! in loadWebViewData, so the form must be built
     * before it is loaded.
     */
    var htmlContent: String? = null

    private var usertype: String? = null
    private var amount: String? = null
    /**
     * Both are assigned only in setUpTopupWebView; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var token: String
    lateinit var userid: String

    @BindView(R.id.parentview)
    lateinit var parentview: RelativeLayout

    @BindView(R.id.percentTv)
    lateinit var percentTv: TextView

    /**
     * Folder the user reached in the folder list; DownloadFile writes into its qrpdf subfolder and
     * OpenPDf rebuilds the path from it.
     */
    var filepath: String? = null
    @BindView(R.id.pframe)
    lateinit var pframe: RelativeLayout
    @BindView(R.id.pb)
    lateinit var pb: ProgressBar
    /**
     * Running byte count of the current download, reset to 0 when each download starts.
     */
    var total: Long = 0
    /**
     * Request code that onActivityResult matches against.
     */
    private var filePickerCode = 2
    /**
     * Formats a fraction as a locale percent string, e.g. 0.25 becomes "25%".
     */
    private val percentFormat = NumberFormat.getPercentInstance()
    /**
     * Set by doInBackground and read by OpenPDf, so both use the same file name.
     */
    private var filename: String? = null

    override fun layoutId(): Int {
        return R.layout.activity_abc_payment_topup
    }


    private fun initComponent() {
        setSupportActionBar(toolbar)
        // The default "" means a missing value falls to the else branch and gets the non-agent
        // colour.
        usertype = Hawk.get("logininroloe123", "")
        if (usertype == "agent") {
            supportActionBar?.setBackgroundDrawable(
                ColorDrawable(
                    Color.parseColor(
                        "#F9A602"
                    )
                )
            )
        } else {
            supportActionBar?.setBackgroundDrawable(
                ColorDrawable(
                    Color.parseColor(
                        "#2FC3FF"
                    )
                )
            )
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = ""
        supportActionBar?.setHomeButtonEnabled(true)
        tvtoolbar.setTextColor(Color.parseColor("#ffffff"))
        tvtoolbar.text = "abc Payment"

        // The web view is set up only when the launching intent carries extras.
        if (intent.extras != null) {
            // Appending "" makes amount a non-null String; a missing extra becomes the text
            // "null".
            amount = intent.getStringExtra("amount") + ""

            setUpTopupWebView(amount as String)
        }
    }

    /**
     * The URLs are compared as exact strings, so a query string or trailing slash on the finish or
     * cancel page does not close the screen.
     */
    private var webViewClient: WebViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Close the screen once the payment flow ends or is cancelled
            if (url == "http://payments.example/abcpayment/qr/frontend") {
                finish()
            } else if (url == "http://payments.example/abcpayment/cancel") {

                finish()
            }
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)

        }
    }

    /**
     * requestEachCombined emits one result for all three permissions, and granted is true only
     * when every one is granted. A denial that can still show a rationale shows a message; any
     * other denial does nothing.
     */
    private fun permissioncheck() {
        RxPermissions(this)
            .requestEachCombined(
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.CAMERA"
            )
            .subscribe { permission ->

                if (permission.granted) {
                    takeScreenShot(parentview)
                } else if (permission.shouldShowRequestPermissionRationale) {

                    MessageUtils.show("Can't detect permission!")
                }

            }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        LocaleHelper.onAttach(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initComponent()

    }

    /**
     * Returns true for every item, so each item counts as handled even though only home does
     * anything.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
        }
        return true
    }


    /**
     * The bitmap takes the view's current size; a view not yet laid out, with width or height 0,
     * makes createBitmap throw.
     */
    private fun takeScreenShot(view: View) {
        val b = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val c = Canvas(b)
        view.draw(c)
        savebitmap(b)

    }

    /**
     * Compresses the bitmap to JPEG at quality 50 and names the file from the current time down to
     * the second. Two saves in the same second share a name, so the older file is deleted first.
     * takeScreenShot ignores the returned File.
     */
    private fun savebitmap(bmp: Bitmap): File {
        val bytes = ByteArrayOutputStream()
        bmp.compress(Bitmap.CompressFormat.JPEG, 50, bytes)
        val dateFormat = SimpleDateFormat("yyyyMMdd_HHmmss")
        val date = Date()
        val destination = dateFormat.format(date)
        val file = "$destination.jpg"

        val dir = Environment.getExternalStorageDirectory().toString() + "/ABCPay"
        val fil = File(dir)
        if (!fil.exists()) {
            val file2 = File(dir)
            file2.mkdirs()
        }
        val pictureFile = File(fil, file)
        if (pictureFile.exists()) {
            pictureFile.delete()
        }

        try {
            FileOutputStream(pictureFile).use { fo ->
                fo.write(bytes.toByteArray())
                fo.flush()
            }
            // The toast shows only when the write succeeds. A failure is printed, and the media
            // scan below is still sent.
            Toast.makeText(this@ABCPaymentTopup, "Save Image Successfully", Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Tells the media scanner about the new file so gallery apps can list it.
        val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        val contentUri = Uri.fromFile(pictureFile)
        mediaScanIntent.data = contentUri
        this@ABCPaymentTopup.sendBroadcast(mediaScanIntent)
        return pictureFile
    }


    private fun loadWebViewData() {
        webview.requestFocus(View.FOCUS_DOWN)
        webview.loadData(htmlContent!!, "text/html", "UTF-8")
    }

    private fun setUpTopupWebView(amount: String) {
        // The form action is the abcpay.apiBaseUrl system property with any trailing "api/"
        // removed, or AppConstants.siteUrl if the property is unset, followed by "abcpayment/qr".
        // For example, ".../api/" becomes ".../abcpayment/qr". The !! throws if either Hawk key is
        // missing.
        token = Hawk.get<String>("qwerpo12")!!
        userid = Hawk.get<String>("id123")!!

        // Self-submitting form that posts the token and amount to the payment page
        htmlContent = "<!DOCTYPE html>\n" +
                "<html lang=\"en\">\n" +
                "<head>\n" +
                "\t<meta charset=\"UTF-8\">\n" +
                "\t<title>Sample Payment Form</title>\n" +
                "</head>\n" +
                "<body>\n" +
                "\t<form action=\"" + (System.getProperty("abcpay.apiBaseUrl")?.removeSuffix("api/") ?: AppConstants.siteUrl) + "abcpayment/qr" +
                "\" method=\"GET\" name=\"paymentForm\">\n" +
                "\t\t<input type=\"hidden\" name=\"user_token\" value=\"$token\">\n" +
                "\t\t\n" +
                "\t\t<input type=\"hidden\" name=\"amount\" value=\"${TextUtils.htmlEncode(amount)}\">\n" +
                "\t</form>\n" +
                "\n" +
                "\t<script language=\"JavaScript\">\n" +
                "\t\tdocument.paymentForm.submit();\n" +
                "\t</script>\n" +
                "</body>\n" +
                "</html>"
        // The client is set before the load so that finish and cancel detection also covers the
        // navigation started by the form submit.
        webview.webViewClient = webViewClient

        // The inline script that submits the form runs only with JavaScript enabled.
        webview.settings.javaScriptEnabled = true
        webview.settings.defaultTextEncodingName = "utf-8"

        webview.getSettings().setSupportZoom(false)
        webview.settings.useWideViewPort = true
        // Together with javaScriptCanOpenWindowsAutomatically, this sends window-opening links to
        // onCreateWindow below instead of loading them in place.
        webview.settings.setSupportMultipleWindows(true)
        webview.isClickable = true
        webview.getSettings().setBuiltInZoomControls(true)
        webview.settings.javaScriptCanOpenWindowsAutomatically = true
        // This is called from onCreate on the UI thread, where runOnUiThread runs the block at
        // once.
        runOnUiThread { loadWebViewData() }
        webview.webChromeClient = object : WebChromeClient(){

            // Reads the tapped link from the hit test result. Each path returns false, so no new
            // window is ever created; only the side effects below happen.
            override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {
                val hr = view.getHitTestResult()
                val data = hr.getExtra()
                val context = view.getContext()
                Log.d("mylog", "data url $data")
                // A tap that is not on a link gives no extra, so nothing happens.
                if (data == null) {
                    return false
                }

                // PDF storage links in both http and https form start the permission check, which
                // leads to a screenshot.
                if (data.startsWith("http://payments.example/storage/pdf/")||
                    data.startsWith("https://payments.example/storage/pdf/")){

                    permissioncheck()

                }

                if (data.startsWith("abcpay:")) {

                    val data1 = data.toString()

                    // Opens the payment code screen for the invoice number at the end of the link
                    val p = Pattern.compile("(.*)\\/\\/www.wallet.example\\/payment\\/abcpayment\\/([0-9]*)")
                    val m = p.matcher(data1)
                    if (m.matches()) {

                        val id = m.group(2)
                        startActivity(Intent(this@ABCPaymentTopup, ABCPaymentCode::class.java).putExtra("invoice_no", id))
                        // Finishing here means going back from the code screen does not return to
                        // this web page.
                        finish()

                    }


                }

                return false
            }

        }


    }

    /**
     * Returns the names of the subfolders of path, with "..." first unless path is the external
     * storage root, so the user cannot climb above the root. listFiles gives null when path is not
     * a readable directory, and the !! then throws.
     */
    fun listFolders(path: String): ArrayList<String> {
        val files = File(path)
        val fileList = ArrayList<String>()
        val direction = files.listFiles()

        val dirForDirTxt = Environment.getExternalStorageDirectory().toString()
        if (path.compareTo(dirForDirTxt) != 0) {
            fileList.add("...") //Set ... as the first element in the list
        }

        for (file in direction!!) {
            if (file.isDirectory) {
                fileList.add(file.name)
            }
        }
        return fileList
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // Only the folder picker request is handled here. It reads "data" from the activity's own
        // intent, and every request code is then passed to super.
        if (requestCode == filePickerCode) {
            var curFileName = ""
            if (resultCode == Activity.RESULT_OK && intent.hasExtra("data")) {
                val extras = intent.extras
                curFileName = "<b>Selected Folder: </b>" + extras?.getString("data")
            } else if (resultCode == Activity.RESULT_CANCELED) {
                curFileName = "cancel"
                Log.d("mylog", "cancel")

            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * params[0] is the URL and params[1] is the file name. The task stores the name in the outer
     * filename for OpenPDf.
     */
    inner class DownloadFile : AsyncTask<String, Int, String>() {
        private var pbar: ProgressBar? = null


        override fun onPreExecute() {
            super.onPreExecute()
            // pbar is the outer pb bar, which onProgressUpdate then fills.
            pbar = pb
        }

        override fun doInBackground(vararg params: String): String? {

            val fileUrl = params[0]
            val fileName = params[1]
            filename = fileName

            // mkdir creates only this one level, so filepath must already exist for the folder to
            // be made.
            val extStorageDirectory = File(filepath, "qrpdf")
            extStorageDirectory.mkdir()

            val file = File(extStorageDirectory, fileName)

            try {
                // Pre-creates an empty file. A failure is printed and the download still runs.
                file.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            downloadFile(fileUrl, file)

            return null

        }

        /**
         * Copies the response in 1024-byte chunks until read returns -1. Progress is published
         * only when the server reports a length. For example, 512 of 2048 bytes gives 512*100/2048
         * = 25. total is a Long, so total*100 does not overflow Int for large files.
         */
        private fun downloadFile(fileUrl: String, directory: File) {
            var urlConnection: HttpURLConnection? = null
            var inputStream: InputStream? = null
            var fileOutputStream: FileOutputStream? = null
            try {

                val url = URL(fileUrl)
                urlConnection = url.openConnection() as HttpURLConnection
                urlConnection.connect()

                inputStream = urlConnection.inputStream
                fileOutputStream = FileOutputStream(directory)
                val totalSize = urlConnection.contentLength


                val buffer = ByteArray(1024)
                var bufferLength: Int = inputStream.read(buffer)
                total = 0

                while (bufferLength > 0) {

                    total += bufferLength.toLong()
                    if (totalSize > 0) {
                        publishProgress(((total * 100 / totalSize).toInt()))
                    }
                    fileOutputStream.write(buffer, 0, bufferLength)
                    bufferLength = inputStream.read(buffer)

                }

                fileOutputStream.flush()
                fileOutputStream.close()
                inputStream.close()
                // doInBackground runs on a worker thread, so the view change is posted to the UI
                // thread.
                runOnUiThread { pframe.visibility = View.GONE }
                OpenPDf()

            } catch (e: FileNotFoundException) {

                e.printStackTrace()

            } catch (e: MalformedURLException) {

                e.printStackTrace()

            } catch (e: IOException) {

                e.printStackTrace()

            } finally {
                fileOutputStream?.close()
                inputStream?.close()
                urlConnection?.disconnect()
            }


        }

        /**
         * Opens the downloaded file only if it exists at filepath/qrpdf/filename. The file is
         * opened as application/pdf, and if no app can view it the error is ignored.
         */
        private fun OpenPDf() {

            val fullfilepath = filepath + "/qrpdf/" + filename

            val mFile = File(fullfilepath)

            if (mFile.exists()) {
                val uri = Uri.fromFile(mFile)
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setDataAndType(uri, "application/pdf")
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP

                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                }
            }
        }


        /**
         * Runs on the UI thread with the percent from publishProgress and updates both the bar and
         * the label.
         */
        override fun onProgressUpdate(vararg values: Int?) {
            super.onProgressUpdate(*values)
            pbar!!.progress = values[0]!!
            updateprogress(values[0]!!)
        }


        /**
         * Divides by the bar's max, e.g. 25 with max 100 gives 0.25, which is shown in bold as
         * "25%".
         */
        private fun updateprogress(progress: Int) {

            val max = pb.max
            if (percentFormat != null) {
                val percentage = percentFormat.format(progress / max.toDouble())
                val tx = SpannableString(percentage)
                tx.setSpan(StyleSpan(android.graphics.Typeface.BOLD), 0, tx.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                percentTv.text = tx
            }
        }

        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)
        }
    }


}
