/*
 * Loads one notification's detail for a NotiDetailMvpView. When online, it sends the token stored
 * in Hawk and the id through Retrofit, decrypts the string body with Crypt, and parses the
 * resulting JSON with Gson into NotiDetail. The view then hides its loading state and shows the
 * result. Being offline, a transport failure and a non-success response each go through
 * showNotiDetailError with their own AppConstants type. Results are dropped when no view is
 * attached.
 */
package com.pelridor.abcpay.ui.noti

import android.content.Context
import com.pelridor.abcpay.App.AppConstants
import com.pelridor.abcpay.Crypt
import com.pelridor.abcpay.api.ApiService
import com.pelridor.abcpay.api.DataManager
import com.pelridor.abcpay.base.mvp.BasePresenter
import com.pelridor.abcpay.model.local.ErrorMessage
import com.pelridor.abcpay.model.local.NotiDetail
import com.pelridor.abcpay.network.ProvideRetrofitGson
import com.pelridor.abcpay.utils.Log
import lib.network.connectivity.check.NetworkChecker
import com.orhanobut.hawk.Hawk
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class NotiDetailPresenter(context: Context) :
    BasePresenter<NotiDetailMvpView>() {

    /**
     * The lazy delegate builds the Retrofit service on the first request, not when the presenter
     * is constructed.
     */
    private val myApiService: ApiService by lazy { ProvideRetrofitGson.provideApiService(context) }
    private val dataManager: DataManager = com.pelridor.abcpay.api.DataManager(context)


    fun getNotiDetail(
        noti_id: String
    ) {

        if (NetworkChecker.isOnline()) {
            val myToken: String? = Hawk.get("qwerpo12")

            // Sends the request with a Bearer authorization header. The callbacks below run when
            // the call completes.
            myApiService.getnotidetail("Bearer $myToken", noti_id)
                .enqueue(object : Callback<String> {
                    // A network or transport failure is reported as eightValue.
                    override fun onFailure(call: Call<String>, t: Throwable) {

                        Log.error("mylog","new error "+t.message)
                        showNotiDetailError(AppConstants.eightValue)
                    }

                    override fun onResponse(call: Call<String>, response: Response<String>?) {

                        // The !! throws if Retrofit passes a null response.
                        val reg = response?.isSuccessful!!
                        if (reg) {

                            val getCrypt = Crypt()
                            // The body is encrypted text. If the decrypted string is not a JSON
                            // object, JSONObject throws JSONException, which is not caught here.
                            val getDecryptKey = getCrypt.decrypt(response?.body().toString())

                            val responseData: JSONObject = JSONObject(getDecryptKey)

                            Log.debug("mylog","ndetail success "+responseData)

                            val mapOut = com.google.gson.Gson()
                            // The JSONObject is turned back into a string so that Gson can map it
                            // onto NotiDetail.
                            val success = mapOut.fromJson(
                                responseData.toString(),
                                NotiDetail::class.java
                            )


                            // The view may have detached while the request was running.
                            if (isViewAttached()) {

                                mvpView!!.showLoading(false)
                                mvpView!!.showNotiDetail(success)

                            }

                        } else {

                            // With only an else branch, every non-success code is reported as
                            // flagOne.
                            when (response?.code()) {
                                else -> {
                                    val gsonBuilder = com.google.gson.GsonBuilder()
                                    val gson = gsonBuilder.create()
                                    val mError = ErrorMessage()
                                    try {

                                        showNotiDetailError(AppConstants.flagOne)

                                    } catch (e: IOException) {

                                    }
                                }
                            }
                        }
                    }

                })
        } else {
            // When offline, the error is reported as noneValue and no request is made.
            showNotiDetailError(AppConstants.noneValue)
        }

    }



    /**
     * Hides the loading state and shows the error type only while a view is attached.
     */
    private fun showNotiDetailError(type: Int) {
        if (isViewAttached()) {
            mvpView?.showLoading(false)
            mvpView?.showError(type)
        }
    }
}
