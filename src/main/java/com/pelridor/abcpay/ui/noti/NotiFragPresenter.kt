package com.pelridor.abcpay.ui.noti

import android.content.Context
import com.pelridor.abcpay.App.AppConstants
import com.pelridor.abcpay.Crypt
import com.pelridor.abcpay.api.ApiService
import com.pelridor.abcpay.api.DataManager
import com.pelridor.abcpay.base.mvp.BasePresenter
import com.pelridor.abcpay.model.local.ErrorMessage
import com.pelridor.abcpay.model.local.NotiDetail
import com.pelridor.abcpay.model.local.NotiModel
import com.pelridor.abcpay.model.local.TypeCount
import com.pelridor.abcpay.network.ProvideRetrofitGson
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

class NotiFragPresenter(context: Context) : BasePresenter<NotiFragMvpView>() {

    private var dataManager: DataManager = DataManager(context)

    private val myApiService: ApiService by lazy {
        ProvideRetrofitGson.provideApiService(context)
    }

    /**
     * Touches the view only while it is attached, because the response can arrive after the view
     * has gone. The decoded count must be present, or the non-null assertion throws.
     */
    private fun showCount(count_value: TypeCount) {
        if (isViewAttached) {
            getView()?.setLoading(false)
            getView()?.showCount(count_value.count!!)
        }
    }

    private fun showNoti(noti: NotiModel?) {
        if (isViewAttached) {
            getView()?.setLoading(false)
            getView()?.showNoti(noti!!)
        }
    }

    /**
     * Unlike the show methods, this leaves the loading state as it is.
     */
    private fun showError(flag: Int) {
        if (isViewAttached)
            getView()?.showError(flag)
    }

    /**
     * No request is sent when NetworkChecker.isOnline() is false, and the view gets noneValue instead. A network
     * failure reports eightValue and an unsuccessful status reports flagOne.
     */
    fun getNoti(typeid: String) {
        if (NetworkChecker.isOnline()) {
            myApiService.getnotilist("Bearer " + Hawk.get("qwerpo12", ""), typeid).enqueue(object : Callback<String> {
                override fun onFailure(call: Call<String>, t: Throwable) {
                    Log.e("mylog", "new error " + t.message)
                    showError(AppConstants.eightValue)
                }

                override fun onResponse(call: Call<String>, response: Response<String>) {
                    if (response.isSuccessful) {
                        // A null body is templated into the text "null" before decryption. The
                        // decrypted text must be a JSON object, or JSONObject throws
                        // JSONException. It is serialised back to a string only so Gson can map
                        // it.
                        val decrypted_text = Crypt().decrypt("${response.body()}")
                        val jsonObject = JSONObject(decrypted_text)
                        val noti = Gson().fromJson(jsonObject.toString(), NotiModel::class.java)
                        showNoti(noti)
                    } else {
                        // The error body is never read on this path, so every unsuccessful status
                        // maps to flagOne.
                        val errorCode = response.code()
                        val gson = GsonBuilder().create()
                        val error: ErrorMessage?
                        error = ErrorMessage()

                        try {
                            showError(AppConstants.flagOne)
                        } catch (e: IOException) {
                        }
                    }
                }
            })
        } else {
            showError(AppConstants.noneValue)
        }
    }

    /**
     * Unlike getNoti, nothing reaches the view when NetworkChecker.isOnline() is false, when the call fails or when
     * the status is unsuccessful. Only a successful response calls showNotiDetail.
     */
    fun getNotiDetail(noti_id: String) {
        if (NetworkChecker.isOnline()) {
            myApiService.getnotidetail("Bearer " + Hawk.get("qwerpo12", ""), noti_id).enqueue(object : Callback<String> {
                override fun onFailure(call: Call<String>, t: Throwable) {
                    Log.e("mylog", "new error " + t.message)
                }

                override fun onResponse(call: Call<String>, response: Response<String>) {
                    if (response.isSuccessful) {
                        val decrypted_text = Crypt().decrypt("${response.body()}")
                        val jsonObject = JSONObject(decrypted_text)
                        val noti = Gson().fromJson(jsonObject.toString(), NotiDetail::class.java)

                        if (isViewAttached)
                            getView()!!.showNotiDetail()
                    } else {
                        val errorCode = response.code()
                        val gson = GsonBuilder().create()
                        var error: ErrorMessage
                        error = ErrorMessage()

                        try {
                            // An IOException from reading the body or a body Gson cannot parse is
                            // caught, and error then keeps the empty ErrorMessage().
                            error = gson.fromJson(response.errorBody()!!.string(), ErrorMessage::class.java)
                        } catch (e: IOException) {
                            // the error body could not be read
                        } catch (e: JsonParseException) {
                            // the error body is not JSON
                        }
                    }
                }
            })
        }
    }

    /**
     * A network failure reports eightValue. flagOne is shown only after the error body has been
     * read and parsed, so an unreadable body shows no error. Nothing is sent when NetworkChecker.isOnline() is false.
     */
    fun getNoticount(typeid: String) {
        if (NetworkChecker.isOnline()) {
            myApiService.NotiTypeCount("Bearer " + Hawk.get("qwerpo12", ""), typeid).enqueue(object : Callback<String> {
                override fun onFailure(call: Call<String>, t: Throwable) {
                    Log.e("mylog", "new error " + t.message)
                    showError(AppConstants.eightValue)
                }

                override fun onResponse(call: Call<String>, response: Response<String>) {
                    if (response.isSuccessful) {
                        val decrypted_text = Crypt().decrypt("${response.body()}")
                        val jsonObject = JSONObject(decrypted_text)
                        val count = Gson().fromJson(jsonObject.toString(), TypeCount::class.java)
                        showCount(count)
                    } else {
                        val errorCode = response.code()
                        val gson = GsonBuilder().create()
                        var error: ErrorMessage
                        error = ErrorMessage()

                        try {
                            error = gson.fromJson(response.errorBody()!!.string(), ErrorMessage::class.java)
                            showError(AppConstants.flagOne)
                        } catch (e: IOException) {
                            // the error body could not be read
                        } catch (e: JsonParseException) {
                            // the error body is not JSON
                        }
                    }
                }
            })
        }
    }

}
