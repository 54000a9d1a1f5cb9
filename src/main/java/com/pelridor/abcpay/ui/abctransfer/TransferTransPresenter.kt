/*
 * Loads the transfer records for TransferTransDialog and reports the result to the attached view.
 * The code checks connectivity and then sends an asynchronous request. The string body is
 * decrypted with Crypt, checked as JSON and mapped by Gson into TransferTransModel. Each outcome
 * ends in either showSuccess or showError with an AppConstants code. Timeouts, other failures,
 * unparsable JSON, 500 or 404, and the remaining HTTP errors each pick their own code. Results
 * that arrive after the view detaches are dropped.
 */
package com.pelridor.abcpay.ui.abctransfer

import android.content.Context

import com.pelridor.abcpay.App.AppConstants
import com.pelridor.abcpay.Crypt
import com.pelridor.abcpay.base.mvp.BasePresenter
import com.pelridor.abcpay.model.local.ErrorMessage
import com.pelridor.abcpay.model.local.TransferTransModel
import com.pelridor.abcpay.network.ProvideRetrofitGson
import com.pelridor.abcpay.utils.Log

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import lib.network.connectivity.check.NetworkChecker

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.io.IOException
import java.net.SocketTimeoutException

class TransferTransPresenter(context: Context) : BasePresenter<TransferTransMvpView>() {
    /**
     * The lazy delegate creates the API service on the first request, not when the presenter is
     * constructed, and keeps the context for that call.
     */
    private val myApiService by lazy {
        ProvideRetrofitGson.provideApiService(context)
    }

    fun getTransferRecord() {
        // When NetworkChecker.isOnline() is false, no request is sent and the view gets noneValue at once.
        if (NetworkChecker.isOnline()) {
            // enqueue returns at once, and one of the two methods below reports the result later.
            myApiService.gethisrecordtransfer().enqueue(object : Callback<String> {
                override fun onFailure(call: Call<String>?, e: Throwable?) {
                    Log.debug("mylog", "new error ${e!!.message}")
                    // Only SocketTimeoutException maps to fourValue; any other Throwable, such as
                    // a refused connection, maps to eightValue.
                    when (e) {
                        is SocketTimeoutException -> {
                            Log.debug("mylog", "time out error")
                            showTransferRecordlistError(AppConstants.fourValue)
                        }
                        else -> {
                            Log.debug("mylog", "unknow errror")
                            showTransferRecordlistError(AppConstants.eightValue)
                        }
                    }
                }

                override fun onResponse(call: Call<String>?, response: Response<String>?) {
                    when {
                        response?.isSuccessful!! -> {
                            // The body is decrypted before parsing; building the JSONObject throws
                            // JSONException if the decrypted text is not a JSON object, and that
                            // case maps to eightValue below.
                            var y = Crypt().decrypt(response?.body().toString())
                            try {
                                val obj = JSONObject(y)
                                var data = Gson().fromJson<TransferTransModel>(obj.toString(), TransferTransModel::class.java)
                                showTransferRecordlistSuccess(data)
                            } catch (e: JSONException) {
                                showTransferRecordlistError(AppConstants.eightValue)
                            }
                        }
                        else -> when (response.code()) {
                            500 -> showTransferRecordlistError(AppConstants.eightValue)
                            404 -> showTransferRecordlistError(AppConstants.eightValue)
                            else -> {
                                val gson = GsonBuilder().create()
                                val errorMsgModel = ErrorMessage()
                                try {
                                    showTransferRecordlistError(AppConstants.flagOne)
                                } catch (e: IOException) {
                                }

                            }
                        }

                    }
                }

            })
        } else
            showTransferRecordlistError(AppConstants.noneValue)
    }

    /**
     * The attachment check means that a response arriving after the dialog detaches touches no
     * views.
     */
    private fun showTransferRecordlistError(type: Int) {
        if (isViewAttached()) {
            getView()?.showError(type)
        }
    }

    /**
     * The spinner is hidden here before the model is handed over; on the error path, the dialog's
     * showErrorLayout hides it instead.
     */
    private fun showTransferRecordlistSuccess(model: TransferTransModel?) {
        if (isViewAttached()) {
            getView()?.let {
                it.showLoading(false)
                it.showSuccess(model!!)
            }
        }
    }
}
