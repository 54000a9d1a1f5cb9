/*
 * Checks the app version with the server asynchronously: checkVersion wraps the version string in
 * a JSON body and enqueues the appversion call. A successful response is decrypted, parsed into a
 * VersionUpdateModel and handed to an attached view through checkVersionResult. When offline, no
 * request is sent, and transport failures are only logged.
 */
package com.pelridor.abcpay.new_ui

import android.content.Context
import com.pelridor.abcpay.Crypt
import com.pelridor.abcpay.api.ApiService
import com.pelridor.abcpay.base.mvp.BasePresenter
import com.pelridor.abcpay.model.local.VersionUpdateModel
import com.pelridor.abcpay.network.ProvideRetrofitGson
import com.pelridor.abcpay.utils.Log
import com.google.gson.Gson
import lib.network.connectivity.check.NetworkChecker
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AuthPresenter(context: Context) : BasePresenter<AuthMvpView>() {
    /**
     * Built on first access to myApiService, so the Retrofit service is not created until
     * checkVersion runs while online.
     */
    private val apiServiceLazy: Lazy<ApiService> = lazy { ProvideRetrofitGson.provideApiService(context) }

    private val myApiService: ApiService
        private get() = apiServiceLazy.value

    fun checkVersion(version: String) {
        if (NetworkChecker.isOnline()) {
            val jsonObject = JSONObject()
            jsonObject.put("code", version)
            // The JSON, for example {"code":"1.2.3"}, is sent as a plain-text UTF-8 body rather
            // than as application/json.
            val body = RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), jsonObject.toString())
            val call = myApiService.appversion(body)
            // Asynchronous: checkVersion returns before either callback runs.
            call.enqueue(object : Callback<String?> {
                override fun onResponse(call: Call<String?>?, response: Response<String?>?) {
                    if (response != null && response!!.isSuccessful()) {
                        // The response body is encrypted; decrypt it before parsing
                        val s = Crypt().decrypt(response.body().toString())
                        // Going through JSONObject first makes malformed decrypted text throw
                        // here, before Gson parses it.
                        val jsonObject = JSONObject(s)
                        val parser = Gson()
                        val responseModel = parser.fromJson(jsonObject.toString(), VersionUpdateModel::class.java)
                        checkVersionResult(responseModel)
                    } else {
                        val statusCode = response!!.code()
                    }
                }

                override fun onFailure(call: Call<String?>?, t: Throwable?) {
                    Log.log("mylog", "new error " + t!!.message)
                }
            })
        }
    }

    private fun checkVersionResult(versionUpdateModel: VersionUpdateModel?) {
        // The response can arrive after the view has detached, so the result is delivered only
        // while a view is still attached.
        if (isViewAttached) {
            if (view != null) {
                view!!.showCheckVersionSuccess(versionUpdateModel!!)
            }
        }
    }
}
