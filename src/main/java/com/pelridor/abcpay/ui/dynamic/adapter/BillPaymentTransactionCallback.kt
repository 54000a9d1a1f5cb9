/*
 * Handles the Retrofit reply to a bill payment request. A successful body is decrypted with Crypt,
 * parsed into a PrintModel and copied onto the activity's printSuccess. It is then shown in a
 * payment dialog built from the pay model, the two field maps and the string held by stringRef.
 * Transport failures and non-2xx replies dismiss the activity's loading dialog and show an error
 * dialog, whose message depends on the status code or the server's error body.
 */
package com.pelridor.abcpay.ui.dynamic.adapter

import app.dialog.AlertDialogHelper
import com.pelridor.abcpay.Crypt
import com.pelridor.abcpay.R
import com.pelridor.abcpay.model.dynamic.BillPaymentPayModel
import com.pelridor.abcpay.model.dynamic.PrintModel
import com.pelridor.abcpay.model.local.ErrorMessage
import com.pelridor.abcpay.utils.Log
import com.pelridor.abcpay.utils.PrefHelper
import com.pelridor.abcpay.utils.dynamic.MyStringUty
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BillPaymentTransactionCallback internal constructor(private val activity: ServiceDetailActivity,
                                                          private val payRef: Ref.ObjectRef<BillPaymentPayModel>,
                                                          private val firstMap: LinkedHashMap<String, String>,
                                                          private val secondMap: LinkedHashMap<String, String>,
                                                          private val stringRef: Ref.ObjectRef<String>):
        Callback<String> {
    /**
     * Retrofit calls this when no HTTP response was received, such as on an I/O error.
     */
    override fun onFailure(call: Call<String>?, t: Throwable?) {
        // Logs the message, dismisses the loading dialog and shows an error dialog.
        Log.log("mylog", "new error " + t!!.message)
        activity.getLoadingDialog()?.dismiss()
        AlertDialogHelper.showErrorDialog(activity, activity, "", activity.getString(R.string.error_title), activity.getString(R.string.unknown_error_msg_eng), activity.getString(android.R.string.yes))
    }

    override fun onResponse(call: Call<String>?, response: Response<String>?) {
        // isSuccessful is true for status codes 200 to 299; every other code goes to the else
        // branch.
        if (response?.isSuccessful!!) {
            // If the decrypted text is not a JSON object, JSONObject throws here and the dialogs
            // below are never reached.
            val body = Crypt().decrypt(response?.body().toString())
            val jsonObject = JSONObject(body)
            // The JSONObject round trip only confirms the text is a JSON object before Gson maps
            // it onto PrintModel.
            val printModel = Gson().fromJson(jsonObject.toString(), PrintModel::class.java)
            // Stores a new PrintModel on the activity so the dialogs below can read it back
            // through printSuccess.
            activity.printSuccess = (PrintModel(
                    printModel.getId(),
                    printModel.getUserId(),
                    printModel.getTransReferenceId(),
                    printModel.getServiceType(),
                    printModel.getServiceTypeId(),
                    printModel.getServiceTypeName(),
                    printModel.getOriginalAmount(),
                    printModel.getExchangeAmount(),
                    printModel.getPin(),
                    printModel.getPinExpiryDate(),
                    printModel.getSerialNumber(),
                    printModel.getDate(),
                    printModel.getServiceFee(),
                    printModel.getEndDate(),
                    printModel.getPlusMinusHistory(),
                    printModel.getCurrencyType(),
                    printModel.getPayBy(),
                    printModel.getReceiveBy(),
                    printModel.getPayTo()
                    )
                    )
            // Yields the share text when the pay model has a non-empty share code and null
            // otherwise. Through let and the elvis operator, this picks one of the two
            // showPaymentDialog calls below.
            if (!payRef.element.getShareCode().isNullOrEmpty()){
                """Replace Text Here : ${payRef.element.getShareCode()}"""
            }else{
                null
            }?.let {
                // Both calls pass the same arguments except the share text, which this one
                // rebuilds from the share code rather than taking the let parameter.
                AlertDialogHelper.showPaymentDialog(activity,
                        activity,
                        activity.getActionTransactionDialog(),
                        payRef.element.getImage().toString(),
                        payRef.element.getPosterimg().toString(),
                        payRef.element.getDynamiclink().toString(),
                        payRef.element.getTitle().toString(),
                        MyStringUty.convertText(payRef.element.getDescription().toString()),
                        if (PrefHelper.getInstance().isMmLanguage()) MyStringUty.convertText(activity.getString(R.string.display_goto_home_mm)) else activity.getString(R.string.display_goto_home_en),
                        if (PrefHelper.getInstance().isMmLanguage()) MyStringUty.convertText(activity.getString(R.string.display_repeat_transaction_mm)) else activity.getString(R.string.display_repeat_transaction_en),
                        firstMap,
                        secondMap,
                        activity.printSuccess as PrintModel,
                        null,
                        null,
                        """Replace Text Here : ${payRef.element.getShareCode()}""",
                        activity.getPinModel()!!,
                        stringRef.element
                )

            }
                    ?: AlertDialogHelper.showPaymentDialog(activity,
                            activity,
                            activity.getActionTransactionDialog(),
                            payRef.element.getImage().toString(),
                            payRef.element.getPosterimg().toString(),
                            payRef.element.getDynamiclink().toString(),
                            payRef.element.getTitle().toString(),
                            MyStringUty.convertText(payRef.element.getDescription().toString()),
                            if (PrefHelper.getInstance().isMmLanguage()) MyStringUty.convertText(activity.getString(R.string.display_goto_home_mm)) else activity.getString(R.string.display_goto_home_en),
                            if (PrefHelper.getInstance().isMmLanguage()) MyStringUty.convertText(activity.getString(R.string.display_repeat_transaction_mm)) else activity.getString(R.string.display_repeat_transaction_en),
                            firstMap,
                            secondMap,
                            activity.printSuccess as PrintModel,
                            null,
                            null,
                            null,
                            activity.getPinModel()!!,
                            stringRef.element

                    )


        } else {
            // Dismissed before the status code is checked, so each error path below leaves no
            // loading dialog open.
            activity.getLoadingDialog()?.dismiss()
            // 404 and 500 get fixed resource messages; any other non-2xx code shows the error text
            // from the server's body.
            when (response.code()) {
                404 -> {
                    val s = activity.getString(R.string.unknown_error_msg_eng)
                    AlertDialogHelper.showErrorDialog(activity, activity, "", activity.getString(R.string.error_title), s.toString(), activity.getString(android.R.string.yes))
                }
                500 -> {
                    val response1 = activity.getString(R.string.internal_server_error)
                    AlertDialogHelper.showErrorDialog(activity, activity, "", activity.getString(R.string.error_title), response1.toString(), activity.getString(android.R.string.yes))

                }
                else -> {

                    // Gson maps the error body onto ErrorMessage, and its error field becomes the
                    // dialog text; e.g. a 401 reply shows the body's text rather than a resource
                    // string.
                    val gson = GsonBuilder().create()
                    var errorMessage = ErrorMessage()
                    try {
                        // The error body is read as a stream; if it cannot be read or parsed, a
                        // generic error dialog is shown.
                        errorMessage = gson.fromJson(response.errorBody()!!.string(), ErrorMessage::class.java)
                        val s = errorMessage.error
                        AlertDialogHelper.showErrorDialog(activity, activity, "", activity.getString(R.string.error_title), s.toString(), activity.getString(android.R.string.yes))
                    } catch (ignored: Exception) {
                        // Any exception in the block, including a null errorBody hitting the !!,
                        // falls back to the generic unknown-error text.
                        AlertDialogHelper.showErrorDialog(activity, activity, "", activity.getString(R.string.error_title), activity.getString(R.string.unknown_error_msg_eng), activity.getString(android.R.string.yes))
                    }

                }
            }
        }
    }
}
