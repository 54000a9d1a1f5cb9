/*
 * Sends the logout request and reports the result to the attached LogoutMVpView. requestLogout
 * calls the API with a bearer token read from Hawk. On a successful response it decrypts the body
 * with Crypt, parses it into a LogoutModel, deletes the stored token and passes the model to
 * notifyView.
 */
package com.pelridor.abcpay.ui.logout

import android.content.Context

import com.pelridor.abcpay.Crypt
import com.pelridor.abcpay.api.ApiService
import com.pelridor.abcpay.api.DataManager
import com.pelridor.abcpay.base.mvp.BasePresenter
import com.pelridor.abcpay.model.local.ErrorMessage
import com.pelridor.abcpay.model.local.LogoutModel
import com.pelridor.abcpay.network.ProvideRetrofitGson
import com.pelridor.abcpay.utils.Log

import lib.network.connectivity.check.NetworkChecker
import com.orhanobut.hawk.Hawk

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LogoutPresenter(context: Context) : BasePresenter<LogoutMVpView>() {

    /**
     * The API service is built only on the first access to myApiService, not when the presenter is
     * constructed.
     */
    private val myApiServiceLazy: Lazy<ApiService> = lazy {
        ProvideRetrofitGson.provideApiService(context)
    }

    private val myApiService: ApiService
        get() = myApiServiceLazy.value


    init {
         val dataManager = DataManager(context)
    }

    /**
     * The model is delivered only while a view is attached; otherwise the result is dropped.
     */
    private fun notifyView(model: LogoutModel?) {
        if (isViewAttached) {
            val view = mvpView
            view?.onLogoutSuccess(model!!)
        }
    }

    fun requestLogout() {
        // When offline, no request is made and the view gets no callback.
        if (NetworkChecker.isOnline()) {
            myApiService.calllogout("Bearer " + Hawk.get("qwerpo12")).enqueue(object : Callback<String> {
                override fun onFailure(call: Call<String>?, t: Throwable?) {
                    // Network failures are only logged; the view is not notified and the token
                    // stays stored.
                    Log.print("mylog", "new error " + t!!.message)
                }

                override fun onResponse(call: Call<String>?, response: Response<String>?) {
                    // Only a successful HTTP status leads to decrypting the body and clearing the
                    // token; other statuses leave the token in Hawk.
                    if (response?.isSuccessful!!) {
                        val decryptedData = Crypt().decrypt(response?.body().toString())
                        val jsonObject = JSONObject(decryptedData)
                        val forceResultModel = com.google.gson.Gson().fromJson(jsonObject.toString(), LogoutModel::class.java)
                        // The token is deleted only after the body has been decrypted and parsed,
                        // so an exception from JSONObject leaves it stored.
                        Hawk.delete("qwerpo12")
                        notifyView(forceResultModel)
                    } else {
                        response?.code()
                        com.google.gson.GsonBuilder().create()
                        ErrorMessage()
                    }


                }
            })


        }

    }

}
