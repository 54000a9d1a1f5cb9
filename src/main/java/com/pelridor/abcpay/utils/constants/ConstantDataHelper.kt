package com.pelridor.abcpay.utils.constants

import android.content.Context
import com.pelridor.abcpay.R

/** The fixed choice lists of the app's pickers, read from resources. */
object ConstantDataHelper {
    fun genderList(context: Context) = context.resources.getStringArray(R.array.gender_list).toList()

    /** NRC frames: the citizenship type in brackets, "(N)" first. */
    fun nFrameList(context: Context) = context.resources.getStringArray(R.array.nrc_frame_list).toList()

    /** NRC state and region codes, 1 to 14. */
    fun nCodeList(context: Context) = context.resources.getStringArray(R.array.nrc_code_list).toList()
}
