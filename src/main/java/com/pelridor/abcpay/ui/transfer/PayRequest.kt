package com.pelridor.abcpay.ui.transfer

import android.content.Intent
import android.support.v7.app.AppCompatActivity
import android.view.View
import com.google.gson.Gson
import com.orhanobut.hawk.Hawk
import com.pelridor.abcpay.App.AppConstants
import com.pelridor.abcpay.Crypt
import com.pelridor.abcpay.model.local.DialogMessageModel
import com.pelridor.abcpay.model.local.ErrorMessage
import com.pelridor.abcpay.new_ui.AuthActivity
import com.pelridor.abcpay.utils.dialoghelper.DialogHelper
import com.pelridor.abcpay.utils.progress_utils.ProgressUtils
import lib.network.connectivity.check.NetworkChecker
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.NumberFormat
import java.util.Locale

/**
 * The calls of the paying screens (pay to a phone or a QR, account transfer, cash-out, abc Payment by code): a JSON
 * body sent as text/plain, the encrypted reply decrypted, and every error shown the way the other screens show it.
 */
object PayRequest {
    val token: String get() = "Bearer " + Hawk.get("qwerpo12", "")

    fun body(vararg fields: Pair<String, Any?>): RequestBody {
        val json = JSONObject()
        for ((k, v) in fields) json.put(k, v)
        return RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), json.toString())
    }

    /** Sends the call while the progress view shows, and hands its decrypted reply to [ok]. */
    fun send(activity: AppCompatActivity, call: Call<String>, progress: View?, ok: (JSONObject) -> Unit) {
        if (!NetworkChecker.isOnline()) return showError(activity, ProgressUtils(activity).getMessage(AppConstants.noneValue))
        progress?.visibility = View.VISIBLE
        call.enqueue(object : Callback<String> {
            override fun onResponse(call: Call<String>, response: Response<String>) {
                progress?.visibility = View.GONE
                if (response.isSuccessful) {
                    ok(JSONObject(Crypt().decrypt(response.body().toString())))
                } else {
                    val error = try {
                        Gson().fromJson(response.errorBody()!!.string(), ErrorMessage::class.java).error
                    } catch (e: Exception) {
                        null
                    }
                    showError(activity, error ?: ProgressUtils(activity).getMessage(AppConstants.eightValue))
                }
            }

            override fun onFailure(call: Call<String>, t: Throwable) {
                progress?.visibility = View.GONE
                showError(activity, ProgressUtils(activity).getMessage(AppConstants.eightValue))
            }
        })
    }

    /** The server's error in the warning dialog; an ended session goes back to the auth screen instead. */
    fun showError(activity: AppCompatActivity, error: String, title: String = "Warning") {
        if (error == "The token has been blacklisted") {
            Hawk.put("asdf1234", "false")
            Hawk.delete("logininroloe123")
            Hawk.delete("qwerpo12")
            activity.startActivity(Intent(activity, AuthActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK))
        } else {
            DialogHelper.showAlreadyRegMsgDialog(activity, DialogMessageModel(error, title, "", "", true), DialogHelper.ShowAlreadyRegMsgDailogCallBack { })
        }
    }

    /** 15000 -> "15,000". */
    fun kyat(amount: Long): String = NumberFormat.getNumberInstance(Locale.US).format(amount)

    /** The stored balance ("amt1234"), grouped. */
    fun balance(): String = kyat(Hawk.get("amt1234", "0").toLongOrNull() ?: 0)
}
