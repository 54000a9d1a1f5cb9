package com.pelridor.abcpay.utils.view

import android.content.Context
import android.content.res.ColorStateList
import android.support.v4.view.ViewCompat
import android.view.View

object ViewHelper {
    /** Tints the view's background (a button's) with the colour. */
    fun setButtonColor(context: Context, view: View, color: Int) {
        ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(color))
    }
}
