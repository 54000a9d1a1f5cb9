package com.pelridor.abcpay.utils.error_utils

import android.content.Context

/** Constructed by the screens that show error messages; none of them calls a member of it. */
class ErrorMessageUtils(context: Context)
