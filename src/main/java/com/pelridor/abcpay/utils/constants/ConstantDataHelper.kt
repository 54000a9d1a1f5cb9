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

    /** Help & support, contact us: 0 phone and 1 SMS (to a hotline picked first), 2 email, 3 Viber, 4 Messenger, 5 WhatsApp. */
    fun contact_ImageList(context: Context) = listOf(
        ServiceModel(0, R.drawable.ic_help_phone, context.getString(R.string.help_phone)),
        ServiceModel(1, R.drawable.ic_help_sms, context.getString(R.string.help_sms)),
        ServiceModel(2, R.drawable.ic_help_email, context.getString(R.string.help_email)),
        ServiceModel(3, R.drawable.ic_help_viber, context.getString(R.string.help_viber)),
        ServiceModel(4, R.drawable.ic_help_messenger, context.getString(R.string.help_messenger)),
        ServiceModel(5, R.drawable.ic_help_whatsapp, context.getString(R.string.help_whatsapp)))

    /** Help & support, visit us: told apart by name (Facebook, Website, Youtube). */
    fun visit_ImageList(context: Context) = listOf(
        ServiceModel(0, R.drawable.ic_help_facebook, context.getString(R.string.help_facebook)),
        ServiceModel(1, R.drawable.ic_help_website, context.getString(R.string.help_website)),
        ServiceModel(2, R.drawable.ic_help_youtube, context.getString(R.string.help_youtube)))

    /** Help & support, guide: the user manual (told apart by its name, "User Manual"). */
    fun guide_ImageList(context: Context) = listOf(
        ServiceModel(0, R.drawable.ic_help_manual, context.getString(R.string.user_manual)))

    /** Share app, the apps to send the invitation through: 0 SMS, 1 Viber, 2 Messenger, 3 WhatsApp, 4 email. */
    fun share_ImageList(context: Context) = listOf(
        ServiceModel(0, R.drawable.ic_help_sms, context.getString(R.string.help_sms)),
        ServiceModel(1, R.drawable.ic_help_viber, context.getString(R.string.help_viber)),
        ServiceModel(2, R.drawable.ic_help_messenger, context.getString(R.string.help_messenger)),
        ServiceModel(3, R.drawable.ic_help_whatsapp, context.getString(R.string.help_whatsapp)),
        ServiceModel(4, R.drawable.ic_help_email, context.getString(R.string.help_email)))

    /** Share app, more: 10 copies the link, 11 hands the invitation to any app. */
    fun shareMore_ImageList(context: Context) = listOf(
        ServiceModel(10, R.drawable.ic_share_link, context.getString(R.string.share_copy_link)),
        ServiceModel(11, R.drawable.ic_share_more, context.getString(R.string.share_other_apps)))
}
