/*
 * Fetches a township list over the network and hands the result to an attached view.
 * getTownshipModel queues an asynchronous Retrofit call only when NetworkChecker reports a
 * connection. The string response body is decrypted with Crypt, checked as a JSON object, mapped
 * to TownshipModel by Gson and passed to the view with loading turned off. Failures and error
 * status codes become error types from AppConstants. searchTownshipModel makes no request and
 * passes the keyword straight back to the view.
 */
package com.pelridor.abcpay.ui.fragment.search_township

import android.content.Context
import com.pelridor.abcpay.App.AppConstants
import com.pelridor.abcpay.Crypt
import com.pelridor.abcpay.api.ApiService
import com.pelridor.abcpay.api.DataManager
import com.pelridor.abcpay.base.mvp.BasePresenter
import com.pelridor.abcpay.model.local.ErrorMessage
import com.pelridor.abcpay.model.local.TownshipModel
import com.pelridor.abcpay.network.ProvideRetrofitGson
import com.pelridor.abcpay.utils.Log
import lib.network.connectivity.check.NetworkChecker
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.RequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SearchTownshipPresenter(context: Context) :
    BasePresenter<SearchTownshipMvpView>() {

    /**
     * Held as Lazy so the Retrofit service is built on first use and reused for later requests.
     */
    private var myApiService: Lazy<ApiService>
    private var dataManager: DataManager = DataManager(context)

    init {
        myApiService = lazy {
            ProvideRetrofitGson.provideApiService(context)
        }
    }

    private fun getMyApiService(): ApiService {
        return myApiService.value
    }

    /**
     * Sends only the error type; unlike the success paths it does not switch loading off.
     */
    private fun showTownshiplistError(type: Int) {
        // Every view call is guarded so callbacks arriving after the view detaches are dropped.
        if (isViewAttached()) {
            mvpView?.showError(type)
        }
    }

    private fun showTownshiplsitSuccess(townshipModel: TownshipModel?) {
        if (isViewAttached()) {
            mvpView?.let {
                it.showLoading(false)
                it.showSuccess(townshipModel!!)
            }
        }
    }

    private fun showSuccessSearchTownship(keyword: String) {
        if (isViewAttached()) {
            mvpView?.let {
                it.showLoading(false)
                it.showSuccessSearch(keyword)
            }
        }
    }

    fun getTownshipModel(body: RequestBody) {
        // When offline nothing is queued, so the view gets neither success nor error.
        if (NetworkChecker.isConnected()) {
            val myApiService = getMyApiService()
            val call = myApiService.getTownshiplist(body)
            call.enqueue(object : Callback<String> {
                override fun onFailure(
                    call: Call<String>?,
                    t: Throwable?
                ) {
                    // Transport failures, such as timeouts, land here and use the same error type
                    // as 404 and 500.
                    Log.print("mylog", "new error " + t!!.message)
                    showTownshiplistError(AppConstants.eightValue)
                }

                override fun onResponse(
                    call: Call<String>?,
                    response: Response<String>?
                ) {
                    if (response?.isSuccessful!!) {
                        // The body arrives as an encrypted string and must be decrypted before any
                        // parsing.
                        val responseMainModel =
                            Crypt().decrypt(response?.body().toString())
                        // JSONObject throws if the decrypted text is not a JSON object, before
                        // Gson runs.
                        val subArray = JSONObject(responseMainModel)
                        val mTownshipModel: TownshipModel? =
                            Gson().fromJson(
                                subArray.toString(),
                                TownshipModel::class.java
                            )
                        showTownshiplsitSuccess(mTownshipModel)
                    } else {
                        // Codes 404 and 500 map to eightValue; any other code ends in flagOne
                        // whether the error body parses or not.
                        when (response!!.code()) {
                            404 -> showTownshiplistError(AppConstants.eightValue)
                            500 -> showTownshiplistError(AppConstants.eightValue)
                            else -> {
                                val gson = GsonBuilder()
                                    .create()
                                val errorMessage =
                                    ErrorMessage()
                                try {
                                    val errorBody =
                                        response.errorBody()!!.string()
                                    val error: ErrorMessage =
                                        gson.fromJson(errorBody,
                                            ErrorMessage::class.java)
                                    showTownshiplistError(AppConstants.flagOne)
                                } catch (e: Exception) { // handle failure to read error
                                    showTownshiplistError(AppConstants.flagOne)
                                }
                            }
                        }
                    }

                }
            })
        }
    }

    /**
     * Makes no request; the keyword is only echoed back to the view.
     */
    fun searchTownshipModel(keyword: String) {
        showSuccessSearchTownship(keyword)
    }

}
