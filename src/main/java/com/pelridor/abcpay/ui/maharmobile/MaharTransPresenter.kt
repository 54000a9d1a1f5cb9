/*
 * Loads the transaction record list for the attached view. getMaharRecord first checks
 * connectivity, then enqueues a Retrofit call. The call's string body is decrypted with Crypt,
 * parsed as JSON and mapped by Gson into a MaharTransModel. Results go through dispatchSuccess and
 * failures go through dispatchError as AppConstants type codes, and both reach the view only while
 * it is attached.
 */
package com.pelridor.abcpay.ui.maharmobile

import android.content.Context

import com.pelridor.abcpay.App.AppConstants
import com.pelridor.abcpay.Crypt
import com.pelridor.abcpay.api.ApiService
import com.pelridor.abcpay.api.DataManager
import com.pelridor.abcpay.base.mvp.BasePresenter
import com.pelridor.abcpay.model.local.ErrorMessage
import com.pelridor.abcpay.model.local.MaharTransModel
import com.pelridor.abcpay.network.ProvideRetrofitGson
import com.pelridor.abcpay.utils.Log

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import lib.network.connectivity.check.NetworkChecker

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.io.IOException
import java.net.SocketTimeoutException

class MaharTransPresenter(context: Context):BasePresenter<MaharTransMvpView>(){

    /**
     * The service is built on first use, from the context passed to the constructor.
     */
    private val myApiService: ApiService by lazy { ProvideRetrofitGson.provideApiService(context) }

    init {
        DataManager(context)

    }

    fun getMaharRecord(){

        // When offline, no request is made and the view receives noneValue at once.
        if(NetworkChecker.isOnline()){

            val maharCall = myApiService.gethisrecordmahar()
            maharCall.enqueue(object : Callback<String> {
                override fun onFailure(call: Call<String>?, t: Throwable?) {
                    Log.debug("mylog", "new error ${t!!.message}")
                    // A timeout maps to fourValue; any other transport failure maps to eightValue.
                    if(t is SocketTimeoutException){
                        Log.debug("mylog","time out error")
                        dispatchError(AppConstants.fourValue)
                    }else {
                        Log.debug("mylog","unknow errror")
                        dispatchError(AppConstants.eightValue)
                    }
                }

                override fun onResponse(call: Call<String>?, response: Response<String>?) {

                   // isSuccessful is true for HTTP codes 200 to 299.
                   if(response?.isSuccessful!!){

                        val bodyString = response?.body()
                        val decryptedString = Crypt().decrypt(bodyString.toString())
                       // The decrypted text must be a JSON object, or the JSONObject constructor
                       // throws JSONException. The object is turned back into a string for Gson.
                       val rootJsonObject =JSONObject(decryptedString)
                       val gson = Gson()
                        val model = gson.fromJson(rootJsonObject.toString(),MaharTransModel::class.java)
                        dispatchSuccess(model)

                   }else{

                       val errorCode = response!!.code()

                       // Codes 404 and 500 both map to eightValue. Any other non-success code, for
                       // example 401, maps to flagOne.
                       when (errorCode) {
                           404 -> {

                               dispatchError(AppConstants.eightValue)
                           }
                           500 -> { //Internal server error
                               dispatchError(AppConstants.eightValue)
                           }
                           else -> {
                               GsonBuilder().create()
                               ErrorMessage()
                               try {
                                   dispatchError(AppConstants.flagOne)
                               } catch (e: IOException) {
                               }
                           }
                       }

                   }

                }



            })

        }else{
            dispatchError(AppConstants.noneValue)
        }

    }

    private fun dispatchSuccess(model:MaharTransModel?){
        // The view may have detached while the call was in flight, so nothing is delivered unless
        // it is still attached.
        if(isViewAttached()){

            val mvpView = getMvpView()

            if(mvpView!=null){
                // The loading animation is hidden before the model is handed over.
                mvpView.showLoading(false)
                mvpView.showSuccess(model!!)
            }
        }
    }

    private fun dispatchError(type:Int){
        if(isViewAttached()){
            val mvpView = getMvpView()
            if(mvpView !=null){
                // Hiding the animation on this path is left to the view's showError.
                mvpView.showError(type)
            }
        }
    }

}
