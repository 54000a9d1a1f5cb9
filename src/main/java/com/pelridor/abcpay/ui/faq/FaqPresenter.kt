/*
 * Loads the FAQ list for an MVP view. getFAqlist checks connectivity, then sends an asynchronous
 * request through an API service that is built lazily. On success it decrypts the body, parses it
 * as JSON and maps it to FAQModel. Results go through three private helpers, each of which returns
 * early when no view is attached, clears the loading state and then passes either data or an error
 * code or message to the view.
 */
package com.pelridor.abcpay.ui.faq

import android.content.Context

import com.pelridor.abcpay.App.AppConstants
import com.pelridor.abcpay.Crypt
import com.pelridor.abcpay.api.ApiService
import com.pelridor.abcpay.api.DataManager
import com.pelridor.abcpay.base.mvp.BasePresenter
import com.pelridor.abcpay.model.local.ErrorMessage
import com.pelridor.abcpay.model.local.FAQModel
import com.pelridor.abcpay.network.ProvideRetrofitGson
import com.pelridor.abcpay.utils.Log

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import lib.network.connectivity.check.NetworkChecker


import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FaqPresenter(context: Context) : BasePresenter<FaqMvp>() {

    /**
     * The service is created only on first access, which is the first getFAqlist call made while
     * the device is online.
     */
    private val myApiServiceLazy = lazy { ProvideRetrofitGson.provideApiService(context) }
    private val dataManager = DataManager(context)

    private val myApiService: ApiService
        get() = myApiServiceLazy.value

    private fun showFAQError(code: Int) {
        if (!isViewAttached) return
        mvpView?.apply {
            setLoading(false)
            onLoadError(code)
        }

    }

    private fun showFAQlistSuccess(success: FAQModel?) {
        if (!isViewAttached) return
        mvpView?.apply {
            setLoading(false)
            showFaqs(success!!)
        }
    }

    private fun showHttpError(error: String?) {
        if (!isViewAttached) return
        mvpView?.apply {
            setLoading(false)
            // A null message falls back to the generic eightValue code, the same code used for
            // transport failures.
            if (error != null) onError(error) else onLoadError(AppConstants.eightValue)
        }
    }

    fun getFAqlist() {
        //open faq list
        if (NetworkChecker.isOnline()) {
            myApiService.getFaq().enqueue(object : Callback<String> {
                override fun onResponse(call: Call<String>, response: Response<String>) {
                    if (response.isSuccessful) {

                        val crypt = Crypt()
                        // The raw string body is decrypted and parsed into a JSONObject, then
                        // re-serialised so Gson can map it to FAQModel.
                        val decrypted = crypt.decrypt(response.body().toString())
                        val o = JSONObject(decrypted)
                        // This local shadows the Retrofit response for the rest of the success
                        // branch.
                        val response = Gson().fromJson(o.toString(), FAQModel::class.java)
                        showFAQlistSuccess(response)
                    } else {
                        // Status 500 and 404 get fixed messages. Any other status tries to read
                        // the error body as an ErrorMessage and shows its error field.
                        when (response.code()) {
                            500 -> showHttpError("Internal Server Error")
                            404 -> showHttpError("Can't connect to our server.Please try again.")
                            else -> {
                                val gson = GsonBuilder().create()
                                var errorResponse = ErrorMessage()
                                try {
                                    errorResponse = gson.fromJson(response.errorBody()!!
                                            .string(), ErrorMessage::class.java)
                                    showHttpError(errorResponse.error)
                                } catch (e: Exception) {
                                    // an unreadable error body is reported as a load error
                                    showFAQError(AppConstants.eightValue)
                                }
                            }
                        }
                    }
                }

                override fun onFailure(call: Call<String>, t: Throwable) {
                    // Transport failures are logged and reported with eightValue, so the view sees
                    // the same code as for an unreadable error body.
                    Log.error("mylog", "new error ${t.message}")
                    showFAQError(AppConstants.eightValue)
                }
            })
        } else {
            // When offline, no request is made and the view gets noneValue instead.
            showFAQError(AppConstants.noneValue)
        }
    }
}
