/*
 * Implements a keypad entry screen for a six-character code. Digit buttons append to edpass
 * through the digits map, and Delete removes the last character. Submit posts phone, subscriber_id
 * and otp as a JSON text body to getotpconfirm. A successful reply is decrypted with Crypt and
 * read as a LogoutModel, its message is toasted and the screen closes. Any error reply or network
 * failure clears the entry and shows an alert instead.
 */
package com.pelridor.abcpay.ui.login

import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatEditText
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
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
 * Approves a new device: the user keys in the 6-digit code the server sent to the phone (extras
 * "phone" and "subsrciberid" from login); once approved, back to login to sign in.
 */
class OTPapprove : BaseActivity() {
    lateinit var submitBtn: AppCompatButton
    lateinit var cancelBtn: AppCompatButton
    lateinit var toolbar: Toolbar
    lateinit var tvtoolbar: TextView
    lateinit var edpass: AppCompatEditText
    lateinit var progressbar: ProgressBar
    lateinit var titletv: AppCompatTextView
    /**
     * Maps each keypad button id to the digit it appends.
     */
    private val digits = mapOf(
        R.id.but_0 to "0", R.id.but_1 to "1", R.id.but_2 to "2", R.id.but_3 to "3", R.id.but_4 to "4",
        R.id.but_5 to "5", R.id.but_6 to "6", R.id.but_7 to "7", R.id.but_8 to "8", R.id.but_9 to "9"
    )

    override fun layoutId(): Int = R.layout.activity_otp_approve

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tvtoolbar.text = getString(R.string.otp_toolbar)
        titletv.text = getString(R.string.otp_title, intent.getStringExtra("phone"))
    }

    /**
     * One click handler serves every button in the layout: cancel, delete and submit are matched
     * by id, and any other view goes to the digit branch. Input stays at six characters or fewer.
     * For example, with "12345" a tap on but_7 gives "123457", and a further digit tap is ignored.
     */
    fun btnEvent(view: View) {
        val code = edpass.text.toString()
        when (view.id) {
            R.id.btnCancel -> finish()
            R.id.btnDelete -> if (code.isNotEmpty()) edpass.setText(code.dropLast(1))
            // Only a full six-character code is sent; shorter input puts otp_required on the field
            // and sends nothing.
            R.id.btnSubmit -> if (code.length == 6) confirm(code) else edpass.error = getString(R.string.otp_required)
            else -> if (code.length < 6) edpass.setText(code + digits[view.id])
        }
    }

    private fun confirm(code: String) {
        val json = JSONObject()
        json.put("phone", intent.getStringExtra("phone"))
        json.put("subscriber_id", intent.getStringExtra("subsrciberid"))
        json.put("otp", code)
        // The JSON is sent as a plain string body with a text/plain UTF-8 media type.
        val body = RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), json.toString())
        progressbar.visibility = View.VISIBLE
        // The call runs asynchronously; the progress bar stays visible until onResponse or
        // onFailure hides it.
        ProvideRetrofitGson.provideApiService(this).getotpconfirm(requestBody = body).enqueue(object : Callback<String> {
            override fun onResponse(call: Call<String>, response: Response<String>) {
                progressbar.visibility = View.GONE
                if (response.isSuccessful) {
                    // The success body is decrypted before Gson parses it, and only its message
                    // field is used.
                    val result = Gson().fromJson(Crypt().decrypt(response.body().toString()), LogoutModel::class.java)
                    Toast.makeText(this@OTPapprove, result.message, Toast.LENGTH_LONG).show()
                    finish()
                } else {
                    // The error body is parsed as ErrorMessage; if parsing throws or yields no
                    // error text, the generic otp_failed string is shown instead.
                    val error = try {
                        Gson().fromJson(response.errorBody()?.string(), ErrorMessage::class.java)
                    } catch (e: Exception) {
                        null
                    }
                    showError(error?.error ?: getString(R.string.otp_failed))
                }
            }

            override fun onFailure(call: Call<String>, t: Throwable) {
                progressbar.visibility = View.GONE
                showError(getString(R.string.otp_failed))
            }
        })
    }

    private fun showError(message: String) {
        // Clearing the entry means the user must key all six characters again after any failure.
        edpass.setText("")
        AlertDialog.Builder(this).setTitle(R.string.warning).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
    }
}
