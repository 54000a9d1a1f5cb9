package com.pelridor.abcpay.utils

import android.content.Context
import android.widget.ImageView
import com.pelridor.abcpay.R
import com.squareup.picasso.Picasso
import com.youth.banner.loader.ImageLoader

/** Draws a banner page's image URL with Picasso (a blank path shows the placeholder). */
class BannerImageLoader : ImageLoader() {
    override fun displayImage(context: Context, path: Any?, imageView: ImageView) {
        val url = path?.toString()
        if (url.isNullOrBlank()) imageView.setImageResource(R.drawable.giftdefault)
        else Picasso.get().load(url).placeholder(R.drawable.giftdefault).into(imageView)
    }
}
