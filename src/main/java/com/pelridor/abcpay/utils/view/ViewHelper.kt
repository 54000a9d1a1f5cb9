package com.pelridor.abcpay.utils.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.support.v4.view.ViewCompat
import android.view.View

object ViewHelper {
    /** Tints the view's background (a button's) with the colour. */
    fun setButtonColor(context: Context, view: View, color: Int) {
        ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(color))
    }

    /** Spaces a list's or grid's items: offset pixels on every side of each item. */
    class ItemOffsetDecoration(private val offset: Int) : RecyclerView.ItemDecoration() {
        /** AddCashServiceActivity's form; the offset is in pixels as well. */
        constructor(context: Context, offset: Int) : this(offset)

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.set(offset, offset, offset, offset)
        }
    }
}
