/*
 * Fetches the news list for an attached NewsMvpView. NewNotilsit checks connectivity and enqueues
 * an asynchronous Retrofit call. It decrypts the string body with Crypt, turns it into a NewsModel
 * with Gson, and hands either the model or an error code to the view. Both outcomes go through two
 * private helpers that drop them when no view is attached, so a view detached before the callback
 * arrives receives nothing. attachView must be called before NewNotilsit for any result to be
 * shown.
 */
package com.pelridor.abcpay.ui.news

import android.content.Context
import com.pelridor.abcpay.App.AppConstants
import com.pelridor.abcpay.Crypt
import com.pelridor.abcpay.api.ApiService
import com.pelridor.abcpay.api.DataManager
import com.pelridor.abcpay.base.mvp.BasePresenter
import com.pelridor.abcpay.model.local.ErrorMessage
import com.pelridor.abcpay.model.local.NewsModel
import com.pelridor.abcpay.network.ProvideRetrofitGson
import com.pelridor.abcpay.utils.Log
import lib.network.connectivity.check.NetworkChecker
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NewPresenter(context: Context) : BasePresenter<NewsMvpView>() {
    /**
     * Built on first use, so no Retrofit service is created until NewNotilsit runs with a
     * connection.
     */
    private val myApiService: ApiService by lazy {
        ProvideRetrofitGson.provideApiService(context)
    }
    private lateinit var dataManager: DataManager

    init {
        dataManager= DataManager(context)
    }

    private fun showNewNotilist(get: NewsModel?) {
        if (isViewAttached()) {
            val view = getMvpView()
            if (view != null) {
                // Loading is switched off here before the model is handed over; the error helper
                // below leaves that to the view's showError.
                view.showLoading(false)
                view.showSuccess(get!!)
            }
        }
    }

    private fun showNewNotilistError(errorcode: Int) {
        if (isViewAttached()) {
            getMvpView()?.showError(errorcode)
        }
    }

    fun NewNotilsit() {
        val network= NetworkChecker.isOnline()
        // When this is false, no request is sent and the view gets noneValue straight
        // away.
        if (network) {
            val call = myApiService.callnotilist()
            call.enqueue(object : Callback<String> {
                // Any transport failure, such as a timeout or no route, is reported as
                // eightValue.
                override fun onFailure(call: Call<String>, t: Throwable) {
                    Log.e("mylog", "new error ${t.message}")
                    showNewNotilistError(AppConstants.eightValue)
                }

                override fun onResponse(call: Call<String>, response: Response<String>?) {
                    // A non-2xx status skips decryption and passes the raw HTTP status, such as
                    // 404, to the view as the error type, so the error types the view sees mix
                    // HTTP codes with the app's own constants.
                    if (response!!.isSuccessful) {
                        // The response body is encrypted; decrypt it before parsing
                        try {
                        val resultencrypt = Crypt().decrypt(response.body().toString())
                        // The decrypted text must be a JSON object. Anything else throws
                        // JSONException, which is reported to the view as an error.
                        val jsonresult=JSONObject(resultencrypt)
                        val get = Gson().fromJson<NewsModel>(
                            jsonresult.toString(),
                            NewsModel::class.java
                        )

                        showNewNotilist(get)
                        } catch (e: Exception) {
                            // This also catches decryption and Gson failures, so a body that
                            // decrypts but does not fit NewsModel is reported with the same
                            // eightValue as a transport failure.
                            Log.e("mylog", "new parse error ${e.message}")
                            showNewNotilistError(AppConstants.eightValue)
                        }
                    } else {
                        val errorcode = response.code()

                        val errorUtils = GsonBuilder().create()

                        val errorMsg = ErrorMessage()
                        showNewNotilistError(errorcode)
                    }

                }

            })
        } else {
                showNewNotilistError(AppConstants.noneValue)
        }

    }
}
