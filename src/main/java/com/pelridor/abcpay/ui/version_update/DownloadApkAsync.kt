/*
 * Downloads an APK from the first URL passed to execute, saves it in a Downloads folder and hands
 * the saved path to a listener so it can be installed. onPreExecute reports the start on the UI
 * thread. doInBackground then streams the body in 1 KB chunks and publishes whole-number
 * percentages, which onProgressUpdate forwards while reporting the total size once. onPostExecute
 * asks the listener to open the installer unless the download returned null. The name given to the
 * constructor picks the file name: "abc" gives ABC-Pay.apk and any other name gives Mahar.apk.
 */
package com.pelridor.abcpay.ui.version_update

import android.content.Context
import android.os.AsyncTask
import android.os.Environment
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL
import java.text.NumberFormat

class DownloadApkAsync : AsyncTask<String, String, String>{
    /**
     * Set by doInBackground from the server's reported length, which is -1 when unknown, and later
     * read on the UI thread by onProgressUpdate.
     */
    private var lengthOfFile = 0
    /**
     * Makes fileSize go to the listener only on the first progress update.
     */
    private var isShowSize = false
    private var PATH = Environment.getExternalStorageDirectory().toString() + "/Download/"
    private val mProgressPercentFormat = NumberFormat.getPercentInstance()
    private var progresschange : progressChange? = null
    private var nametype : String? = null

    constructor(context : Context? , change : progressChange? , name : String)  {
        progresschange = change
        nametype = name
        // the app's own folder, which other apps cannot write: the installer gets the file as it was downloaded
        context?.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.let { PATH = "$it/" }
        initComponent()
    }

    constructor()

    private fun initComponent(){
        mProgressPercentFormat.maximumFractionDigits = 0
    }

    override fun doInBackground(vararg params: String?): String? {
        var count: Int
        var inputStream: BufferedInputStream? = null
        var outputStream: FileOutputStream? = null
        try {
            val url = URL(params[0])
            val conexion = url.openConnection()
            conexion.connect()
            lengthOfFile = conexion.contentLength

            inputStream = BufferedInputStream(url.openStream())

            val folder = File(PATH)
            folder.mkdirs()

            // onPostExecute rebuilds this same path from PATH and nametype, so the two name
            // choices must stay in step.
            val outputFile = File(folder, if (nametype == "abc") "ABC-Pay.apk" else "Mahar.apk")
            // Removes any earlier copy first, so the file holds only this download.
            if (outputFile.exists()) {
                outputFile.delete()
            }
            outputStream = FileOutputStream(outputFile)

            val data = ByteArray(1024)
            var total: Long = 0

            while (((inputStream.read(data)).also{count = it}) != -1) {
                total += count
                // Progress is skipped when the length is unknown (0 or -1), which also avoids
                // dividing by zero; for example, 512000 of 1024000 bytes gives "50".
                if (lengthOfFile > 0) {
                    val progress = "${(total * 100 / lengthOfFile)}"
                    publishProgress(progress!!)
                }
                outputStream.write(data, 0, count)
            }
            outputStream.flush()
            outputStream.close()
            inputStream.close()
            return outputFile.path

        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // Covers an exception thrown before the explicit closes above; closing an already
            // closed stream has no effect.
            try { outputStream?.close() } catch (e: IOException) { }
            try { inputStream?.close() } catch (e: IOException) { }
        }
        return null
    }

    override fun onPostExecute(s: String?) {
        super.onPostExecute(s)
        if (s == null) return
        if(nametype == "abc")
        {
            progresschange!!.openInstallApk(PATH + "ABC-Pay.apk")
        }
        else{
            progresschange!!.openInstallApk(PATH + "Mahar.apk")
        }
    }

    override fun onProgressUpdate(vararg values: String) {
        super.onProgressUpdate(*values)
        // The percentage travels as a String through publishProgress and is parsed back to an Int
        // here.
        progresschange!!.changeProgress(values[0].toInt())
        if (!isShowSize) {
            progresschange!!.fileSize(lengthOfFile)
            isShowSize = true
        }
    }

    override fun onPreExecute() {
        super.onPreExecute()
        progresschange!!.downloadStart()
    }

    interface progressChange {
        fun changeProgress(vararg values: Int)
        fun downloadStart()
        fun fileSize(size: Int)
        fun openInstallApk(path: String)
    }
}
