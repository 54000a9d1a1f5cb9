/*
 * Fetches the add-cash store list from the server and reports the outcome to an AddCashMvpView.
 * addstoreservice sends an authorised request, and its callback handles the result in one of two
 * ways: it decrypts the body with Crypt, parses it into AddCashModel and passes it to the view, or
 * it turns the failure into an error code or a server message. Every result goes through one of
 * the three private show methods. Each of them calls the view only while isViewAttached() holds,
 * so a callback that arrives after detach has no effect.
 */
package com.pelridor.abcpay.ui

import android.content.Context

import com.pelridor.abcpay.App.AppConstants
import com.pelridor.abcpay.Crypt
import com.pelridor.abcpay.api.ApiService
import com.pelridor.abcpay.api.DataManager
import com.pelridor.abcpay.base.mvp.BasePresenter
import com.pelridor.abcpay.model.local.AddCashModel
import com.pelridor.abcpay.model.local.ErrorMessage
import com.pelridor.abcpay.network.ProvideRetrofitGson
import com.pelridor.abcpay.ui.home.fragment.addcashservice.AddCashMvpView
import com.pelridor.abcpay.utils.Log

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException

import lib.network.connectivity.check.NetworkChecker
import com.orhanobut.hawk.Hawk

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.io.IOException
import java.net.SocketTimeoutException

class ABCStrorePresenter(context: Context) : BasePresenter<AddCashMvpView>() {

    /**
     * The service is built on first use, so Retrofit setup happens on the first online call to
     * addstoreservice rather than in the constructor.
     */
    private val myApiService: ApiService by lazy {
        ProvideRetrofitGson.provideApiService(context)
    }

    init {
        val dataManager = DataManager(context)
    }

    fun addstoreservice() {
        // When NetworkChecker.isOnline() is false no request is made and the view gets AppConstants.noneValue instead.
        if (NetworkChecker.isOnline()) {
            // The header value is "Bearer " followed by the string Hawk holds under this key.
            val accessToken = "Bearer " + Hawk.get<String>("qwerpo12")
            myApiService.calladdstroeservice( accessToken).enqueue(object : retrofit2.Callback<String> {
                override fun onFailure(call: Call<String>, t: Throwable) {
                    Log.error("mylog", "new error ${t.message}")
                    // A timeout is kept apart from every other transport failure: the view gets
                    // AppConstants.fourValue for a timeout and eightValue for anything else.
                    if (t is SocketTimeoutException) {
                        Log.error("mylog","time out error")
                        showAddCashlistError(AppConstants.fourValue)
                    } else {
                        Log.error("mylog","unknow errror")
                        showAddCashlistError(AppConstants.eightValue)
                    }

                }

                override fun onResponse(call: Call<String>, response: Response<String>) {
                    if (response.isSuccessful) {
                        val crypt = Crypt()
                        // Only successful responses reach this branch. The body is decrypted
                        // before JSON parsing, and the resulting JSONObject is turned back into a
                        // string for Gson.
                        val jsonrsp = crypt.decrypt("${response.body()}")

                        val obj = JSONObject(jsonrsp)

                        Log.info("mylog", "store list $obj")
                        val gson = Gson()
                        val signUpModel = gson.fromJson<AddCashModel>(obj.toString(), AddCashModel::class.java)
                        showAddCashlsitSuccess(signUpModel)
                    } else {
                        val statusCode = response.code()
                        val gson = GsonBuilder().create()
                        var mError = ErrorMessage()
                        try {
                            // Only the error field of the parsed ErrorMessage is shown. If reading
                            // throws IOException or parsing throws JsonParseException, no view
                            // method is called for this response.
                            mError = gson.fromJson(response.errorBody()!!.string(), ErrorMessage::class.java)
                            showHttpError(mError.error)
                        } catch (e: IOException) {

                        } catch (e: JsonParseException) {
                            Log.error("mylog", "error body not parsed ${e.message}")
                        }

                    }

                }
            })

        } else {

            showAddCashlistError(AppConstants.noneValue)
        }
    }


    /**
     * =======================================
     * Show add cash list
     */

    private fun showAddCashlsitSuccess(success: AddCashModel?) {
        if (isViewAttached()) {
            // This is the only path in this class that calls showLoading(false), and it does so
            // before the model is delivered.
            view?.let {
                it.showLoading(false)
                it.showSuccess(success!!)
            }
        }
    }

    /**
     * type is one of the AppConstants codes: noneValue when offline, fourValue for a timeout and
     * eightValue for any other failure.
     */
    private fun showAddCashlistError(type: Int) {
        if (isViewAttached()) {
            view?.showError(type)
        }
    }




    /**
     * ================================
     * Show HTTP error
     */
    private fun showHttpError(mesage: String?) {
        if (isViewAttached()) {
            view?.showMsgError(mesage!!)
        }
    }
}
