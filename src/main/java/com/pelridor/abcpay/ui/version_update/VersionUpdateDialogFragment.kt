/*
 * Shows a version-update dialog that downloads a new APK and hands it to the system installer. The
 * host calls setData with a VersionUpdateModel before the view is created. When the view is
 * created, initComponents builds a DownloadApkAsync with this fragment as its progressChange
 * listener, asks for write-storage permission and applies the force-download rule. Once permission
 * is granted, startDownload runs the task with the model's downloadUrl. The task reports back
 * through downloadStart, fileSize, changeProgress and openInstallApk, which swap the info text for
 * a progress frame, update the bar and labels, and finally launch installation.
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
import com.pelridor.abcpay.model.local.VersionUpdateModel
import com.pelridor.abcpay.utils.AniUtils
import com.pelridor.abcpay.utils.Log
import com.pelridor.abcpay.utils.dialoghelper.DialogHelper
import com.tbruyelle.rxpermissions2.RxPermissions

import java.io.File
import java.text.DecimalFormat
import java.text.NumberFormat

class VersionUpdateDialogFragment : DialogFragment(), DownloadApkAsync.progressChange {

    /**
     * Set in onAttach. String lookups, animations, the download task and the install intents all
     * reach the activity through this field.
     */
    private var fragmentActivity: FragmentActivity? = null
    /**
     * A getter, so the app-specific downloads directory is looked up again on every read rather
     * than captured once.
     */
    private val PATH get() = "${fragmentActivity?.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)}/"
    private var fileSizeBytes: Int = 0
    private var checkAppVersionModel: VersionUpdateModel? = null
    /**
     * values[0] is taken as the new bar position. Because initProgress sets max to 100, a value of
     * 45 fills the bar to 45 of 100. At least one value must be passed.
     */
    override fun changeProgress(vararg values: Int) {
        progressBar.progress = values[0]
        updateProgress(values[0])
    }


    /**
     * The fade animation starts before the visibility change, so the info text animates out and
     * then stays gone while the progress frame stays visible.
     */
    override fun downloadStart() {
        downloadInfotv.startAnimation(aniUtils!!.fadeOut())
        downloadInfotv.visibility = View.GONE
        downloadProgressFrame.startAnimation(aniUtils!!.fadeIn())
        downloadProgressFrame.visibility = View.VISIBLE
    }


    private var apkAsync: DownloadApkAsync?=null
    @BindView(R.id.closeIv) lateinit var closeIv: ImageView
    @BindView(R.id.downloafProgressFrame) lateinit var downloadProgressFrame: ViewGroup
    @BindView(R.id.fileSizeTv) lateinit var fileSizeTv:TextView
    @BindView(R.id.downloadInfotv) lateinit var downloadInfotv:TextView
    @BindView(R.id.btnText) lateinit var btnText: TextView
    @BindView(R.id.progressBar) lateinit var progressBar: ProgressBar
    @BindView(R.id.progressTv) lateinit var progressTv: TextView
    @BindView(R.id.percentTv) lateinit var percentTv: TextView
    @BindView(R.id.downloadBtn) lateinit var downloadBtn: ViewGroup
    @BindView(R.id.titleUpdateTv) lateinit var titleUpdateTv: TextView
    @BindView(R.id.cancel) lateinit var cancel: CardView
    @BindView(R.id.layoutcancel) lateinit var layoutcancel: ViewGroup
    private var tempDownloadUrl: String? = null
    private val mProgressNumberFormat: String
    private val mProgressPercentFormat: NumberFormat?
    private var titleText: String? = null
    private var aniUtils: AniUtils? = null

    /**
     * Declares a single openSetting callback. Nothing in this class implements or calls it.
     */
    interface clickHanlder {
        fun openSetting()
    }

    /**
     * Both formats are built once per instance and reused by each updateProgress call.
     */
    init {
        mProgressNumberFormat = "%1d/%2d"
        mProgressPercentFormat = NumberFormat.getPercentInstance()

    }

    @OnClick(R.id.cancel)
    public fun close(){
        dismiss()
    }

    /**
     * Assumes the host context is a FragmentActivity. Any other context would fail this cast.
     */
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        fragmentActivity = context as FragmentActivity?
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogTheme)
    }

    @SuppressLint("CheckResult")
    private fun requestPermission() {
        RxPermissions(this).request(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe { permissionResult ->
                    if (permissionResult) {
                        Log.d("mylog", "is grand ")
                        startDownload()
                    } else {
                        Log.d("mylog", "is denied ")
                        DialogHelper.showAlreadyRegMsgDialog(activity as AppCompatActivity,
                                DialogMessageModel("Can not Continue without permission.","Warning!","","",true),
                                object : DialogHelper.DialogCallback {
                                    override fun okBtnPressed(data: String) {
                                        requestPermission()
                                    }

                                    override fun cancelBtnPressed() {
                                        // asks again unless the user chose not to be asked: that request is refused at once
                                        if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) requestPermission()
                                    }
                                })
                    }
                }
    }


    /**
     * Disabling the button stops repeated taps from starting the download a second time while it
     * runs.
     */
    private fun disable() {
        downloadBtn.isEnabled = false
        btnText.text = "Downloading..."
    }

    /**
     * The size is divided by the largest unit it reaches. For example, 1536 bytes becomes 1536 /
     * 1024 = 1.5, shown as "1.5 KB", and 5,242,880 bytes becomes "5 MB". DecimalFormat keeps at
     * most two decimals and uses the default locale's grouping.
     */
    private fun bytes2String(sizeInBytes: Long): String {
        val nf = DecimalFormat()
        nf.maximumFractionDigits = 2

        try {
            if (sizeInBytes < SPACE_KB) {
                return nf.format(sizeInBytes)+" Byte(s)"
            } else if (sizeInBytes < SPACE_MB) {
                return nf.format(sizeInBytes / SPACE_KB)+" KB"
            } else if (sizeInBytes < SPACE_GB) {
                return nf.format(sizeInBytes / SPACE_MB) + " MB"
            } else return if (sizeInBytes < SPACE_TB) {
                nf.format(sizeInBytes / SPACE_GB) + " GB"
            } else {
                nf.format(sizeInBytes / SPACE_TB) + " TB"
            }
        } catch (e: Exception) {
            return sizeInBytes.toString() + " Byte(s)"
        }

    }

    /**
     * A forceDownload value whose text is "1" makes the dialog non-cancelable and hides the cancel
     * row. Any other non-null value allows cancelling. A null value, including a missing model,
     * dismisses the dialog. This is why setData must run before the view is created.
     */
    private fun checkForeDownload() {

        if (checkAppVersionModel?.forceDownload!=null) {
            if (checkAppVersionModel!!.forceDownload.toString() == ("1")) {
                titleText = fragmentActivity!!.getString(R.string.title_force_download_msg)
                isCancelable = false
                layoutcancel.visibility = View.GONE

            } else {
                titleText = fragmentActivity!!.getString(R.string.title_not_force_download_msg)
                isCancelable = true
                layoutcancel.visibility = View.VISIBLE
            }

        }else{
            dismiss()
        }

        titleUpdateTv?.text = titleText

    }
    /**
     * The download task reports the total size as an Int count of bytes, which is widened to Long
     * for formatting.
     */
    override fun fileSize(size: Int)   {
        fileSizeTv.text = bytes2String(size.toLong())
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View? {


        val v = inflater.inflate(R.layout.fragment_new_version,
                container, false)
        // Binds every @BindView field and @OnClick handler to the inflated layout. None of those
        // views may be used before this line runs.
        ButterKnife.bind(this, v)
        return v;
    }

    private fun initProgress() {
        progressBar.max = 100
        progressBar.progress = 0
    }

    @OnClick(R.id.downloadBtn)
    public fun downloadApk() {
        requestPermission()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initComponents()
        initProgress()
    }

    /**
     * A task still running when the fragment is destroyed is cancelled with interruption allowed.
     */
    override fun onDestroy() {
        super.onDestroy()

        if (apkAsync!!.getStatus() === AsyncTask.Status.RUNNING) {
            apkAsync!!.cancel(true)
        }
    }


    private val REQUEST_WRITE_STORAGE: Int = 112
    /**
     * Handles only the request sent by checkPermission with code 112. An empty grantResults counts
     * as a denial.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        Log.d("mylog", "request " + requestCode)
        if (requestCode == REQUEST_WRITE_STORAGE) {
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.d("mylog", "ok")
                startDownload()
            } else {
                Log.d("mylog", "not ok")
                DialogHelper.showAlreadyRegMsgDialog(activity as AppCompatActivity,
                        DialogMessageModel("Can not Continue without permission.","Warning!","","",true),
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
     * The order matters. aniUtils and apkAsync must exist before checkPermission, because on older
     * SDKs it starts the download at once, and that download's callbacks use both.
     */
    private fun initComponents() {
        RxPermissions(fragmentActivity!!)
        apkAsync = DownloadApkAsync(fragmentActivity,this,"abc")
        aniUtils = AniUtils(fragmentActivity!!)
        checkPermission()
        checkForeDownload()

    }

    /**
     * The unit sizes are doubles, so the divisions in bytes2String keep their fractions instead of
     * truncating.
     */
    private val SPACE_KB = 1024.toDouble()
    private val SPACE_MB = 1024 * SPACE_KB
    private val SPACE_GB = 1024 * SPACE_MB
    private val SPACE_TB = 1024 * SPACE_GB

    private var DOWNLOADING = "downloading"
    private var FINISH = "finish"
    private var NORMAL = "normal"

    /**
     * Runtime permissions exist only from API 23. Below that level, the permission is granted at
     * install time and the download starts directly.
     */
    private fun checkPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            requestPermissions(Array<String>(1) { Manifest.permission.WRITE_EXTERNAL_STORAGE }, REQUEST_WRITE_STORAGE)
        } else {
            startDownload()
        }
    }

    /**
     * Removes any earlier ABC-Pay.apk under PATH before the task runs, then disables the button.
     */
    private fun startDownload() {
        if (File(PATH + "ABC-Pay.apk").exists()) {
            File(PATH + "ABC-Pay.apk").delete()
        }
        apkAsync!!.execute(tempDownloadUrl)
        disable()
    }
    /**
     * With the "%1d/%2d" widths, progress 5 of max 100 shows "5/100". The percent label shows 5 /
     * 100 = 0.05 as "5%" in the default locale, set in bold across its whole length.
     */
    private fun updateProgress(progress: Int) {
        val max = progressBar.max
        if (null != mProgressNumberFormat) {
            val format = mProgressNumberFormat
            progressTv.text = String.format(format, progress, max)
        } else {
            progressTv.text = ""
        }
        if (null != mProgressPercentFormat) {
            val percent = progress.toDouble() / max.toDouble()
            val tmp = SpannableString(mProgressPercentFormat.format(percent))
            tmp.setSpan(StyleSpan(Typeface.BOLD), 0, tmp.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            percentTv.text = tmp
        }

        // The size label is rewritten here only when fileSizeBytes is non-zero.
        if (fileSizeBytes!=0){
            fileSizeTv.text = bytes2String(fileSizeBytes.toLong())
        }



    }


    /**
     * Keeps the model for checkForeDownload and copies its downloadUrl, which startDownload later
     * passes to the task.
     */
    fun setData(checkAppVersionModel: VersionUpdateModel) {
        this.checkAppVersionModel = checkAppVersionModel
        tempDownloadUrl = checkAppVersionModel.downloadUrl
    }

    /**
     * Dismisses the dialog first, then opens the installer for the downloaded file at the given
     * path.
     */
    override fun openInstallApk(path: String) {
        dismiss()
        openFile(path)
    }

    protected fun openFile(fileName: String) {

        val file = File(fileName)

        val intent: android.content.Intent

        if (Build.VERSION.SDK_INT >= 24) {
            val apkUri = FileProvider.getUriForFile(
                    fragmentActivity!!,
                    "com.pelridor.abcpay.fileprovider", file)
            intent = Intent(Intent.ACTION_INSTALL_PACKAGE)
            intent.setData(apkUri)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            fragmentActivity!!.startActivity(intent)
        } else {
            // Below API 24, a plain file URI with the APK MIME type is sent to ACTION_VIEW. The
            // new-task flag is also added here.
            intent = Intent(Intent.ACTION_VIEW)

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.setDataAndType(Uri.fromFile(file),
                    "application/vnd.android.package-archive")
            fragmentActivity!!.startActivity(intent)
        }

    }

}
