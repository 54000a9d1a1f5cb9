/*
 * Extension helpers for images and view visibility. load fetches a path with Glide into an
 * AppCompatImageView, using a solid-color drawable from getRoundPlaceholder while the image loads.
 * hide and show switch a view between VISIBLE and GONE.
 */
@file:JvmName("ExtensionKt")

package com.pelridor.abcpay.utils.other

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.support.v4.content.ContextCompat
import android.support.v4.graphics.drawable.RoundedBitmapDrawable
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory
import android.support.v7.widget.AppCompatImageView
import android.view.View
import com.pelridor.abcpay.R
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey

fun getRoundPlaceholder(context: Context): RoundedBitmapDrawable {
    // A 1x1 bitmap filled with the placeholder color is enough, because the drawable stretches it
    // to whatever bounds the image view gives it.
    val bm = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
    bm.eraseColor(ContextCompat.getColor(context, R.color.colorPlaceholder))
    val rd = RoundedBitmapDrawableFactory.create(context.resources, bm)
    return rd
}

fun AppCompatImageView.load(path: String, circle: Boolean = false) {
    var requestOptions = RequestOptions()
    val rd = getRoundPlaceholder(context)
    requestOptions.placeholder(rd)
    // Without circle, the options keep only the placeholder, with no crop, error drawable or
    // signature. With circle, those options are replaced entirely.
    if (circle) {
        rd.isCircular = true
        // The time-based signature keeps Glide from reusing a cached image
        requestOptions = RequestOptions.circleCropTransform()
                .placeholder(rd)
                .error(rd)
                .signature(ObjectKey(System.currentTimeMillis()))


    }
    GlideApp.with(context)
            .load(path)
            .apply(requestOptions)
            .into(this)
}

fun View.hide() {
    // An INVISIBLE view is left as it is; only a VISIBLE view becomes GONE.
    if (visibility == View.VISIBLE) visibility = View.GONE
}

fun View.show() {
    // An INVISIBLE view stays INVISIBLE.
    if (visibility == View.GONE) visibility = View.VISIBLE
}
