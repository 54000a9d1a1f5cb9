/*
 * Turns the reply to a resent scratch card top-up into the next screen. A successful body is
 * decrypted, read as a StretchCardModel and copied field by field, as strings, into the extras of
 * a new SuccessScratchCard, which also gets the card serial and the current screen's phone; the
 * current screen then finishes. Every outcome first hides the screen's progress bar. Failures go
 * to SuccessScratchCard's static error dialogs instead.
 */
package com.pelridor.abcpay.ui.add_cash

import android.content.Intent
import android.view.View
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.pelridor.abcpay.App.AppConstants
import com.pelridor.abcpay.Crypt
import com.pelridor.abcpay.R
import com.pelridor.abcpay.model.local.ErrorMessage
import com.pelridor.abcpay.model.local.StretchCardModel
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Answers the scratch card top-up that the receipt screen sends again (add-cards/1/pay): a new
 * receipt replaces this one; errors show in a dialog as in AddCashActivity.
 */
class ConfirmStretchCardCallback(private val act: SuccessScratchCard, private val cardserial: String) : Callback<String> {

    /**
     * No HTTP reply arrived. The dialog is chosen by the AppConstants.eightValue code rather than
     * by the throwable, so every transport failure shows the same text.
     */
    override fun onFailure(call: Call<String>, t: Throwable) {
        act.progressBar.visibility = View.GONE
        SuccessScratchCard.displayStretchCardError(act, AppConstants.eightValue)
    }

    override fun onResponse(call: Call<String>, response: Response<String>) {
        act.progressBar.visibility = View.GONE
        if (response.isSuccessful) {
            // The body is ciphertext, so it is decrypted first; the JSONObject step throws if the
            // plaintext is not a JSON object.
            val json = JSONObject(Crypt().decrypt(response.body().toString()))
            val model = Gson().fromJson(json.toString(), StretchCardModel::class.java)
            val intent = Intent(act, SuccessScratchCard::class.java)
                .putExtra("servicetype", act.getString(R.string.scratchcard))
                .putExtra("code", cardserial)
                .putExtra("phone", act.ph)
                .putExtra("accno", model.walletId)
                .putExtra("amount", model.amount.toString())
                .putExtra("transfee", model.servicefee.toString())
                .putExtra("remain", model.totalbalance.toString())
                .putExtra("cashback", model.cashback.toString())
                .putExtra("transamt", model.examt.toString())
                .putExtra("date", model.date)
                .putExtra("transid", model.transid)
                .putExtra("bonus", model.bonusPoint.toString())
                .putExtra("invocieno", model.invoicenumber)
                .putExtra("shopname", model.shopname)
                .putExtra("branchcode", model.branchcode)
                .putExtra("casherid", model.cashierid)
                .putExtra("cashername", model.cashername)
                .putExtra("posloc", model.poslocation)
                .putExtra("note", model.note)
            // A fresh receipt is started, and this one finishes so that Back does not return to
            // the previous receipt.
            act.startActivity(intent)
            act.finish()
        } else {
            when (response.code()) {
                // 404 and 500 skip the error body and show the fixed server-error text.
                404, 500 -> SuccessScratchCard.displayHttpError(act, act.getString(R.string.internal_server_error))
                else -> {
                    try {
                        // Other codes expect a JSON ErrorMessage body; a missing body (the !!
                        // throws) or unparsable JSON falls to the catch below.
                        val error = GsonBuilder().create().fromJson(response.errorBody()!!.string(), ErrorMessage::class.java)
                        SuccessScratchCard.displayHttpError(act, error.error)
                    } catch (e: Exception) {
                        SuccessScratchCard.displayHttpError(act, act.getString(R.string.internal_server_error))
                    }
                }
            }
        }
    }
}
