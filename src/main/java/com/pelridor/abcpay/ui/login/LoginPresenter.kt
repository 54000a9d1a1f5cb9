/*
 * Logs a user in. userLogin builds a JSON body with credentials, location, subscriber id, network
 * type and an HMAC of phone and subscriber id, sends it as plain text and reports the result
 * through the view. A successful body is decrypted with Crypt and mapped to LoginModel. A failed
 * HTTP response is sorted by status code into one of four outcomes: an error code, a localized
 * string from mcontext, a block message sent through onChooseMessage, or the server's own error
 * text. Every show helper acts only while a view is attached, and each one except showLoading
 * turns the indicator off.
 */
package com.pelridor.abcpay.ui.login

import android.content.Context
import com.pelridor.abcpay.App.AppConstants
import com.pelridor.abcpay.Crypt
import com.pelridor.abcpay.MyHashMac
import com.pelridor.abcpay.R
import com.pelridor.abcpay.api.ApiService
import com.pelridor.abcpay.api.DataManager
import com.pelridor.abcpay.base.mvp.BasePresenter
import com.pelridor.abcpay.model.local.ErrorMessage
import com.pelridor.abcpay.model.local.LoginModel
import com.pelridor.abcpay.network.ProvideRetrofitGson
import com.pelridor.abcpay.utils.Log
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import lib.network.connectivity.check.NetworkChecker
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginPresenter(context: Context) : BasePresenter<LoginMvpView>() {
    private val dataManager = DataManager(context)
    private val apiServiceLazy = lazy {
        ProvideRetrofitGson.provideApiService(context)
    }
    /**
     * Kept so that string resources can be resolved inside the asynchronous callback.
     */
    var mcontext=context
    private val myApiService: ApiService? get() = apiServiceLazy.value

    private fun showLoading(isLoading: Boolean) {
        if (isViewAttached) {
            view()?.showLoading(isLoading)
        }
    }

    private fun showError(errorCode: Int) {
        if (isViewAttached) {
            view()?.showLoading(false)
            view()?.showError(errorCode)
        }
    }

    private fun showLoginSuccess(loginError: LoginModel?) {
        if (isViewAttached) {
            view()?.showLoading(false)
            view()?.showSuccess(loginError!!)
        }
    }
    private fun showBlockError(block: String?) {
        if (isViewAttached) {
            view()?.showLoading(false)
            // block!! throws when the 423 error body has no error text. The throw is caught by the
            // try in onResponse, and the view then gets no callback.
            view()?.onChooseMessage(block!!)
        }
    }

    private fun showHttpError(msg:String?) {
        if (isViewAttached) {
            view()?.showLoading(false)
            view()?.showMsgError(msg!!)
        }
    }

    fun userLogin(
        phone: String,
        password: String,
        latitude: String,
        longitude: String,
        subscriberid: String,
        networktype: String?
    ) {

        // Phone and subscriber id are joined with ":@:" before signing, so phone 0123 with
        // subscriber 45 gives "0123:@:45". The hash is computed before the connectivity check, so
        // it also runs when offline.
        val tempstring=phone+":@:"+subscriberid;
        val hashedstring= MyHashMac.hashMac(tempstring,"HMAC_SECRET_KEY_PLACEHOLDER")

            if (NetworkChecker.isOnline()) {
                showLoading(true)


                val jsonObject1 = JSONObject()
                jsonObject1.put("phone", phone)
                jsonObject1.put("password", password)
                jsonObject1.put("latitude", latitude)
                jsonObject1.put("longitude", longitude)
                jsonObject1.put("subscriber_id", subscriberid)
                // With org.json, putting a null value removes the key, so a null networktype
                // leaves network_type out of the body entirely.
                jsonObject1.put("network_type", networktype)
                jsonObject1.put("hash", hashedstring)

                // The JSON text is sent with a text/plain UTF-8 media type rather than as JSON.
                val body1 = RequestBody.create(
                    MediaType.parse("text/plain; charset=utf-8"),
                    jsonObject1.toString()
                )



                showLoading(true)

                val call: Call<String> = myApiService!!.getlogincall(requestBody = body1)

                call.enqueue(object : Callback<String>
                {
                    override fun onFailure(call: Call<String>, t: Throwable) {
                        Log.e("mylog","new error "+t.message);

                            // Every transport failure, timeouts included, maps to eightValue.
                            // Unlike the add-cash flow, no separate timeout code is reported here.
                            showError(
                                AppConstants.eightValue
                            )



                    }

                    override fun onResponse(call: Call<String>, response: Response<String>) {

                    if (response?.isSuccessful == true)
                    {

                        // The response body arrives encrypted
                        val c: Crypt = Crypt()
                        val decresponse = c.decrypt(response.body().toString())
                        val obj2 = JSONObject(decresponse.toString())

                        val result = Gson().fromJson(obj2.toString(), LoginModel::class.java);
                        showLoginSuccess(result)
                    }
                    else {

                        val statusCode = response.code()
// 404 goes to the view as the code AppConstants.flagOne. 522 and 500 show fixed localized strings
// and never read the error body.
if(statusCode==404)
{
 showError(
     AppConstants.flagOne
 )


}
                        else if(statusCode==522)
                        {
                            val errMesage = mcontext.getString(R.string.time_out_error)
                            showHttpError(errMesage)
                        }
                        else if(statusCode==500)
                        {

                            val errMesage = mcontext.getString(R.string.internal_server_error)
                            showHttpError(errMesage)
                        }
else if(statusCode==423)
{




    // For 423 the server's error text goes to showBlockError, which uses the view's
    // onChooseMessage callback instead of showMsgError.
    val gson = GsonBuilder().create()
    val gErrMessage = ErrorMessage()
    try {
        val errMesage: ErrorMessage = gson.fromJson(
            response.errorBody()!!.string(),
            gErrMessage.javaClass
        )


        showBlockError(errMesage.error)
    }
    catch (e: Exception) {

    }

}
else
{
    val gson = GsonBuilder().create()
    val gErrMessage = ErrorMessage()
    try {
        val errMesage: ErrorMessage? = gson.fromJson(
            response.errorBody()!!.string(),
            gErrMessage.javaClass
        )


        // An empty error body makes Gson return null, and a body without an error field leaves it
        // null. Either way, the localized internal-server-error text is shown. A body that cannot
        // be read or parsed throws into the empty catch, so the view gets no callback and the
        // loading indicator stays on.
        showHttpError(errMesage?.error ?: mcontext.getString(R.string.internal_server_error))

    }
    catch (e: Exception) {

    }

}


                    }
                }
                })



    }
        else
            {
                // Offline goes through showError, which also turns off the loading indicator
                // before the noneValue code is shown.
                showError(AppConstants.noneValue)
            }


    }


}
