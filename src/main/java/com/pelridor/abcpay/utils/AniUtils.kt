package com.pelridor.abcpay.utils

import android.content.Context
import android.view.animation.AlphaAnimation
import android.view.animation.Animation

/** The fades screens use when they swap one panel for another. */
class AniUtils(context: Context) {
    fun fadeIn(): Animation = AlphaAnimation(0f, 1f).apply { duration = 300 }

    fun fadeOut(): Animation = AlphaAnimation(1f, 0f).apply { duration = 300 }
}
