/*
 * Fetches the division list for the picker and reports loading, results, search keywords and error
 * codes to the attached view. getDivisions checks connectivity and enqueues the request. On
 * success it decrypts the body, parses it into a DivisionModel and hands that over. searchDivision
 * only forwards the keyword for the view to filter. Reports are dropped while no view is attached.
 */
package com.pelridor.abcpay.ui.fragment.search_div

import android.content.Context
import com.google.gson.Gson
import com.pelridor.abcpay.App.AppConstants
import com.pelridor.abcpay.Crypt
import com.pelridor.abcpay.api.ApiService
import com.pelridor.abcpay.base.mvp.BasePresenter
import com.pelridor.abcpay.model.local.DivisionModel
import com.pelridor.abcpay.network.ProvideRetrofitGson
import com.pelridor.abcpay.utils.Log
import lib.network.connectivity.check.NetworkChecker
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.net.SocketTimeoutException

/**
 * Loads the divisions (GET divisions) for the division picker. A search filters the loaded list
 * in the view and sends no request, as the township picker's does.
 */
class SearchDivPresenter(context: Context) : BasePresenter<SearchDivMvpView>() {
    /**
     * Built on first use, so the Retrofit service is created only when getDivisions first gets
     * past the offline check.
     */
    private val myApiService: ApiService by lazy { ProvideRetrofitGson.provideApiService(context) }

    fun getDivisions() {
        if (!NetworkChecker.isOnline()) {
            showDivisionError(AppConstants.noneValue)
            return
        }
        myApiService.getDivisionlist().enqueue(object : Callback<String> {
            override fun onFailure(call: Call<String>, t: Throwable) {
                Log.e("mylog", "new error " + t.message)
                // A timeout reports fourValue. Any other failure reports eightValue, the same code
                // as a non-2xx response.
                showDivisionError(if (t is SocketTimeoutException) AppConstants.fourValue else AppConstants.eightValue)
            }

            override fun onResponse(call: Call<String>, response: Response<String>) {
                if (response.isSuccessful) {
                    // The body is an encrypted string: it is decrypted, then parsed as a JSON
                    // object before Gson maps it, so a malformed payload throws JSONException
                    // inside this callback.
                    val json = JSONObject(Crypt().decrypt(response.body().toString()))
                    val model = Gson().fromJson(json.toString(), DivisionModel::class.java)
                    if (isViewAttached) {
                        view?.showLoading(false)
                        view?.showSuccess(model)
                    }
                } else {
                    showDivisionError(AppConstants.eightValue)
                }
            }
        })
    }

    fun searchDivision(keyword: String) {
        if (isViewAttached) {
            view?.showLoading(false)
            view?.showSuccessSearch(keyword)
        }
    }

    private fun showDivisionError(type: Int) {
        if (isViewAttached) {
            view?.showError(type)
        }
    }
}
