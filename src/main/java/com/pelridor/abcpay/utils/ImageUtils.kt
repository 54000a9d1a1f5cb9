/*
 * Launches the camera or a gallery picker for an Activity or a support Fragment, and turns the
 * picked or captured image into a file path or Base64 text. Each camera method builds a
 * timestamped .jpg path in the shared Pictures folder and keeps it in pictureImagePath. It passes
 * that path to the caller's imageCallback, asks the media scanner to index it, and then starts
 * capture with a FileProvider URI as the output. Capture uses request code 2 and picking uses 0,
 * so the caller's onActivityResult can tell them apart.
 */
package com.pelridor.abcpay.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.support.v4.app.Fragment
import android.support.v4.content.FileProvider
import android.util.Base64

import java.io.ByteArrayOutputStream
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ImageUtils(context: Context) {
    /**
     * Set by each camera method; reading it before any of them has run throws, because it is
     * lateinit.
     */
    private lateinit var pictureImagePath: String
    private var selectPictureRequest = 0
    private val takePictureRequest = 2
    private var mContext = context

    /**
     * The camera methods call this before the camera app is launched, so the file at the given
     * path may not exist yet.
     */
    interface imageCallback {
        fun setImage(imagePath: String)
    }

    private fun galleryAddPic(path: String) {
        val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        val file = File(path)
        val contentUri = Uri.fromFile(file)
        mediaScanIntent.data = contentUri
        this.mContext!!.sendBroadcast(mediaScanIntent)
    }

    /**
     * Scales the longest side to 800 pixels, then writes lossless PNG bytes, for which the quality
     * argument has no effect. With the DEFAULT flag, the Base64 text is wrapped with line breaks.
     */
    fun convertBase64(bitmap: Bitmap): String {
        val resizedBitmap = getResizedBitmap(bitmap, 800)
        var bm = resizedBitmap
        val byteArrayOutputStream = ByteArrayOutputStream()
        bm.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
        val byteArray = byteArrayOutputStream.toByteArray()
        val encode = Base64.encodeToString(byteArray, Base64.DEFAULT)
        return encode
    }

    /**
     * Reads the DATA column for a content URI. It returns an empty string when the query has no
     * row or lacks that column, and the cursor is closed even if reading fails.
     */
    fun getFilePath(uri: Uri): String {
        val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)

        // Get the cursor
        val cursor: Cursor = mContext!!.contentResolver.query(uri!!, filePathColumn, null, null, null)!!
        val intentimagePath: String?
        try {
            val hasRow = cursor.moveToFirst()
            val columnIndex: Int = cursor.getColumnIndex(filePathColumn[0])
            intentimagePath = if (hasRow && columnIndex >= 0) cursor.getString(columnIndex) else null
        } finally {
            cursor.close()
        }
        return intentimagePath ?: ""
    }

    /**
     * Makes the longer side equal maxSize, keeps the aspect ratio, and enlarges small images too.
     * Example: 1600x1200 gives ratio 1.33, so the result is 800x600; 1200x1600 gives ratio 0.75,
     * so the result is 600x800. A square takes the else branch and becomes maxSize on both sides.
     */
    fun getResizedBitmap(image: Bitmap, maxSize: Int): Bitmap {
        var width = image.width
        var height = image.height

        val bitmapRatio = width.toFloat() / height.toFloat()
        if (bitmapRatio > 1) {
            width = maxSize
            height = (width / bitmapRatio).toInt()
        } else {
            height = maxSize
            width = (height * bitmapRatio).toInt()
        }
        return Bitmap.createScaledBitmap(image, width, height, true)
    }

    fun openBackCamera(frag: Activity, callback: imageCallback) {
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(Date())
        val imageFileName: String = timeStamp + ".jpg"
        val storageDir: File = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        pictureImagePath = storageDir.absolutePath + "/" + imageFileName
        val file = File(pictureImagePath)
        if (pictureImagePath != null) {
            callback.setImage(pictureImagePath)
            galleryAddPic(pictureImagePath)
        }
        // getUriForFile throws IllegalArgumentException when the file is not under a path
        // configured for this authority.
        val outputFileUri = FileProvider.getUriForFile(this.mContext!!, "com.pelridor.abcpay.fileprovider", file)
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri)
        frag?.startActivityForResult(intent, this.takePictureRequest!!)
    }

    /**
     * Same flow as openBackCamera, but the result goes to the Fragment's onActivityResult.
     */
    fun openFragBackCamera(frag: Fragment, callback: imageCallback) {
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(Date())
        val imageFileName: String = timeStamp + ".jpg"
        val storageDir: File = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        pictureImagePath = storageDir.absolutePath + "/" + imageFileName
        val file = File(pictureImagePath!!)
        if (pictureImagePath != null) {
            callback.setImage(pictureImagePath!!)
            galleryAddPic(pictureImagePath!!)
        }
        val outputFileUri = FileProvider.getUriForFile(this.mContext!!, "com.pelridor.abcpay.fileprovider", file)
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri)
        frag?.startActivityForResult(intent, this.takePictureRequest!!)
    }

    /**
     * Same flow for a Fragment, adding a camera-facing extra that the camera app may ignore.
     */
    fun openFragFrontCamera(frag: Fragment, callback: imageCallback) {
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName: String = timeStamp + ".jpg"
        val storageDir: File = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        pictureImagePath = storageDir.absolutePath + "/" + imageFileName
        val file = File(pictureImagePath)
        if (pictureImagePath != null) {
            callback.setImage(pictureImagePath!!)
            galleryAddPic(pictureImagePath!!)
        }
        val outputFileUri = FileProvider.getUriForFile(this.mContext!!, "com.pelridor.abcpay.fileprovider", file)
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra("android.intent.extras.CAMERA_FACING", 1)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri)
        frag?.startActivityForResult(intent, this.takePictureRequest!!)
    }

    /**
     * Wraps an image pick in a chooser; the returned data URI can be passed to getFilePath.
     */
    fun pickPhoto(fragment: Activity) {
        val photoPickerIntent = Intent(Intent.ACTION_PICK)
        photoPickerIntent.setType("image/*")
        fragment.startActivityForResult(Intent.createChooser(photoPickerIntent, "Select Picture"), this.selectPictureRequest!!)
    }

    fun pickPhotoFrag(fragment: Fragment) {
        val photoPickerIntent = Intent(Intent.ACTION_PICK)
        photoPickerIntent.setType("image/*")
        fragment.startActivityForResult(Intent.createChooser(photoPickerIntent, "Select Picture"), this.selectPictureRequest)
    }
}
