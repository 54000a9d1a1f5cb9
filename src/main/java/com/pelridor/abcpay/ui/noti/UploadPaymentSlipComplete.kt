/*
 * Shows the detail of one notification. onCreate reads the notification id, date and screen type
 * from the launching intent, and colours the toolbar by a user type stored in Hawk. It then calls
 * fetchNotiDetail, which asks ApiService for the detail with a Hawk-stored bearer token.
 * fetchNotiDetail decrypts the response body, parses it into NotiDetail and fills the views in
 * English or Myanmar. The back key and the toolbar up button share one rule: an absent screen type
 * just finishes, while "noti" returns RESULT_OK with status "true".
 */
package com.pelridor.abcpay.ui.noti

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.widget.TextView
import android.widget.Toast
import butterknife.BindView
import com.pelridor.abcpay.App.AppConstants
import com.pelridor.abcpay.Crypt
import com.pelridor.abcpay.R
import com.pelridor.abcpay.api.ApiService
import com.pelridor.abcpay.base.base_ui.BaseActivity
import com.pelridor.abcpay.model.local.ErrorMessage
import com.pelridor.abcpay.model.local.NotiDetail
import com.pelridor.abcpay.network.ProvideRetrofitGson
import com.pelridor.abcpay.utils.Log
import com.pelridor.abcpay.utils.dynamic.MyStringUty
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.orhanobut.hawk.Hawk
import lib.network.connectivity.check.NetworkChecker
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UploadPaymentSlipComplete : BaseActivity() {

    override fun layoutId(): Int {
        return R.layout.activity_upload_payment_slip_complete
    }

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.tvheader)
    lateinit var tvtoolbar: TextView

    @BindView(R.id.title)
    lateinit var txtitle: AppCompatTextView

    @BindView(R.id.datatxt)
    lateinit var datetxt: AppCompatTextView

    @BindView(R.id.detailmsg)
    lateinit var detailmsg: AppCompatTextView

    /**
     * These four fields are filled only in onCreate; the first three stay null when the intent has
     * no extras.
     */
    private var notiId: String? = null
    private var datetime: String? = null
    private var screenType: String? = null
    private var userType: String? = null
    /**
     * Built lazily, so the ApiService is created on first use inside fetchNotiDetail, with this
     * activity passed as the argument.
     */
    private val apiServiceLazy: Lazy<ApiService> = lazy { ProvideRetrofitGson.provideApiService(this@UploadPaymentSlipComplete) }

private val myApiService: ApiService
    get() = apiServiceLazy.value

/**
 * When started with stype "noti", the caller receives RESULT_OK and the extra status "true" before
 * the activity finishes.
 */
override fun onBackPressed() {
    if (screenType == null) {
        Log.d("mylog", "onback")
        finish()
    }

    if (screenType == "noti") {
        val returnIntent = Intent()
        returnIntent.putExtra("status", "true")
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }
}


override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setSupportActionBar(toolbar)
   // The stored type defaults to an empty string. Only "agent" gets the orange bar; any other
   // value, including empty, gets the blue one.
   userType = Hawk.get("logininroloe123", "")

   if (userType == "agent") {
       supportActionBar?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#F9A602")))
   } else {
       supportActionBar?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#2FC3FF")))
   }

    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    supportActionBar?.title = ""
    supportActionBar?.setHomeButtonEnabled(true)

    tvtoolbar.setTextColor(Color.parseColor("#ffffff"))
    tvtoolbar.text = getString(R.string.notification)

    val data = intent.extras
    if (data != null) {
        screenType = data.getString("stype")
        notiId = data.getString("noti_id")
        datetime = data.getString("datetime")
        // String concatenation turns a missing datetime into ": null".
        datetxt.text = ": " + datetime

    }

    // This runs on every onCreate, so a recreated activity requests the detail again.
    fetchNotiDetail(notiId)
}

override fun onOptionsItemSelected(item: MenuItem): Boolean {
    val id = item.itemId

    if (id == android.R.id.home) {

        Log.d("mylog", "screen type " + screenType)

        if (screenType == null) {
            Log.d("mylog", "onback")
            finish()
        }

        // The result is set here, then onBackPressed sets the same result and finishes.
        // super.onOptionsItemSelected still runs afterwards.
        if (screenType == "noti") {
            Log.d("mylog", "noti")
            val returnIntent = Intent()
            returnIntent.putExtra("status", "true")
            setResult(Activity.RESULT_OK, returnIntent)
            onBackPressed()
        }

    }
    return super.onOptionsItemSelected(item)
}



private fun fetchNotiDetail(notiid: String?) {
    // When offline, no request is made and no message is shown, so the views keep their layout
    // text.
    if (NetworkChecker.isOnline()) {
        // The token is read from Hawk on each call. notiid is force-unwrapped, so callers must
        // supply noti_id in the extras.
        val  apiCall = myApiService.getnotidetail("Bearer " + Hawk.get<String>("qwerpo12"),
                notiid!!)
        apiCall.enqueue(object : Callback<String> {
            override fun onResponse(call: Call<String>?,
                                    response: Response<String>?) {
                if (response?.isSuccessful!!) {
                    // The body is an encrypted string. It is decrypted, passed through JSONObject,
                    // then mapped by Gson onto NotiDetail.
                    val decryp = Crypt().decrypt(response?.body().toString())
                    val jObj = JSONObject(decryp)
                    val calmodel = Gson().fromJson(jObj.toString(), NotiDetail::class.java)

                    // Matching is by substring, and the empty default contains neither word, so it
                    // falls through to English.
                    val myLocaleName = Hawk.get(AppConstants.localeName, "")
                    if (myLocaleName.contains("english")) {
                        txtitle.text = calmodel.data!!.messageEn
                        detailmsg.text = calmodel.data!!.detailen
                    } else if (myLocaleName.contains("myanmar")) {
                        // The title is force-unwrapped, but the detail goes through let. A null
                        // detailmm sets null text, which shows an empty view.
                        txtitle.text = MyStringUty.convert(calmodel.data!!.messageMm!!)
                        detailmsg.text = calmodel.data?.detailmm?.let { MyStringUty.convert(it) }
                    } else {
                        txtitle.text = calmodel.data!!.messageEn

                        detailmsg.text = calmodel.data!!.detailen
                    }
                } else {

                    // For a non-2xx reply only the status code is shown, for example 404 gives
                    // "Unable to load notification detail (404).".
                    val sc = response.code()
                    val gson = GsonBuilder().create()
                    val error = ErrorMessage()
                    Toast.makeText(this@UploadPaymentSlipComplete, "Unable to load notification detail (" + sc + ").", Toast.LENGTH_LONG).show()

                }
            }

            // A transport failure logs the throwable's message and shows a generic connection
            // toast; nothing is retried.
            override fun onFailure(call: Call<String>?, t: Throwable?) {
                Log.e("mylog", "new error " + t!!.message)
                Toast.makeText(this@UploadPaymentSlipComplete, "Unable to load notification detail. Please check your connection and try again.", Toast.LENGTH_LONG).show()
                // Log error here since request failed

            }
        })
    }
}
}
