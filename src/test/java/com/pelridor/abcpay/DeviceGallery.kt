package com.pelridor.abcpay

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.FileOutputStream

/** The device's picture gallery (the media provider every device has, MediaStore's "media"): each picture a file. */
class DeviceGallery : ContentProvider() {
    private val dir by lazy { File(context!!.cacheDir, "gallery").apply { mkdirs() } }

    override fun onCreate() = true

    /** A new picture: its file is what the picture's output stream writes. */
    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val picture = ContentUris.withAppendedId(uri, dir.list()!!.size + 1L)
        val file = File(dir, picture.lastPathSegment!!).apply { createNewFile() }
        shadowOf(context!!.contentResolver).registerOutputStreamSupplier(picture) { FileOutputStream(file) }
        return picture
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 1

    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = if (File(dir, uri.lastPathSegment!!).delete()) 1 else 0

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor? = null

    override fun getType(uri: Uri) = "image/jpeg"
}
