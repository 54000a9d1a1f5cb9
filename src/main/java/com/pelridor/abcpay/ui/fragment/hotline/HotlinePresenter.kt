/*
 * Fetches the hotline phone list and hands it to the attached view. gethotlinelist checks
 * connectivity and enqueues an asynchronous request. A successful body goes through
 * Crypt().decrypt, a JSONObject and Gson to become a PhoneListModel. Results and error codes reach
 * the view only through the two private show helpers, which do nothing unless a view is attached,
 * so a response that arrives after detachment is dropped. The Retrofit service is built lazily on
 * the first request and reused afterwards.
 */
package com.pelridor.abcpay.ui.fragment.hotline

import android.content.Context
import com.pelridor.abcpay.App.AppConstants
import com.pelridor.abcpay.Crypt
import com.pelridor.abcpay.api.ApiService
import com.pelridor.abcpay.api.DataManager
import com.pelridor.abcpay.base.mvp.BasePresenter
import com.pelridor.abcpay.model.local.ErrorMessage
import com.pelridor.abcpay.model.local.PhoneListModel
import com.pelridor.abcpay.network.ProvideRetrofitGson
import com.pelridor.abcpay.utils.Log
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import lib.network.connectivity.check.NetworkChecker
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HotlinePresenter(context: Context) : BasePresenter<HotlineMvpView>() {
    private val dataManager = DataManager(context)
    /**
     * Runs on the first read of myApiService, so creating the presenter builds no service, and
     * every later request reuses the same instance.
     */
    private val apiServiceLazy: Lazy<ApiService> = lazy {
        ProvideRetrofitGson.provideApiService(context)
    }

    private val myApiService: ApiService
        get() {
            return apiServiceLazy.value
        }


    /**
     * Clears the loading state before handing the parsed model to the view.
     */
    private fun showHotlinelistSuccess(model: PhoneListModel?) {
        if (isViewAttached()) {
            getMvpView()?.let {
                it.showLoading(false)
                it.showSuccess(model!!)
            }

        }
    }

    /**
     * Unlike the success helper, this does not call showLoading(false), so the view receives only
     * the error code.
     */
    private fun showhotlinelistError(type: Int) {
        if (isViewAttached()) {
            getMvpView()?.let {
                it.showError(type)
            }

        }
    }

    fun gethotlinelist() {
        // When NetworkChecker.isOnline() is false, no request is sent and the view gets noneValue straight away.
        if (NetworkChecker.isOnline()) {
            myApiService.gethotline().enqueue(object : Callback<String> {
                // Every transport failure maps to eightValue, whatever the exception type.
                override fun onFailure(call: Call<String>?, e: Throwable?) {
                    Log.print("mylog", "new error " + e!!.message)
                    showhotlinelistError(AppConstants.eightValue)
                }

                override fun onResponse(call: Call<String>?, response: Response<String>?) {
                    // Only 2xx responses reach decryption; any other status goes to the error
                    // branch below.
                    if (response?.isSuccessful!!) {
                        // The body is decrypted first, then parsed into a JSONObject and
                        // serialised again with toString before Gson maps it, so the decrypted
                        // text must be a JSON object or the JSONObject constructor throws.
                        val myresult = Crypt().decrypt(response?.body().toString())
                        val jj = JSONObject(myresult)
                        val model = Gson().fromJson(jj.toString(), PhoneListModel::class.java)
                        showHotlinelistSuccess(model)
                    } else {

                        val code = response.code()
                        val gson = GsonBuilder().create()
                        var error: ErrorMessage = ErrorMessage()
                        // flagOne is shown after the error body has been read and parsed. If
                        // reading or parsing fails, the view still gets flagOne.
                        try {
                            error = gson.fromJson(response.errorBody()!!.string(), ErrorMessage::class.java)
                            showhotlinelistError(
                                AppConstants.flagOne
                            )
                        } catch (e: Exception) {
                            // an unreadable error body still reports the error
                            showhotlinelistError(AppConstants.flagOne)
                        }

                    }
                }
            })

        } else {
            // noneValue is used only here, which keeps the offline case apart from transport
            // failures (eightValue) and HTTP errors (flagOne).
            showhotlinelistError(AppConstants.noneValue)
        }
    }


}
