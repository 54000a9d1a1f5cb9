/*
 * Loads two lists from the API, a bank list and a pay-app list, and reports each result to the
 * attached BankListMvpView. Both public methods follow the same path: check connectivity, enqueue
 * an authorised call, decrypt the body with Crypt, then parse it through JSONObject and Gson into
 * a BankListModel. A non-success HTTP response is parsed from its error body into an ErrorMessage,
 * and a transport failure is reduced to an AppConstants code. The private show helpers are the
 * only route to the view, and each of them checks isViewAttached first.
 */
package com.pelridor.abcpay.ui.bank_info

import android.content.Context

import com.pelridor.abcpay.App.AppConstants
import com.pelridor.abcpay.Crypt
import com.pelridor.abcpay.api.ApiService
import com.pelridor.abcpay.api.DataManager
import com.pelridor.abcpay.base.mvp.BasePresenter
import com.pelridor.abcpay.model.local.BankListModel
import com.pelridor.abcpay.model.local.ErrorMessage
import com.pelridor.abcpay.network.ProvideRetrofitGson
import com.pelridor.abcpay.utils.Log

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import lib.network.connectivity.check.NetworkChecker
import com.orhanobut.hawk.Hawk

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.io.IOException
import java.net.SocketTimeoutException

class BankListPresenter(context: Context) : BasePresenter<BankListMvpView>() {

    private var dataManager = DataManager(context)

    /**
     * The Retrofit service is built on first use through myApiService, so creating the presenter
     * does not create it.
     */
    private val myApiServiceDelegate: Lazy<ApiService> = lazy { ProvideRetrofitGson.provideApiService(context) }

    private val myApiService: ApiService get() = myApiServiceDelegate.value


    /**
     * Requests the bank list asynchronously and returns at once; the outcome reaches the view
     * later through the show helpers.
     */
    fun getBankinfolist() {
        // When offline, no request is made and the view gets noneValue straight away.
        if (NetworkChecker.isOnline()) {

            // The token is read from Hawk under "qwerpo12" and sent with a "Bearer " prefix.
            val myCall = myApiService.callbankinfo("Bearer " + Hawk.get("qwerpo12"))

            // The callbacks can run after the screen is gone, which is why every show helper
            // checks isViewAttached.
            myCall.enqueue(object : Callback<String> {
                override fun onResponse(call: Call<String>?, response: Response<String>?) {

                    if (response!!.isSuccessful) {
                        // The decrypted text must be a JSON object, or the JSONObject constructor
                        // throws here.
                        val encryptedstring = Crypt().decrypt(response.body().toString())
                        val bankinfolist = JSONObject(encryptedstring)
                        val model = Gson().fromJson<BankListModel>(bankinfolist.toString(), BankListModel::class.java)
                        showBanklsitSuccess(model)

                    } else {
                        val statusCode = response.code()
                        var gson: Gson? = null
                        var errorMessage: ErrorMessage? = null
                        gson = GsonBuilder().create()
                        errorMessage = ErrorMessage()
                        try {
                            val responseBody = response.errorBody()
                            // On an HTTP error, the server's error text is shown. Only an
                            // IOException from reading the body falls back to eightValue here.
                            errorMessage = gson.fromJson(responseBody!!.string(), ErrorMessage::class.java!!)
                            showHttpError(errorMessage.error)
                        } catch (e: IOException) {
                            showBanklistError(AppConstants.eightValue)
                        }
                    }
                }

                // onFailure means no HTTP response arrived. A timeout maps to fourValue, and any
                // other failure maps to eightValue.
                override fun onFailure(call: Call<String>?, e: Throwable?) {
                    Log.error("mylog", "new error " + e!!.message)
                    try {
                        if (e is SocketTimeoutException) {
                            Log.error("mylog", "time out error")
                            showBanklistError(AppConstants.fourValue)
                        } else {
                            Log.error("mylog", "unknow errror")
                            showBanklistError(AppConstants.eightValue)
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }


            })

        } else {
            showBanklistError(AppConstants.noneValue)
        }

    }


    /**
     * Same flow as getBankinfolist but calls callpaybankinfo, and it delivers through the same
     * success helper.
     */
    fun getPayAppinfolist() {
        if (NetworkChecker.isOnline()) {

            val myCall = myApiService.callpaybankinfo("Bearer " + Hawk.get("qwerpo12"))

            myCall.enqueue(object : Callback<String> {
                override fun onResponse(call: Call<String>?, response: Response<String>?) {

                    if (response!!.isSuccessful) {
                        val encryptedstring = Crypt().decrypt(response.body().toString())
                        val paybankinfo = JSONObject(encryptedstring)
                        // Logs the decrypted payload before parsing.
                        Log.info("mylog", "pay app info "+paybankinfo)
                        val model = Gson().fromJson<BankListModel>(paybankinfo.toString(), BankListModel::class.java)
                        showBanklsitSuccess(model)

                    } else {
                        val statusCode = response.code()
                        var gson: Gson? = null
                        var errorMessage: ErrorMessage? = null
                        gson = GsonBuilder().create()
                        errorMessage = ErrorMessage()
                        try {
                            val responseBody = response.errorBody()
                            errorMessage = gson.fromJson(responseBody!!.string(), ErrorMessage::class.java!!)
                            showHttpError(errorMessage.error)
                        } catch (e: Exception) {
                            showBanklistError(AppConstants.eightValue)
                        }
                    }
                }

                override fun onFailure(call: Call<String>?, e: Throwable?) {
                    Log.error("mylog", "new error " + e!!.message)
                    try {
                        if (e is SocketTimeoutException) {
                            Log.error("mylog", "time out error")
                            showBanklistError(AppConstants.fourValue)
                        } else {
                            Log.error("mylog", "unknow errror")
                            showBanklistError(AppConstants.eightValue)
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }


            })

        } else {
            showBanklistError(AppConstants.noneValue)
        }

    }


    /**
     * Passes a numeric error code to the view. It does not call showLoading(false), unlike the
     * success path.
     */
    private fun showBanklistError(type: Int) {
        if (isViewAttached) {
            view?.showError(type)
        }
    }

    /**
     * Hides loading before handing over the model. The model must be non-null because of the !!.
     */
    private fun showBanklsitSuccess(model: BankListModel?) {
        if (isViewAttached) {
            view?.showLoading(false)
            view?.showSuccess(model!!)
        }
    }

    /**
     * Requires ErrorMessage.error to be non-null, because of the !!.
     */
    private fun showHttpError(error: String?) {
        if (isViewAttached) {
            view?.showmsgError(error!!)
        }
    }
}
