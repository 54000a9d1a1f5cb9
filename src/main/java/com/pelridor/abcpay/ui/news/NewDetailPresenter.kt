/*
 * Fetches one news item for a NewDetailMvp view. getNotiDetail checks connectivity, then queues
 * callnotidetail on a Retrofit ApiService. On success it decrypts the body with Crypt and parses
 * it into NewDetailModel with Gson. Results go to the view only while one is attached: success
 * hides loading and passes the model, and failures hide loading and pass an AppConstants error
 * code.
 */
package com.pelridor.abcpay.ui.news

import android.content.Context

import com.pelridor.abcpay.App.AppConstants
import com.pelridor.abcpay.Crypt
import com.pelridor.abcpay.api.ApiService
import com.pelridor.abcpay.api.DataManager
import com.pelridor.abcpay.base.mvp.BasePresenter
import com.pelridor.abcpay.model.local.ErrorMessage
import com.pelridor.abcpay.model.local.NewDetailModel
import com.pelridor.abcpay.network.ProvideRetrofitGson
import com.pelridor.abcpay.utils.Log
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import lib.network.connectivity.check.NetworkChecker


import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NewDetailPresenter(context: Context): BasePresenter<NewDetailMvp>(){
    private var dataManager: DataManager = DataManager(context)
    /**
     * Built lazily, so the Retrofit service is created on the first request and reused for later
     * ones.
     */
    private val myApiService: ApiService by lazy {
        ProvideRetrofitGson.provideApiService(context)
    }
    /**
     * Every error path goes through here. Nothing happens if the view has detached before the
     * callback arrives.
     */
    private fun showNotiDetailError(type: Int) {
        if (isViewAttached) {
            view!!.showLoading(false)
            view!!.showError(type)
        }
    }


    fun getNotiDetail(noti_id: String) {

        // When NetworkChecker.isOnline() is false no request is made, and noneValue is reported immediately.
        if (NetworkChecker.isOnline()) {
            myApiService.callnotidetail(noti_id).enqueue(object : Callback<String> {

                // Called when no HTTP response was received, and it reports eightValue.
                override fun onFailure(call: Call<String>, t: Throwable) {
                    Log.e("mylog", "new error " + t.message)
                    showNotiDetailError(AppConstants.eightValue)
                }

                override fun onResponse(call: Call<String>, response: Response<String>) {
                    if (response.isSuccessful) {
                        val newDetailModel: NewDetailModel
                        try {
                            // The string template turns a null body into the text "null" before
                            // decryption.
                            var deencrypt =  Crypt().decrypt("${response.body()}")

                            // Passing the text through JSONObject requires the decrypted result to
                            // be a JSON object. Anything else throws and is reported as flagOne.
                            val responseObject = JSONObject(deencrypt)
                            val modelObjectStr = responseObject.toString()
                            newDetailModel = Gson().fromJson(
                                modelObjectStr,
                                NewDetailModel::class.java)
                        } catch (e: Exception) {
                            showNotiDetailError(AppConstants.flagOne)
                            // Returning here keeps the success code below from running with an
                            // unassigned model.
                            return
                        }
                        if (isViewAttached) {
                            view!!.showLoading(false)
                            view!!.setNoti(newDetailModel)
                        }

                    } else {
                        // For a non-success status, flagOne is shown only after the error body
                        // parses into ErrorMessage. If reading or parsing throws, the exception is
                        // caught and the view receives no callback.
                        val errorCode:Int = response.code()
                        val gson = GsonBuilder().create()
                        var mError = ErrorMessage()
                        try {
                            mError = gson.fromJson(response.errorBody()!!.string(), ErrorMessage::class.java)

                            showNotiDetailError(AppConstants.flagOne)
                        } catch (e: Exception) {
                        }

                    }
                }
            })

        } else {
            showNotiDetailError(AppConstants.noneValue)
        }
    }

}
