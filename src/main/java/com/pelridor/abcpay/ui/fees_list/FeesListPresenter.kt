/*
 * Loads the fees list for the attached view. loadFeeslist checks connectivity, then calls the API
 * with a bearer token read from Hawk storage. The response body is decrypted with Crypt, parsed as
 * a JSON object and mapped by Gson to a FeeslistModel for the view. Every outcome is passed to the
 * view through one of three private helpers, each of which hides the loading state first. Results
 * arrive later, on Retrofit's callback, so the view may be gone by then.
 */
package com.pelridor.abcpay.ui.fees_list

import android.content.Context
import com.pelridor.abcpay.App.AppConstants
import com.pelridor.abcpay.Crypt
import com.pelridor.abcpay.api.ApiService
import com.pelridor.abcpay.api.DataManager
import com.pelridor.abcpay.base.mvp.BasePresenter
import com.pelridor.abcpay.model.local.ErrorMessage
import com.pelridor.abcpay.model.local.FeeslistModel
import com.pelridor.abcpay.network.ProvideRetrofitGson
import com.pelridor.abcpay.utils.Log
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.orhanobut.hawk.Hawk
import lib.network.connectivity.check.NetworkChecker
import java.io.IOException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback

class FeesListPresenter (context: Context) : BasePresenter<FeesListMvpView>(){

    /**
     * Lazy, so the ApiService is built from the constructor context on first use, not when the
     * presenter is created.
     */
    private val myApiService: ApiService by lazy {
        ProvideRetrofitGson.provideApiService(context)
    }


    init {
        DataManager(context)
    }
    /***
     * FeeslistError
     */
    private fun showFeeslistError(errorCode: Int) {
        // Each helper drops the result when no view is attached, so a response arriving after
        // detachView reaches nothing.
        if (isViewAttached) {
            view?.apply {
                showLoading(false)
                showError(errorCode)
            }
        }
    }

    private fun showFeeslistSuccess(feeslistModel: FeeslistModel?) {
        if (isViewAttached) {
            view?.apply {
                showLoading(false)
                showSuccess(feeslistModel!!)
            }
        }
    }

    private fun showHttpError(msg: String?) {
        if (isViewAttached) {
            view?.apply {
                showLoading(false)
                showmsgError(msg!!)
            }
        }
    }
    fun loadFeeslist(){
        if (NetworkChecker.isOnline()) {
            // The token is read from Hawk on every call, so it picks up a token stored since the
            // last request.
            myApiService!!.callfeeslist("Bearer "+ Hawk.get<String>("qwerpo12")).enqueue(object : Callback<String> {
                override fun onFailure(call: Call<String>?, e: Throwable?) {
                    Log.error("mylog", "new error ${e!!.message}")
                    showFeeslistError(AppConstants.eightValue)
                }

                override fun onResponse(call: Call<String>?, response: retrofit2.Response<String>?) {
                    if (response?.isSuccessful!!) {
                        val data = Crypt().decrypt(response?.body().toString())
                        // Building a JSONObject throws JSONException unless the decrypted text is
                        // a JSON object. Its string form is then what Gson maps.
                        val jObject = JSONObject(data)
                        val gson = Gson()
                        var feeslistModel = gson.fromJson(jObject.toString(), FeeslistModel::class.java)

                        showFeeslistSuccess(feeslistModel)

                    } else {
                        // For a non-2xx code, 500 and 404 get fixed messages. Any other code reads
                        // the error body as an ErrorMessage and shows its error field.
                        when (response!!.code()) {
                            500 -> {
                               showHttpError("Internal Server Error")
                            }
                            404 -> {
                                showHttpError("Can't connect to our server.Please try again.")
                            }

                            else -> {
                                val gson = GsonBuilder().create()
                                var errorMessage = ErrorMessage()
                                try {
                                    errorMessage = gson.fromJson(response.errorBody()!!.string(), ErrorMessage::class.java)
                                    showHttpError(errorMessage.error)
                                } catch (e: IOException) {
                                    // the error body could not be read; report it as a failed request
                                    showFeeslistError(AppConstants.eightValue)
                                } catch (e: JsonSyntaxException) {
                                    // A malformed error body is reported with the same code as a
                                    // failed request, not as a message.
                                    showFeeslistError(AppConstants.eightValue)
                                }
                            }
                        }
                    }
                }
            })
        } else {
            // When offline, no request is sent and noneValue is reported in place of eightValue.
            showFeeslistError(AppConstants.noneValue)
        }
    }
}
