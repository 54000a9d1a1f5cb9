/*
 * Searches for services by keyword over HTTP and reports the outcome to an attached MVP view.
 * searchService checks connectivity, then posts a JSON body holding the keyword along with a
 * bearer token read from Hawk storage. The Retrofit callback decrypts a successful body, parses it
 * with Gson into a SearchServiceModel and forwards it. Failures go either to an integer error code
 * callback or to an HTTP error message callback, and each forwarding helper does nothing while no
 * view is attached.
 */
package com.pelridor.abcpay.ui.fragment.search_service

import android.content.Context
import com.pelridor.abcpay.App.AppConstants
import com.pelridor.abcpay.Crypt
import com.pelridor.abcpay.api.ApiService
import com.pelridor.abcpay.api.DataManager
import com.pelridor.abcpay.base.mvp.BasePresenter
import com.pelridor.abcpay.model.local.ErrorMessage
import com.pelridor.abcpay.model.local.SearchServiceModel
import com.pelridor.abcpay.network.ProvideRetrofitGson
import com.pelridor.abcpay.utils.Log
import lib.network.connectivity.check.NetworkChecker
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.orhanobut.hawk.Hawk
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.net.SocketTimeoutException

/**
 * The context is captured by the lazy API service and also used once in init to build the
 * DataManager.
 */
class SearchServicePresenter(context: Context) : BasePresenter<SearchSeviceMvpView?>() {
    private lateinit var dataManager: DataManager

    /**
     * Built on first use, so creating the presenter does not yet build the Retrofit service.
     */
    private val myApiService: ApiService by lazy { ProvideRetrofitGson.provideApiService(context) }


    /**
     * typeerror comes from AppConstants: fourValue for a timeout, eightValue for other failures or
     * an unreadable error body, and noneValue when offline.
     */
    private fun onSearchListError(typeerror : Int) {
        if (isViewAttached) {
            mvpView?.onSearchListError(typeerror)
        }
    }

    /**
     * The view gets hideSearchServiceList(false) before the model, matching what showHttpError
     * does before a message.
     */
    private fun onSearchListSuccess(searchservicemodel: SearchServiceModel?) {
        if (isViewAttached) {
            val view = mvpView
            if (view != null) {
                view.hideSearchServiceList(false)
                view.onSearchListSuccess(searchservicemodel!!)
            }
        }
    }
    /**
     * The message is either a fixed text for 500 or 404, or the error field parsed from the error
     * body.
     */
    private fun showHttpError(message: String?) {
        if (isViewAttached) {
            val view = mvpView
            if (view != null) {
                view.hideSearchServiceList(false)
                view.onSearchServiceListHttpError(message!!)
            }
        }
    }

    init {
        dataManager = DataManager(context)
    }

    fun searchService(
        keyword: String
    ) {
        // When this check fails, no request is made and the view only receives the noneValue code.
        if(NetworkChecker.isNetworkAvailable())
        {
            val jsonObject = JSONObject()
            jsonObject.put("name",keyword)
            // For keyword "pizza" the body is the text {"name":"pizza"}, sent as UTF-8 plain text.
            val body = RequestBody.create(MediaType.parse("text/plain; charset=utf-8"),jsonObject.toString())
            val service: ApiService = myApiService
            // the second parameter keeps its default value
            service.getsearchservice("Bearer "+ Hawk.get("qwerpo12"),
                body = body).enqueue(object :
                Callback<String> {
                // Retrofit calls this when no HTTP response arrived, for example a network failure
                // or a timeout.
                override fun onFailure(call: Call<String>, e: Throwable) {
                    if (e is SocketTimeoutException) {
                        onSearchListError(AppConstants.fourValue)
                    } else {
                        onSearchListError(AppConstants.eightValue)
                    }
                }

                override fun onResponse(
                    call: Call<String>,
                    response: Response<String>
                ) {
                    if (response.isSuccessful) {
                        // The body is encrypted text that Crypt turns into JSON; JSONObject throws
                        // if the decrypted text is not valid JSON.
                        val decryptedscheduleresponse = Crypt().decrypt(response.body().toString())
                        val decryptedJsonObject = JSONObject(decryptedscheduleresponse)
                        val model = Gson().fromJson(
                            decryptedJsonObject.toString(),
                            SearchServiceModel::class.java
                        )
                        Log.debug(
                            "mylog",
                            "search service $decryptedJsonObject"
                        )
                        onSearchListSuccess(model)
                    } else {
                        // Only 500 and 404 get fixed messages, and any other non-success code
                        // tries to read an ErrorMessage from the error body.
                        when (response.code()) {
                            500 -> {
                                showHttpError(
                                    "Internal Server Error"
                                )
                            }
                            404 -> {
                                showHttpError("Can't connect to our server.Please try again.")
                            }

                            else -> {
                                val gson = GsonBuilder().create()
                                val error = ErrorMessage()
                                // A missing error body or JSON that does not parse lands in the
                                // catch, which reports the generic eightValue code instead.
                                try {
                                    showHttpError(gson.fromJson(
                                        response.errorBody()!!
                                            .string(), ErrorMessage::class.java
                                    ).error
                                    )
                                } catch (e: Exception) {
                                    onSearchListError(AppConstants.eightValue)
                                }
                            }
                        }
                    }
                }
            })
        } else{
            onSearchListError(AppConstants.noneValue)
        }
    }

}
