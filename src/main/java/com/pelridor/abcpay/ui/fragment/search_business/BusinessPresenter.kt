/*
 * Loads the business-type list for a search screen and passes search keywords back to the same
 * view. getBusiness checks connectivity and enqueues an asynchronous request. On success it
 * decrypts the body with Crypt and parses it through JSONObject and Gson into a BusinesstypeModel.
 * Failures are mapped to AppConstants codes by exception type or HTTP status. searchTownshipModel
 * sends no request. Every view update goes through a private helper that first checks
 * isViewAttached, and the Retrofit service is created lazily on first use and then shared.
 */
package com.pelridor.abcpay.ui.fragment.search_business

import android.content.Context
import com.pelridor.abcpay.App.AppConstants
import com.pelridor.abcpay.Crypt
import com.pelridor.abcpay.api.ApiService
import com.pelridor.abcpay.api.DataManager
import com.pelridor.abcpay.base.mvp.BasePresenter
import com.pelridor.abcpay.model.local.BusinesstypeModel
import com.pelridor.abcpay.model.local.ErrorMessage
import com.pelridor.abcpay.network.ProvideRetrofitGson
import com.pelridor.abcpay.utils.Log
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import lib.network.connectivity.check.NetworkChecker
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.net.SocketTimeoutException

class BusinessPresenter(context: Context) : BasePresenter<SearchBusinessMvpView>() {
    private val dataManager = DataManager(context)
    /**
     * Deferred until myApiService is first read, so the presenter can be constructed without
     * building the service.
     */
    private val apiServiceLazy: Lazy<ApiService> = lazy {
        ProvideRetrofitGson.provideApiService(context)
    }

    private val myApiService: ApiService
        get() {
            return apiServiceLazy.value
        }


    private fun showBusinesslsitSuccess(model: BusinesstypeModel?) {
        if (isViewAttached()) {
            getMvpView()?.let {
                it.showLoading(false)
                it.showSuccess(model!!)
            }

        }
    }

    /**
     * Called synchronously from searchTownshipModel, so the view gets the keyword back within the
     * same call, with loading turned off.
     */
    private fun showSuccessSearchTownship(filtertext: String) {
        if (isViewAttached()) {
            getMvpView()?.let {
                it.showLoading(false)
                it.showSuccessSearch(filtertext)
            }

        }
    }

    /**
     * Shared by every failure branch of getBusiness, including the offline one. It leaves the
     * loading state unchanged.
     */
    private fun showTownshiplistError(type: Int) {
        if (isViewAttached()) {
            getMvpView()?.let {
                it.showError(type)
            }

        }
    }

    fun getBusiness() {
        // When NetworkChecker.isOnline() is false, this method sends no request and reports eightValue.
        if (NetworkChecker.isOnline()) {
            myApiService.getBusinesstypelist().enqueue(object : Callback<String> {
                // The exception type picks the code. SocketTimeoutException gives fourValue,
                // HttpException gives flagOne, and anything else gives eightValue. For example, a
                // read timeout logs "time out error" and reports fourValue.
                override fun onFailure(call: Call<String>?, e: Throwable?) {
                    Log.print("mylog", "new error " + e!!.message)
                    try {
                        if (e is SocketTimeoutException) {
                            Log.print("mylog", "time out error")

                            showTownshiplistError(
                                AppConstants.fourValue
                            )
                        } else {

                            if (e is HttpException) {
                                Log.print("mylog", "server error")
                                showTownshiplistError(
                                    AppConstants.flagOne
                                )
                            } else {
                                Log.print("mylog", "unknow errror")
                                showTownshiplistError(
                                    AppConstants.eightValue
                                )

                            }
                        }
                    } catch (e1: Exception) {
                        // An exception thrown while reporting is printed rather than propagated
                        // out of the callback.
                        e1.printStackTrace()
                    }
                }


                override fun onResponse(call: Call<String>?, response: Response<String>?) {
                    if (response?.isSuccessful!!) {
                        // Decryption comes before parsing, and the decrypted text must form a JSON
                        // object for the JSONObject constructor to succeed before Gson maps it.
                        val myresult = Crypt().decrypt(response?.body().toString())
                        val jj = JSONObject(myresult)
                        val model = Gson().fromJson(jj.toString(), BusinesstypeModel::class.java)
                        showBusinesslsitSuccess(model)
                    } else {

                        // For non-2xx statuses, 404 and 500 both report eightValue. Any other
                        // status, for example 401 or 403, reports flagOne without reading the
                        // error body.
                        when (response.code()) {
                            404 -> showTownshiplistError(
                                AppConstants.eightValue
                            )
                            500 -> showTownshiplistError(
                                AppConstants.eightValue
                            )
                            else -> {
                                val gson = GsonBuilder().create()
                                var error: ErrorMessage = ErrorMessage()
                                try {
                                    showTownshiplistError(
                                        AppConstants.flagOne
                                    )
                                } catch (e: IOException) {
                                }

                            }
                        }

                    }


                }
            })
        } else {
            // Offline uses the same eightValue as an unrecognised transport failure, so the view
            // receives the same code for both cases.
            showTownshiplistError(
                AppConstants.eightValue
            )
        }
    }

    fun searchTownshipModel(keyword: String) {


        // No filtering happens here. The keyword is handed to the view unchanged, so any matching
        // is up to the view.
        showSuccessSearchTownship(keyword)
    }


}
