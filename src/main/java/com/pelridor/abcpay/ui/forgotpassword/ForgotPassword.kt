/*
 * Resets the PIN in two steps through btnEvent, given the tapped button. Step one checks that both
 * phone fields match, stores the number in phone and posts it; on success showCodePanel swaps to
 * the code panel and starts a five-minute countdown. Step two posts the stored phone with the
 * typed code and closes the screen on success. Both requests go through send, which shows
 * progress, decrypts and toasts the reply's message, and shows any failure in a dialog.
 */
package com.pelridor.abcpay.ui.forgotpassword

import android.os.CountDownTimer
import android.support.v7.app.AlertDialog
import android.support.v7.widget.AppCompatEditText
import android.support.v7.widget.AppCompatTextView
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast
import com.google.gson.Gson
import com.pelridor.abcpay.Crypt
import com.pelridor.abcpay.R
import com.pelridor.abcpay.base.base_ui.BaseActivity
import com.pelridor.abcpay.model.local.ErrorMessage
import com.pelridor.abcpay.model.local.LogoutModel
import com.pelridor.abcpay.network.ProvideRetrofitGson
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Forgot PIN, from login: the phone twice (first panel) -> password-otp sends an SMS code, valid
 * while txttimer counts down; the code (second panel) -> password-reset sends a new PIN to the
 * phone, and the user goes back to login to sign in with it.
 */
class ForgotPassword : BaseActivity() {
    lateinit var progressBar: ProgressBar
    lateinit var txttimer: AppCompatTextView
    lateinit var edphone: AppCompatEditText
    lateinit var confirmedphone: AppCompatEditText
    lateinit var edcode: AppCompatEditText
    lateinit var secondlayout: RelativeLayout
    lateinit var firstlayout: RelativeLayout
    /**
     * Set in step one; step two sends this value, not what the phone fields hold by then.
     */
    private var phone = ""
    /**
     * The running countdown; it is cancelled before a new one starts and in onDestroy, so an old
     * timer never swaps panels later.
     */
    private var timer: CountDownTimer? = null

    override fun layoutId(): Int = R.layout.activity_forgot_password

    fun btnEvent(view: View) {
        val api = ProvideRetrofitGson.provideApiService(this)
        when (view.id) {
            // Empty phone is checked first, then mismatch; the request goes out only when both
            // pass.
            R.id.btnNext1 -> when {
                edphone.text!!.isEmpty() -> edphone.error = "Phone Number is required"
                confirmedphone.text.toString() != edphone.text.toString() -> confirmedphone.error = getString(R.string.forgot_phone_mismatch)
                else -> {
                    // typed after the "09" shown before the field, as at login
                    phone = "09" + edphone.text.toString().removePrefix("09")
                    // Typed "123456789" or "09123456789" both become "09123456789", which is
                    // stored and sent.
                    send(api.callforgot(body(JSONObject().put("phone", phone)))) { showCodePanel() }
                }
            }
            // Step two needs a non-empty code; success finishes the activity, back to the screen
            // that opened it.
            R.id.btnNext2 -> if (edcode.text!!.isEmpty()) edcode.error = getString(R.string.forgot_code_required)
                else send(api.callconfirmforgot(body(JSONObject().put("phone", phone).put("sms_code", edcode.text.toString())))) { finish() }
        }
    }

    /**
     * Wraps the JSON as a UTF-8 text/plain body, the form both requests here use.
     */
    private fun body(json: JSONObject) = RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), json.toString())

    /** Sends the request; a reply's message shows as a toast before [next], an error in a dialog. */
    private fun send(call: Call<String>, next: () -> Unit) {
        progressBar.visibility = View.VISIBLE
        call.enqueue(object : Callback<String> {
            override fun onResponse(call: Call<String>, response: Response<String>) {
                progressBar.visibility = View.GONE
                // An error body is read as ErrorMessage; if parsing fails or gives no text, the
                // generic failure string shows, and next is not run.
                if (!response.isSuccessful) {
                    val error = try { Gson().fromJson(response.errorBody()?.string(), ErrorMessage::class.java) } catch (e: Exception) { null }
                    return showError(error?.error ?: getString(R.string.forgot_failed))
                }
                // A successful body is decrypted before being read as LogoutModel for its message.
                val result = Gson().fromJson(Crypt().decrypt(response.body().toString()), LogoutModel::class.java)
                Toast.makeText(this@ForgotPassword, result.message, Toast.LENGTH_LONG).show()
                next()
            }

            override fun onFailure(call: Call<String>, t: Throwable) {
                progressBar.visibility = View.GONE
                showError(getString(R.string.forgot_failed))
            }
        })
    }

    /** The code's panel, with the five minutes the code is valid counting down; then back to the phone. */
    private fun showCodePanel() {
        firstlayout.visibility = View.GONE
        secondlayout.visibility = View.VISIBLE
        edcode.setText("")
        timer?.cancel()
        // 5 × 60 × 1000 = 300000 ms, ticking once a second.
        timer = object : CountDownTimer(5 * 60 * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounds up to whole seconds, so 299400 ms left gives 300 s, shown as minutes 5
                // and seconds 0 rather than 4 and 59.
                val seconds = (millisUntilFinished + 999) / 1000
                txttimer.text = getString(R.string.forgot_timer, seconds / 60, seconds % 60)
            }

            // When time runs out the phone panel returns, so the user must ask for a new code.
            override fun onFinish() {
                secondlayout.visibility = View.GONE
                firstlayout.visibility = View.VISIBLE
                showError(getString(R.string.forgot_code_expired))
            }
        }.start()
    }

    private fun showError(message: String) {
        AlertDialog.Builder(this).setTitle(R.string.warning).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
    }

    override fun onDestroy() {
        timer?.cancel()
        super.onDestroy()
    }
}
