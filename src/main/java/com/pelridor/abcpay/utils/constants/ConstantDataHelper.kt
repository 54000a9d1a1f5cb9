package com.pelridor.abcpay.utils.constants

import android.content.Context
import com.pelridor.abcpay.R
import com.pelridor.abcpay.model.local.ServiceModel

/** The fixed choice lists of the app's pickers, read from resources. */
object ConstantDataHelper {
    fun genderList(context: Context) = context.resources.getStringArray(R.array.gender_list).toList()

    /** NRC frames: the citizenship type in brackets, "(N)" first. */
    fun nFrameList(context: Context) = context.resources.getStringArray(R.array.nrc_frame_list).toList()

    /** NRC state and region codes, 1 to 14. */
    fun nCodeList(context: Context) = context.resources.getStringArray(R.array.nrc_code_list).toList()

    /** The abc Payment menu: 0 pays by amount (ABCPayment_input), 1 by invoice code (ABCPaymentCode). */
    fun getPaymentServiceList(context: Context) = listOf(
        ServiceModel(0, R.drawable.ic_pay_amount, context.getString(R.string.payments_pay_by_amount)),
        ServiceModel(1, R.drawable.ic_pay_code, context.getString(R.string.payments_pay_by_code)))
}
