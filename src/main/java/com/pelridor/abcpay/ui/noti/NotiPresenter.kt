/*
 * Fetches notification types and per-type counts for NotiMvpView over Retrofit, and each request
 * carries a bearer token read from Hawk. Every successful body goes the same way: Crypt decrypts
 * it, JSONObject parses it, it is written back to text, and Gson maps it to Notitype or TypeCount
 * before a private show helper checks isViewAttached. Requests run asynchronously through enqueue,
 * so results arrive later and are dropped if the view has detached by then. The two public methods
 * share no state and need no call order.
 */
package com.pelridor.abcpay.ui.noti

import android.content.Context
import com.pelridor.abcpay.App.AppConstants
import com.pelridor.abcpay.Crypt
import com.pelridor.abcpay.api.ApiService
import com.pelridor.abcpay.api.DataManager
import com.pelridor.abcpay.base.mvp.BasePresenter
import com.pelridor.abcpay.model.local.ErrorMessage
import com.pelridor.abcpay.model.local.Notitype
import com.pelridor.abcpay.model.local.TypeCount
import com.pelridor.abcpay.network.ProvideRetrofitGson
import com.pelridor.abcpay.utils.Log
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import lib.network.connectivity.check.NetworkChecker
import com.orhanobut.hawk.Hawk
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class NotiPresenter(context: Context) : BasePresenter<NotiMvpView>() {

    private var dataManager: DataManager = DataManager(context)

    /**
     * Built on the first request rather than at construction, so creating the presenter does not
     * yet create the Retrofit service.
     */
    private val myApiService: ApiService by lazy {
        ProvideRetrofitGson.provideApiService(context)
    }

    /**
     * Clears the loading state before handing over the count; when no view is attached, neither
     * call is made.
     */
    private fun showCount(count_value: TypeCount?) {
        if (isViewAttached) {
            getView()?.setLoading(false)
            getView()?.showCount(count_value!!.count)
        }
    }

    private fun showNotitype(notitype: Notitype?) {
        if (isViewAttached) {
            getView()?.setLoading(false)
            getView()?.showNotitype(notitype!!)
        }
    }

    /**
     * Unlike the two show helpers, this never calls setLoading(false), so any loading state the
     * view holds is left as it was.
     */
    private fun showError(flag: Int) {
        if (isViewAttached)
            getView()?.showError(flag)
    }

    /**
     * A network failure is only logged and an unsuccessful status is ignored, so the view hears
     * only of a successful count. Nothing is sent when NetworkChecker.isOnline() is false.
     */
    fun getNoticount(typeid: String) {
        if (NetworkChecker.isOnline()) {
            Log.d("mylog", "aaaa")
            // The token is read from Hawk on every call, so a token stored after the presenter was
            // created is used by the next request.
            myApiService.NotiTypeCount("Bearer " + Hawk.get("qwerpo12", ""), typeid).enqueue(object : Callback<String> {
                override fun onFailure(call: Call<String>, t: Throwable) {
                    Log.e("mylog", "new error " + t.message)
                }

                override fun onResponse(call: Call<String>, response: Response<String>) {
                    if (response.isSuccessful) {
                        // The string template turns a null body into the text "null", and that
                        // text is what Crypt receives.
                        val decrypted_text = Crypt().decrypt("${response.body()}")
                        // The decrypted text has to be a JSON object, or JSONObject throws
                        // JSONException; Gson then maps the object's toString output.
                        val jsonObject = JSONObject(decrypted_text)
                        val count = Gson().fromJson(jsonObject.toString(), TypeCount::class.java)
                        showCount(count)
                    } else {
                        val errorCode = response.code()
                        val gson = GsonBuilder().create()
                        val error: ErrorMessage?
                        error = ErrorMessage()
                    }
                }
            })
        }
    }

    /**
     * A network failure reports eightValue. An unsuccessful status reports flagOne whether or not its
     * error body parses as ErrorMessage. Nothing is sent when NetworkChecker.isOnline() is false.
     */
    fun getNotiyype() {

        if (NetworkChecker.isOnline()) {
            // Takes no type id, so the token is the only input this request carries.
            myApiService.getnotitype("Bearer " + Hawk.get("qwerpo12", "")).enqueue(object : Callback<String> {
                override fun onFailure(call: Call<String>, t: Throwable) {
                    Log.e("mylog", "new error " + t.message)
                    showError(AppConstants.eightValue)
                }

                override fun onResponse(call: Call<String>, response: Response<String>) {
                    if (response.isSuccessful) {
                        val decrypted_text = Crypt().decrypt("${response.body()}")
                        val jsonObject = JSONObject(decrypted_text)
                        val notitype = Gson().fromJson(jsonObject.toString(), Notitype::class.java)
                        showNotitype(notitype)
                    } else {
                        val errorCode = response.code()
                        val gson = GsonBuilder().create()
                        var error: ErrorMessage
                        error = ErrorMessage()

                        try {
                            // The error body is read and parsed; showError is called either way.
                            error = gson.fromJson(response.errorBody()!!.string(), ErrorMessage::class.java)
                        } catch (e: IOException) {
                            // the error body could not be read
                        } catch (e: JsonParseException) {
                            // the error body is not JSON
                        }
                        showError(AppConstants.flagOne)
                    }
                }
            })
        }
    }

}
