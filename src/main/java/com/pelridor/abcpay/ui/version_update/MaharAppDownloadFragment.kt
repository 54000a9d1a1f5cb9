/*
 * Downloads an APK inside a full-screen dialog and then hands the file to the system installer.
 * Once the view exists, onViewCreated asks for write-storage permission. A grant, through
 * onRequestPermissionsResult or through the RxPermissions request behind the download button,
 * leads to startDownload, which deletes any old Mahar.apk and executes a DownloadApkAsync task.
 * That task reports back through the progressChange callbacks implemented here: downloadStart
 * swaps the info text for the progress frame, fileSize and changeProgress fill the size, counter
 * and percent views, and openInstallApk dismisses the dialog and launches installation. The link
 * and the download URL are mirrored into the fragment arguments so a recreated dialog keeps them.
 */
package com.pelridor.abcpay.ui.version_update

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentActivity
import android.support.v4.content.FileProvider
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.CardView
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.pelridor.abcpay.R
import com.pelridor.abcpay.model.local.DialogMessageModel
import com.pelridor.abcpay.utils.AniUtils
import com.pelridor.abcpay.utils.Log
import com.pelridor.abcpay.utils.dialoghelper.DialogHelper
import com.tbruyelle.rxpermissions2.RxPermissions
import java.io.File
import java.text.DecimalFormat
import java.text.NumberFormat

/**
 * Dialog fragment that is also the download task's progress listener; the lint suppression covers
 * the constructor parameter, and the arguments carry that value once the system recreates the
 * dialog.
 */
@SuppressLint("ValidFragment")
class MaharAppDownloadFragment(link: String = "") : DialogFragment(), DownloadApkAsync.progressChange {


    private var apkLink: String? = null
    private var fragmentActivity: FragmentActivity? = null
    /**
     * Computed from the held activity on every read, so it has a value only after onAttach; the
     * trailing slash lets a file name be appended directly, as startDownload does with Mahar.apk.
     */
    private val downloadDir get() = "${fragmentActivity?.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)}/"
    private var fileSizeBytes: Int = 0
    /**
     * With value 45 and max 100 this gives "45/100": the 1 and the 2 are minimum field widths, not
     * argument positions.
     */
    private val progressNumberFormat: String? = "%1d/%2d"
    /**
     * Locale-aware percent formatter that multiplies by 100 itself, so updateProgress passes a
     * fraction such as 0.45.
     */
    private val percentFormat = NumberFormat.getPercentInstance()
    private var downloadTask: DownloadApkAsync? = null

    @BindView(R.id.cancel)
    lateinit var cancel: CardView

    @BindView(R.id.closeIv)
    lateinit var closeIv: ImageView

    @BindView(R.id.downloadBtn)
    lateinit var downloadBtn: ViewGroup

    @BindView(R.id.btnText)
    lateinit var btnText: TextView

    @BindView(R.id.progressTv)
    lateinit var progressTv: TextView

    @BindView(R.id.percentTv)
    lateinit var percentTv: TextView

    @BindView(R.id.layoutcancel)
    lateinit var layoutcancel: ViewGroup

    @BindView(R.id.progressBar)
    lateinit var progressBar: ProgressBar

    @BindView(R.id.fileSizeTv)
    lateinit var fileSizeTv: TextView


    @BindView(R.id.titleUpdateTv)
    lateinit var titleUpdateTv: TextView

    @BindView(R.id.downloadProgressFrame)
    lateinit var downloadProgressFrame: ViewGroup


    @BindView(R.id.downloadInfotv)
    lateinit var downloadInfotv: TextView

    private var downloadUrl: String? = null
    /**
     * Binary unit steps for formatSize: 1 KB is 1024 bytes, 1 MB is 1,048,576, 1 GB is
     * 1,073,741,824 and 1 TB is 1,099,511,627,776.
     */
    private val spaceKb: Double = 1024.0
    private val spaceMb: Double = spaceKb * spaceKb
    private val spaceGb: Double = spaceMb * spaceKb
    private val spaceTb: Double = spaceGb * spaceKb
    /**
     * Passed to requestPermissions in checkPermission and matched in onRequestPermissionsResult;
     * the RxPermissions path does not use it.
     */
    private val writeStorageRequestCode = 112
    private var animationUtils: AniUtils? = null


    private var downloadingStatus: String? = "downloading"
    private var finishStatus: String? = "finish"
    private var normalStatus: String? = "normal"


    init {
        this.apkLink = link
        // kept in the arguments too: the system hands them back to the dialog it recreates
        arguments = Bundle().apply { putString("link", link) }
    }

    /**
     * Writes into the bundle created in init, so the URL survives recreation along with the link;
     * it has to be set before startDownload runs, because that method passes downloadUrl to the
     * task.
     */
    fun setData(url: String) {
        this.downloadUrl = url
        arguments?.putString("url", url)
    }

    /**
     * Must run after onAttach because it dereferences fragmentActivity. On API 23 and later the
     * permission answer arrives later through onRequestPermissionsResult, after downloadTask below
     * has been created.
     */
    private fun initComponents() {
        val rxPermissions: RxPermissions = RxPermissions(fragmentActivity!!)
        checkPermission()
        downloadTask = DownloadApkAsync(fragmentActivity, this, "mahar")
        animationUtils = AniUtils(fragmentActivity!!)
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        fragmentActivity = context as FragmentActivity?
    }

    /**
     * The views are bound by this point in onCreateView, so the progress bar can be set up here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initComponents()
        initProgress()

    }

    /**
     * Values from the arguments take precedence over the fields, so a recreated dialog gets the
     * link and URL back even though its constructor ran with the default.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme)
        apkLink = arguments?.getString("link") ?: apkLink
        downloadUrl = arguments?.getString("url") ?: downloadUrl
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.fragment_download_mahar_apk, container, false)
        // Binds the @BindView fields and @OnClick methods to this layout; the lateinit view fields
        // cannot be read before this call.
        ButterKnife.bind(this, view)
        return view
    }


    /**
     * Sets the 0 to 100 scale that updateProgress divides by.
     */
    private fun initProgress() {
        if (this.progressBar != null) {
            this.progressBar.max = 100
            this.progressBar.progress = 0
        }
    }


    /**
     * From API 23 the storage permission is requested at runtime and the answer comes to
     * onRequestPermissionsResult; older versions grant it at install, so the download starts at
     * once.
     */
    private fun checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), writeStorageRequestCode)
        else
            startDownload()
    }

    private fun startDownload() {
        // remove an APK left over from an earlier download
        if (File("${downloadDir}Mahar.apk").exists()) {
            File("${downloadDir}Mahar.apk").delete()
        }

        // An AsyncTask instance can be executed only once, and disableDownload turns the button
        // off so a tap on it cannot start this same task again.
        downloadTask!!.execute(downloadUrl)
        disableDownload()
    }

    /**
     * With value 45 and max 100, progressTv shows "45/100" and the fraction 0.45 is formatted for
     * the locale, for example "45%", then set in bold over its whole length. The size line is
     * refreshed only when fileSizeBytes is non-zero.
     */
    private fun updateProgress(value: Int) {
        val max = progressBar.max

        if (progressNumberFormat != null) {
            val format = progressNumberFormat
            progressTv.text = String.format(format, value, max)

        } else {
            progressTv.text = ""
        }

        if (percentFormat != null) {
            val percent = value.toDouble() / max
            val tmp = percentFormat.format(percent)
            val textToSet = SpannableString(tmp)
            textToSet.setSpan(StyleSpan(Typeface.BOLD), 0, textToSet.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            percentTv.text = textToSet
        }

        if (fileSizeBytes != 0) {
            fileSizeTv.text = formatSize(fileSizeBytes.toLong())
        }
    }

    /**
     * Picks the largest unit the size reaches and divides by it, keeping at most two fraction
     * digits. In an English locale 1536 gives "1.5 KB", 5,242,880 gives "5 MB" and 500 gives "500
     * Byte(s)". Sizes of 1 TB and above stay in TB. If formatting throws, the raw byte count is
     * returned instead.
     */
    private fun formatSize(size: Long): String {

        val df = DecimalFormat()
        df.maximumFractionDigits = 2
        var out: String
        try {
            val dSize = size.toDouble()
            if (dSize < spaceKb)
                out = df.format(size) + " Byte(s)"
            else if (dSize >= spaceKb && dSize < spaceMb)
                out = df.format(dSize / spaceKb) + " KB"
            else if (dSize >= spaceMb && dSize < spaceGb)
                out = df.format(dSize / spaceMb) + " MB"
            else if (dSize >= spaceGb && dSize < spaceTb)
                out = df.format(dSize / spaceGb) + " GB"
            else
                out = df.format(dSize / spaceTb) + " TB"
        } catch (e: Exception) {
            out = "$size Byte(s)"
        }
        return out
    }


    /**
     * Cancels a download that is still running and interrupts its thread; a task that is pending
     * or finished is left as it is.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (downloadTask!!.status == AsyncTask.Status.RUNNING)
            downloadTask!!.cancel(true)
    }

    @OnClick(R.id.cancel)
    fun close() {
        dismiss()
    }

    /**
     * Called by the download task with the total size, and writes the formatted text straight to
     * the view.
     */
    override fun fileSize(size: Int) {
        fileSizeTv.text = formatSize(size.toLong())
    }


    /**
     * Swaps the introductory text for the progress frame, with each change using a fade from
     * AniUtils.
     */
    override fun downloadStart() {
        downloadInfotv.startAnimation(animationUtils!!.fadeOut())
        downloadInfotv.visibility = View.GONE
        downloadProgressFrame.startAnimation(animationUtils!!.fadeIn())
        downloadProgressFrame.visibility = View.VISIBLE

    }


    /**
     * Dismisses first and then launches the installer through fragmentActivity, the reference held
     * since onAttach, which this class never clears.
     */
    override fun openInstallApk(path: String) {
        dismiss()
        installApk(path)

    }

    /**
     * Goes through RxPermissions rather than checkPermission, so a grant starts the download from
     * the subscription instead of from onRequestPermissionsResult.
     */
    @OnClick(R.id.downloadBtn)
    fun downloadApk() {
        requestStoragePermission()
    }

    /**
     * RxPermissions emits true when the permission is granted and false otherwise. On a denial a
     * warning dialog appears: OK requests the permission again, and cancel does so only under the
     * condition below.
     */
    @SuppressLint("CheckResult")
    private fun requestStoragePermission() {
        val rxPermissions = RxPermissions(this)
        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe { granted ->
                    if (granted) {
                        Log.d("mylog", "is grand ")
                        startDownload()
                    } else {
                        Log.d("mylog", "is denied ")
                        DialogHelper.showAlreadyRegMsgDialog(activity as AppCompatActivity
                                , DialogMessageModel("Can not Continue without permission.", "Warning!",
                                "", "", true),
                                object : DialogHelper.DialogCallback {
                                    override fun okBtnPressed(data: String) {
                                        requestStoragePermission()

                                    }

                                    override fun cancelBtnPressed() {
                                        // asks again unless the user chose not to be asked: that request is refused at once
                                        if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) requestStoragePermission()

                                    }


                                })
                    }
                }
    }


    private fun disableDownload() {
        downloadBtn.isEnabled = false
        btnText.text = "Downloading..."
    }


    /**
     * Only the first value is read, so the task must report at least one. It sets the bar and then
     * refreshes the text views from the same number.
     */
    override fun changeProgress(vararg values: Int) {
        progressBar.progress = values[0]
        updateProgress(values[0])
    }

    /**
     * From API 24 a file URI handed to another app throws, so the APK is shared as a content URI
     * from the FileProvider, and the read-grant flag lets the installer open it. Earlier versions
     * get a plain file URI with the APK MIME type and a new-task flag.
     */
    protected fun installApk(apkPath: String) {
        val apkFile = File(apkPath)
        val uri: Uri
        val intent: Intent
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // This authority must match a provider declared for the app, or getUriForFile throws.
            uri = FileProvider.getUriForFile(fragmentActivity!!, "com.pelridor.abcpay.fileprovider", apkFile)
            intent = Intent(Intent.ACTION_INSTALL_PACKAGE, Uri.parse(apkLink.toString()))
            intent.data = uri
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            fragmentActivity!!.startActivity(intent)

        } else {
            uri = Uri.fromFile(apkFile)
            intent = Intent(Intent.ACTION_VIEW, Uri.parse(apkLink.toString()))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.setDataAndType(uri, "application/vnd.android.package-archive")
            fragmentActivity!!.startActivity(intent)
        }
    }

    /**
     * Handles only the request made by checkPermission. An empty result array, which the system
     * returns when the request is interrupted, counts as a denial. A denial shows the warning
     * dialog, and its OK button calls checkPermission again.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == writeStorageRequestCode) {
            if (grantResults.size > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startDownload()
            } else {
                DialogHelper.showAlreadyRegMsgDialog(activity as AppCompatActivity
                        , DialogMessageModel("Can not Continue without permission.", "Warning!",
                        "", "", true),
                        object : DialogHelper.DialogCallback {
                            override fun okBtnPressed(data: String) {
                                checkPermission()
                            }

                            override fun cancelBtnPressed() {
                                // asks again unless the user chose not to be asked: that request is refused at once
                                if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) checkPermission()

                            }

                        })
            }
        }
    }

    /**
     * Declares a single openSetting callback for a listener to implement.
     */
    public interface clickHanlder {
        fun openSetting()
    }

}
