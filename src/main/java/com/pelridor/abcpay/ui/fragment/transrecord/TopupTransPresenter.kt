/*
 * Fetches top-up history for a query and reports the outcome to an attached TopupTransMvpView.
 * When offline it reports noneValue at once. Otherwise it enqueues an asynchronous Retrofit call
 * whose String body is decrypted with Crypt, parsed as a JSON object and mapped by Gson to
 * TopupTransModel. Timeouts report fourValue. Other transport failures, 404, 500 and parse
 * failures report eightValue, and any other unsuccessful status reports flagOne. Results reach the
 * view only while it is attached.
 */
package com.pelridor.abcpay.ui.fragment.transrecord

import android.content.Context

import com.pelridor.abcpay.App.AppConstants
import com.pelridor.abcpay.Crypt
import com.pelridor.abcpay.base.mvp.BasePresenter
import com.pelridor.abcpay.model.local.ErrorMessage
import com.pelridor.abcpay.model.local.TopupTransModel
import com.pelridor.abcpay.network.ProvideRetrofitGson
import com.pelridor.abcpay.utils.Log

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import lib.network.connectivity.check.NetworkChecker

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.io.IOException
import java.net.SocketTimeoutException

class TopupTransPresenter constructor(context: Context): BasePresenter<TopupTransMvpView>() {

    /**
     * Lazy, so the API service is built on the first online request rather than when the presenter
     * is constructed.
     */
    private val myApiService by lazy {
        ProvideRetrofitGson.provideApiService(context)
    }

    /**
     * Results that arrive after the view has detached are dropped.
     */
    private fun showTopupRecordlistError(type: Int) {
        if (isViewAttached()) {
            view?.showError(type)
        }
    }

    /**
     * Hides loading itself before handing over the model; on the error path the view hides loading
     * in its own error handling.
     */
    private fun showTopupRecordlistSuccess(model: TopupTransModel?) {
        if (isViewAttached()) {
            view?.showLoading(false)
            view?.showSuccess(model!!)
        }
    }

    fun getTransRecord (query: String){

        // network availability check
        if (NetworkChecker.isOnline()) {
            myApiService.gettopuphisrecordmahar(type = query)
                    .enqueue(object : Callback<String> {
                        override fun onFailure(call: Call<String>?, t: Throwable?) {
                            Log.logError("mylog","new error "+t!!.message)
                            // A timeout gets its own code so the view can tell it apart from other
                            // transport failures.
                            if (t is SocketTimeoutException) {
                                Log.logError("mylog","time out error")
                                showTopupRecordlistError(AppConstants.fourValue)
                            } else {
                                Log.logError("mylog","unknow errror")
                                showTopupRecordlistError(AppConstants.eightValue)
                            }
                        }
                        override fun onResponse(call: Call<String>?, response: Response<String>?) {

                            // isSuccessful covers HTTP 2xx codes; everything else goes to the
                            // status switch below.
                            if (response?.isSuccessful!!) {
                                val body = response?.body()
                                // The try covers decryption, JSONObject parsing and Gson mapping;
                                // any exception, such as a decrypted body that is a JSON array,
                                // reports eightValue, and the return leaves onResponse without
                                // reporting success.
                                val model = try {
                                    var d = Crypt().decrypt(body.toString())

                                    val json = JSONObject(d)
                                    Gson().fromJson(json.toString(), TopupTransModel::class.java)
                                } catch (e: Exception) {
                                    Log.logError("mylog","parse error "+e.message)
                                    showTopupRecordlistError(AppConstants.eightValue)
                                    return
                                }

                                Log.logInfo("mylog","success "+model)

                                showTopupRecordlistSuccess(model)

                            } else {
                                // Only 404 and 500 map to eightValue; any other status, for
                                // example 401 or 503, falls to the else branch and reports
                                // flagOne.
                                val statusCode = response.code()
                                when (statusCode){

                                    404 ->{
                                        showTopupRecordlistError(AppConstants.eightValue)
                                    }
                                    500 ->{

                                        showTopupRecordlistError(AppConstants.eightValue)
                                    }else->{
                                    // handle request errors yourself
                                    val gson = GsonBuilder().create()
                                    var errorResponse = ErrorMessage()

                                    try {
                                        showTopupRecordlistError(AppConstants.flagOne)

                                    } catch (e: IOException) {

                                    }
                                }
                                }

                            }

                        }
                    })
        }else{
            // With no connection no request is made, and the view gets noneValue synchronously,
            // inside the caller's getTransRecord call.
            showTopupRecordlistError(AppConstants.noneValue)
        }
    }
}
