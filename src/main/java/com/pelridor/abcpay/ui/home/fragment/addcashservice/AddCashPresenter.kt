/*
 * Fetches add-cash data for the view. addCashService checks connectivity, then sends an
 * asynchronous request with a bearer token read from Hawk, and passes the outcome to one of three
 * private helpers. A successful body is decrypted with Crypt, run through JSONObject and mapped by
 * Gson to AddCashModel. An HTTP error has its body parsed into ErrorMessage, while a transport
 * failure or being offline becomes an integer error code. Every helper reaches the view only while
 * isViewAttached holds, because the callback can arrive after the view has gone.
 */
package com.pelridor.abcpay.ui.home.fragment.addcashservice

import android.content.Context
import com.pelridor.abcpay.App.AppConstants
import com.pelridor.abcpay.Crypt
import com.pelridor.abcpay.api.ApiService
import com.pelridor.abcpay.api.DataManager
import com.pelridor.abcpay.base.mvp.BasePresenter
import com.pelridor.abcpay.model.local.AddCashModel
import com.pelridor.abcpay.model.local.ErrorMessage
import com.pelridor.abcpay.network.ProvideRetrofitGson
import com.pelridor.abcpay.utils.Log
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import lib.network.connectivity.check.NetworkChecker
import com.orhanobut.hawk.Hawk
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.net.SocketTimeoutException
import org.json.JSONObject

class AddCashPresenter(context: Context):BasePresenter<AddCashMvpView>() {
    private val dataManager = DataManager(context)
    /**
     * The API service is built on first use, so a presenter that never calls addCashService never
     * builds one.
     */
    private val apiServiceLazy = lazy {
        ProvideRetrofitGson.provideApiService(context)
    }
    private val myApiService: ApiService? get() = apiServiceLazy.value

    fun addCashService() {
        if (NetworkChecker.isOnline()) {


            val call: Call<String> = myApiService!!.calladdcards(
                "Bearer " + Hawk.get("qwerpo12"))

            call.enqueue(object :Callback<String>
            {
                override fun onFailure(call: Call<String>, t: Throwable) {
                    Log.e("mylog","new error "+t.message);
                    // A timeout maps to AppConstants.fourValue and any other failure maps to
                    // eightValue, so the view can tell the two apart.
                    if(t is SocketTimeoutException)
                    {
                        Log.e("mylog","time out error");
                        showAddCashListError(
                            AppConstants.fourValue
                        )
                    }
                    else
                    {
                        Log.e("mylog","unknow errror");
                        showAddCashListError(
                            AppConstants.eightValue
                        )
                    }


                }

                override fun onResponse(call: Call<String>, response: Response<String>) {

                    if (response?.isSuccessful == true)
                    {

                        // The response body arrives encrypted
                        val c: Crypt = Crypt()
                        val decresponse = c.decrypt(response.body().toString())
                        // The decrypted text passes through JSONObject before Gson, so plaintext
                        // that is not JSON throws here and never reaches the model mapping.
                        val obj2 = JSONObject(decresponse.toString())

                        val result = Gson().fromJson(obj2.toString(), AddCashModel::class.java);
                        showAddCashListSuccess(result)
                    }
                    else {


                        val statusCode = response.code()



                        val gson = GsonBuilder().create()
                        val gErrMessage = ErrorMessage()
                        try {
                            // string() reads the error body once. A body that cannot be read or
                            // parsed leaves the view without any callback.
                            val errMesage: ErrorMessage = gson.fromJson(
                                response.errorBody()!!.string(),
                                gErrMessage.javaClass
                            )


                            showHttpError(errMesage.error)

                        }
                        catch (e: Exception) {

                        }


                    }
                }
            })
        }
        else
        {
            // When offline no request is made and noneValue goes straight to the view.
            showAddCashListError(AppConstants.noneValue)
        }
    }

    private fun showAddCashListError(errorCode: Int) {
        if (isViewAttached) {
            view()?.showError(errorCode)
        }
    }

    /**
     * This is the only helper in this presenter that turns the loading indicator off. The two
     * error helpers leave it as the view set it.
     */
    private fun showAddCashListSuccess(model:AddCashModel?) {
        if (isViewAttached) {
            view()?.showLoading(false)
            view()?.showSuccess(model!!)
        }
    }


    private fun showHttpError(msg:String?) {
        if (isViewAttached) {
            // msg!! throws if the parsed ErrorMessage has no error text. It is called inside the
            // try in onResponse, so that exception is caught there.
            view()?.showMsgError(msg!!)
        }
    }

}
