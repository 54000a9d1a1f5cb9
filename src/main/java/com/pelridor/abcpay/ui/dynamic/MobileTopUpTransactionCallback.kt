/*
 * Handles the server's answer to a top-up payment. A successful body is decrypted and parsed into
 * a PrintModel kept on the activity. It is shown with the payment's image, title and description
 * in a result dialog that also receives the two maps, the detail text and the activity's
 * transaction info. Failures dismiss the loading dialog and show an error message chosen by status
 * code or read from the error body. The Ref holders are read only when the response arrives, not
 * when this callback is built.
 */
package com.pelridor.abcpay.ui.dynamic

import com.pelridor.abcpay.Crypt
import com.pelridor.abcpay.R
import com.pelridor.abcpay.model.dynamic.MobileTopUpPayModel
import com.pelridor.abcpay.model.dynamic.PrintModel
import com.pelridor.abcpay.model.local.ErrorMessage
import com.pelridor.abcpay.utils.Log
import com.pelridor.abcpay.utils.PrefHelper
import com.pelridor.abcpay.utils.dynamic.MyStringUty

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import app.dialog.AlertDialogHelper

import kotlin.jvm.internal.Ref

import java.util.LinkedHashMap

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * payRef supplies the result dialog's image, title and description; map, map1 and
 * detailRef.element are passed to that dialog unchanged.
 */
class MobileTopUpTransactionCallback(private val activity: MobileTopUpDynamicActivity, private val payRef: Ref.ObjectRef<MobileTopUpPayModel>, private val map: LinkedHashMap<String, String>, private val map1: LinkedHashMap<String, String>, private val detailRef: Ref.ObjectRef<String>) : Callback<String?> {

    /**
     * This logs, closes the loading dialog and shows an error message, unless the screen cancelled
     * the call as it closed.
     */
    override fun onFailure(call: Call<String?>?, throwable: Throwable?) {
        Log.e("mylog", "new error ${throwable?.message}")
        activity.loadingDialog?.dismiss()
        // The dialog is dismissed before this check, so a cancelled call still closes it but shows
        // no message.
        if (call?.isCanceled == true) return
        AlertDialogHelper.showMessageDialog(activity, activity, "", "Error", activity.getString(R.string.unknown_error_msg_eng).toString(), activity.getString(android.R.string.yes))
    }

    override fun onResponse(call: Call<String?>?, response: Response<String?>?) {
        // A null response throws here.
        if (response!!.isSuccessful) {
            val str = response.body().toString()
            // The body is decrypted with Crypt, and the result must be a JSON object for
            // JSONObject to accept it.
            val newData = Crypt().decrypt(str)
            val jsonObject = JSONObject(newData)
            val printModel = Gson().fromJson(jsonObject.toString(), PrintModel::class.java)
            // A fresh PrintModel is built field by field from the parsed one and stored on the
            // activity, and the dialog below reads it back from there.
            activity.printModel = PrintModel(printModel.id, printModel.userId, printModel.transReferenceId, printModel.serviceType, printModel.serviceTypeId, printModel.serviceTypeName, printModel.originalAmount, printModel.exchangeAmount, printModel.pin, printModel.pinExpiryDate, printModel.serialNumber, printModel.date, printModel.serviceFee, printModel.endDate, printModel.plusMinusHistory, printModel.currencyType, printModel.payBy, printModel.receiveBy, printModel.payTo)

            // Button labels follow the language preference, with Myanmar text going through
            // MyStringUty.convert.
            AlertDialogHelper.showTransactionResultDialog(activity, activity, activity.serviceTitle, "${payRef.element.image}", "${payRef.element.title}", MyStringUty.convert("${payRef.element.description}"), if (PrefHelper.getInstance().isMmLanguage()) MyStringUty.convert(activity.getString(R.string.display_goto_home_mm)) else activity.getString(R.string.display_goto_home_en), if (PrefHelper.getInstance().isMmLanguage()) MyStringUty.convert(activity.getString(R.string.display_repeat_transaction_mm)) else activity.getString(R.string.display_repeat_transaction_en), map, map1, activity.printModel as PrintModel, detailRef.element, transactionInfo = activity.transactionInfo)
        } else {
            activity.loadingDialog?.dismiss()
            // 404 and 500 get fixed messages; any other status shows the server's error text.
            when (response.code()) {
                404 ->
                    AlertDialogHelper.showMessageDialog(activity, activity, "", "Error", activity.getString(R.string.unknown_error_msg_eng).toString(), activity.getString(android.R.string.yes))
                500 ->
                    AlertDialogHelper.showMessageDialog(activity, activity, "", "Error", activity.getString(R.string.internal_server_error).toString(), activity.getString(android.R.string.yes))
                else -> {
                    val gson = GsonBuilder().create()
                    val errorMessage = ErrorMessage()
                    // If the error body is missing or cannot be read or parsed, a generic
                    // message is shown.
                    try {
                        // The error field of the parsed ErrorMessage becomes the dialog's message
                        // text.
                        val gg = gson.fromJson(response.errorBody()!!.string(), ErrorMessage::class.java)
                        AlertDialogHelper.showMessageDialog(activity, activity, "", "Error", "${gg.error}", activity.getString(android.R.string.yes))
                    } catch (ex: Exception) {
                        AlertDialogHelper.showMessageDialog(activity, activity, "", "Error", activity.getString(R.string.unknown_error_msg_eng).toString(), activity.getString(android.R.string.yes))
                    }
                }
            }
        }
    }
}
