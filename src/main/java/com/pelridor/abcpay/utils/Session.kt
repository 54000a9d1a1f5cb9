package com.pelridor.abcpay.utils

import android.content.Context

/** The signed-in session of a screen; screens create it on start. */
class Session(context: Context)
