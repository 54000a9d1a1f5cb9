/*
 * Fetches the partner list from the server and reports the outcome to the attached view.
 * loadPartnerList first checks connectivity and then starts an asynchronous Retrofit call. A
 * successful body is decrypted, parsed into a PartnerModel and passed to showPartnerlistSuccess.
 * HTTP errors, transport failures and the offline case are sent to showHttpError or
 * showPartnerlistError instead. Each show method ends the loading state, and does nothing if the
 * view has detached by the time the callback runs.
 */
package com.pelridor.abcpay.ui.partner_lsit

import android.content.Context
import com.pelridor.abcpay.App.AppConstants
import com.pelridor.abcpay.Crypt
import com.pelridor.abcpay.api.ApiService
import com.pelridor.abcpay.api.DataManager
import com.pelridor.abcpay.base.mvp.BasePresenter
import com.pelridor.abcpay.model.local.ErrorMessage
import com.pelridor.abcpay.model.local.PartnerModel
import com.pelridor.abcpay.network.ProvideRetrofitGson
import com.pelridor.abcpay.utils.Log
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import lib.network.connectivity.check.NetworkChecker
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class PartnerlistPresenter(context: Context) : BasePresenter<PartnerMvpView>() {
    private val dataManager: DataManager
    /**
     * The Retrofit service is built on the first read of myApiService, so it is only created once
     * loadPartnerList runs with a network available.
     */
    private val apiServiceLazy: Lazy<ApiService?> = lazy {
        ProvideRetrofitGson.provideApiService(context)
    }
    private val myApiService: ApiService?
        get() = apiServiceLazy.value

    init {
        this.dataManager = DataManager(context)
    }

    fun loadPartnerList() {
        // When offline, no request is made and the view gets the noneValue error type.
        if (NetworkChecker.isNetworkAvailable()) {
            myApiService!!.callpartnerlist()
                .enqueue(object : Callback<String> {
                    override fun onResponse(call: Call<String>?, response: Response<String>?) {
                        if (response?.isSuccessful!!) {
                            // the body arrives encrypted and decrypts to JSON
                            val result = response?.body()
                            // The decrypted text is parsed into a JSONObject and serialised again
                            // before Gson maps it, so text that is not a JSON object throws here,
                            // and that exception is not caught in this callback.
                            val decrypt = Crypt().decrypt(result.toString())
                            val jsonObject = JSONObject(decrypt);
                            val partnerModel = Gson().fromJson(jsonObject.toString(),PartnerModel::class.java);
                            showPartnerlistSuccess(partnerModel)
                        } else {
                            // 404 and 500 get fixed messages. Any other code, such as 401, tries
                            // to read the error body as ErrorMessage JSON and shows its error
                            // field.
                            when (response.code()) {
                                404 -> showHttpError("Can't connect to our server.Please try again.")
                                500 -> showHttpError("Internal Server Error")
                                else -> {
                                    val gson = GsonBuilder().create()
                                    val error = ErrorMessage()
                                    // If the error body can't be read or parsed, the view is not
                                    // told anything, so its loading indicator stays on.
                                    try {
                                        val response = response.errorBody()
                                        val error: ErrorMessage = gson.fromJson(
                                            response!!.string(),
                                            ErrorMessage::class.java
                                        )
                                        showHttpError(error.error);
                                    } catch (aE: IOException) {
                                        // an unreadable error body is ignored
                                    } catch (aE: JsonParseException) {
                                        // a non-JSON error body is ignored
                                    }

                                }
                            }
                        }
                    }

                    // Retrofit calls this for network or conversion failures, not for HTTP error
                    // codes, and the view gets the eightValue error type.
                    override fun onFailure(call: Call<String>?, t: Throwable?) {
                        Log.debug("mylog","new error "+t!!.message);
                        showPartnerlistError(AppConstants.eightValue)
                    }

                })
        } else {
            showPartnerlistError(AppConstants.noneValue);
        }
    }

    private fun showHttpError(error: String?) {
        // The callback can arrive after the view has detached, and returning here keeps it from
        // updating a view that is gone.
        if (!isViewAttached) {
            return
        }
        view?.showLoading(false)
        view?.showmsgError(error!!)
    }

    private fun showPartnerlistError(type : Int) {
        if (!isViewAttached) {
            return
        }

        view?.showLoading(false)
        view?.showError(type)
    }

    private fun showPartnerlistSuccess(model : PartnerModel?) {
        if (!isViewAttached) {
            return
        }
        view?.showLoading(false)
        view?.showSuccess(model!!);
    }

}
