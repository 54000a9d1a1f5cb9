/*
 * Handles the server's reply to a data-pack top-up payment request. A successful reply is
 * decrypted, parsed into a PrintModel that is stored on the activity, and shown in a transaction
 * dialog built from the pay model, reference number, field and option maps and extra value. The
 * Ref.ObjectRef holders are read only when the reply arrives, so they carry whatever was put into
 * them after this callback was created. A failed reply dismisses the loading dialog and shows an
 * error chosen by the HTTP status code.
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
import com.google.gson.JsonParseException
import app.dialog.AlertDialogHelper
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException
import java.util.LinkedHashMap

class DataPackTransactionCallback(private val activity: MobileTopUpDynamicActivity,
                                  private val payModel: Ref.ObjectRef<MobileTopUpPayModel>,
                                  private val refNumber: Ref.ObjectRef<String>,
                                  private val fieldsMap: LinkedHashMap<String, String>,
                                  private val optionsMap: LinkedHashMap<String, String>,
                                  private val extraValue: Ref.ObjectRef<String>
                                 ) : Callback<String> {
    /**
     * A transport failure is logged, the loading dialog is dismissed and an error message is shown,
     * unless the screen cancelled the call as it closed.
     */
    override fun onFailure(call: Call<String>?, t: Throwable?) {
        Log.add("mylog", "new error ${t!!.message}")
        activity.loadingDialog?.dismiss()
        // The loading dialog is dismissed before this check, so a cancelled call still clears it
        // but shows no message.
        if (call?.isCanceled == true) return
        AlertDialogHelper.showMessageDialog(activity, activity, "", "Error",
                "${activity.getString(R.string.unknown_error_msg_eng)}",
                activity.getString(android.R.string.yes))
    }

    override fun onResponse(call: Call<String>?, response: Response<String>?) {
        // Retrofit counts only status codes 200 to 299 as successful; every other code goes to the
        // else branch.
        if (response?.isSuccessful!!) {
            // The body arrives as an encrypted string and is decrypted into JSON text before
            // parsing.
            val responseBody = Crypt().decrypt("${response?.body()}")
            val json = JSONObject(responseBody)
            val gSon = Gson()
            // Gson maps the JSON fields onto PrintModel by name.
            val printModelTmp = gSon.fromJson(json.toString(), PrintModel::class.java)
            // The parsed fields are copied into a new PrintModel, so activity.printModel holds a
            // separate instance from the one Gson built.
            val printModel = PrintModel(
                    printModelTmp.id,
                    printModelTmp.userId,
                    printModelTmp.transReferenceId,
                    printModelTmp.serviceType,
                    printModelTmp.serviceTypeId,
                    printModelTmp.serviceTypeName,
                    printModelTmp.originalAmount,
                    printModelTmp.exchangeAmount,
                    printModelTmp.pin,
                    printModelTmp.pinExpiryDate,
                    printModelTmp.serialNumber,
                    printModelTmp.date,
                    printModelTmp.serviceFee,
                    printModelTmp.endDate,
                    printModelTmp.plusMinusHistory,
                    printModelTmp.currencyType,
                    printModelTmp.payBy,
                    printModelTmp.receiveBy,
                    printModelTmp.payTo
            )
            activity.printModel = printModel

            // A share code such as "A1" becomes "Replace Text Here : A1". A null or empty code
            // becomes null, so the dialog gets no share text.
            var shareCode = payModel.element.sharecode
            if (!shareCode.isNullOrEmpty()) {
                shareCode = "Replace Text Here : $shareCode"
            } else {
                shareCode = null
            }
            val serverName = activity.serverName
            // String templates turn a null image, title or description into the text "null" rather
            // than null.
            val image = "${payModel.element.image}"
            val title = "${payModel.element.title}"
            val description = MyStringUty.convertText("${payModel.element.description}")
            // With the Myanmar language preference, the _mm string is passed through convertText.
            // The English string is used as it is.
            val switchButton = if (PrefHelper.getInstance().isMmLanguage()) {
                MyStringUty.convertText(activity.getString(R.string.display_goto_home_mm))
            } else {
                activity.getString(R.string.display_goto_home_en)
            }
            // The cast reads back the PrintModel assigned above.
            AlertDialogHelper.showTransactionDialog(
                    activity, activity,
                    serverName, image, title,
                    description, switchButton, refNumber.element,
                    fieldsMap, optionsMap, activity.printModel as PrintModel, extraValue.element,
                    shareCode, transactionInfo = activity.transactionInfo)
        } else {
            activity.loadingDialog?.dismiss()

            // Codes 500 and 404 get fixed messages. Any other failing code shows the error text
            // the server sent in the body.
            when (response.code()) {
                500 -> {
                    AlertDialogHelper.showMessageDialog(activity, activity, "", "Error",
                            "${activity.getString(R.string.internal_server_error)}",
                            activity.getString(android.R.string.yes))
                }
                404 -> {
                    AlertDialogHelper.showMessageDialog(activity, activity, "", "Error",
                            "${activity.getString(R.string.unknown_error_msg_eng)}",
                            activity.getString(android.R.string.yes))
                }
                else -> {
                    val gson = GsonBuilder().create()
                    // The empty ErrorMessage is replaced only when parsing succeeds.
                    var pojo = ErrorMessage()
                    try {
                        // An IOException from reading the body and a body that is not valid JSON are caught here.
                        pojo = gson.fromJson(response.errorBody()!!.string(), ErrorMessage::class.java)
                        AlertDialogHelper.showMessageDialog(activity, activity, "", "Error",
                                "${pojo.error}", activity.getString(android.R.string.yes))
                    } catch (e: IOException) {
                        // the error body could not be read; nothing is shown
                    } catch (e: JsonParseException) {
                        // An error body that Gson cannot parse falls back to the generic
                        // unknown-error message.
                        AlertDialogHelper.showMessageDialog(activity, activity, "", "Error",
                                "${activity.getString(R.string.unknown_error_msg_eng)}",
                                activity.getString(android.R.string.yes))
                    }
                }
            }
        }
    }
}
