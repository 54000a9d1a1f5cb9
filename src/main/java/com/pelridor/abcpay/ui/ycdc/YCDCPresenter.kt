/*
 * Sends four kinds of bill lookup to a payment backend and passes each result to an attached
 * YCDCMVP view. Each public method builds a small JSON body, sends it as text/plain through a
 * lazily created ApiService, and enqueues the call. On success the body text is decrypted with
 * Crypt, parsed as a JSON object, mapped by Gson to a model and handed to a private show helper.
 * On a non-2xx reply the error body is read as an ErrorMessage and its error text goes to the
 * view; if that read or parse throws, the view gets the HTTP status code instead.
 */
package com.pelridor.abcpay.ui.ycdc

import android.content.Context

import com.pelridor.abcpay.App.AppConstants
import com.pelridor.abcpay.Crypt
import com.pelridor.abcpay.api.ApiService
import com.pelridor.abcpay.base.mvp.BasePresenter
import com.pelridor.abcpay.model.local.BillidModel
import com.pelridor.abcpay.model.local.ErrorMessage
import com.pelridor.abcpay.model.local.PayerIDModel
import com.pelridor.abcpay.model.local.YCDCBillIDProcess
import com.pelridor.abcpay.model.local.YCDCPayerIDProcress
import com.pelridor.abcpay.network.ProvideRetrofitGson

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException

import lib.network.connectivity.check.NetworkChecker

import java.io.IOException

import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class YCDCPresenter(context : Context) : BasePresenter<YCDCMVP>() {

    /**
     * Built on first use from the constructor's Context, so creating the presenter does no network
     * setup, and one instance serves all four requests.
     */
    private val myApiService: ApiService by lazy { ProvideRetrofitGson.provideApiService(context) }

    /**
     * Show helpers follow one pattern: when the view is detached the result is dropped silently,
     * otherwise loading is cleared before data is delivered. A null model throws
     * NullPointerException at the assertion.
     */
    private fun showBillid(billidModel: BillidModel?){
        if (isViewAttached()){
                view?.let {
                    it.setLoading(false)
                    it.showBillid(billidModel!!)
                }
        }
    }

    /**
     * Delivers the tax-payer bill list fetched by getPayeridBillList.
     */
    private fun showPayerIdBill(payerIDModel: PayerIDModel?){
        if (isViewAttached()){
                view?.let {
                    it.setLoading(false)
                    it.showPayerIdBill(payerIDModel!!)
                }
        }
    }

    /**
     * Receives either an HTTP status code or one of the AppConstants values, so the view must tell
     * these apart by value.
     */
    private fun showError(statuscode : Int) {
        if (isViewAttached()) {
            view?.let {
                it.setLoading(false)
                it.showError(statuscode)
            }
        }
    }

    /**
     * Called from inside the callers' try blocks, so a NullPointerException from a null error
     * text, thrown after setLoading(false), reaches the caller's catch clauses.
     */
    private fun showHttpError(errorMessage: String?) {
        if (isViewAttached()) {
            view?.let {
                it.setLoading(false)
                it.showHttpError(errorMessage!!)
            }
        }
    }

    /**
     * The id goes to the typeid argument of callBilllist, while billid travels in the body, e.g.
     * {"bill_id":"123"}.
     */
    fun getBilllist(id : String, billid : String){
        // When NetworkChecker.isOnline() is false no request is sent and the view gets AppConstants.noneValue, which
        // is distinct from the eightValue sent on a transport failure.
        if (NetworkChecker.isOnline()){
                val jsonObject = JSONObject()
                jsonObject.put("bill_id",billid)
                // The JSON string is sent with a text/plain media type rather than
                // application/json.
                val body = RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), jsonObject.toString())
                myApiService.callBilllist(typeid = id,requestBody = body).enqueue(object : Callback<String> {
                    override fun onFailure(call: Call<String>?, t: Throwable?) {
                        showError(AppConstants.eightValue)
                    }

                    override fun onResponse(call: Call<String>?, response: Response<String>?) {
                        // isSuccessful is true for codes 200 to 299; a null response throws at the
                        // assertion.
                        if (response?.isSuccessful!!){
                            // Kotlin's toString on a null body yields the text "null", which is
                            // what decrypt then receives.
                            val serverresp = Crypt().decrypt(response.body().toString())
                            // The decrypted text must be a JSON object, otherwise JSONObject
                            // throws inside the callback and no show helper runs.
                            val responseJSON = JSONObject(serverresp)
                            val getresponse = Gson().fromJson(responseJSON.toString(),BillidModel::class.java)
                           showBillid(getresponse)
                        }else{
                            // The status code is kept before the error body is read, so the
                            // fallback path can still report it.
                            val statusCode = response.code()
                            val errorConverter = GsonBuilder().create()
                            var serverError = ErrorMessage()
                            try {
                                // string() consumes the error body, so it can be read only once.
                                serverError = errorConverter.fromJson(response.errorBody()!!.string(), ErrorMessage::class.java)
                                showHttpError(serverError.error)
                            } catch (e: IOException) {
                                showError(statusCode)
                            } catch (e: JsonSyntaxException) {
                                showError(statusCode)
                            }
                        }
                    }
                })
        }else{
            showError(AppConstants.noneValue)
        }
    }

    /**
     * Posts to callbillprocress with no typeid argument; both values go in the body, e.g.
     * {"type":"1","bill_id":"123"}.
     */
    fun getBillProcess(tyid: String, billid : String){
        if (NetworkChecker.isOnline()){
               val jsonObject = JSONObject()
                jsonObject.put("type",tyid)
                jsonObject.put("bill_id",billid)
                val body = RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), jsonObject.toString())
                // Failure, offline and error-body handling match getBilllist except for the wider
                // catch below.
                myApiService.callbillprocress(requestBody = body).enqueue(object : Callback<String> {
                    override fun onFailure(call: Call<String>?, t: Throwable?) {
                        showError(AppConstants.eightValue)
                    }

                    override fun onResponse(call: Call<String>?, response: Response<String>?) {
                        if (response?.isSuccessful!!){
                            val serverresp = Crypt().decrypt(response.body().toString())
                            val responseJSON = JSONObject(serverresp)
                            val getresponse = Gson().fromJson(responseJSON.toString(),YCDCBillIDProcess::class.java)
                            showBillProcess(getresponse)
                        }else{
                            val statusCode = response.code()
                            val errorConverter = GsonBuilder().create()
                            var serverError = ErrorMessage()
                            try {
                                serverError = errorConverter.fromJson(response.errorBody()!!.string(), ErrorMessage::class.java)
                                showHttpError(serverError.error)
                            } catch (e: Exception) {
                                showError(statusCode)
                            }
                        }
                    }
                })
        }else{
            showError(AppConstants.noneValue)
        }
    }

    /**
     * Delivers the bill-processing result from getBillProcess.
     */
    private fun showBillProcess(ycdcBillIDProcess: YCDCBillIDProcess?){
        if (isViewAttached()){
            view?.let {
                it.setLoading(false)
                it.showBillProcess(ycdcBillIDProcess!!)
            }
        }
    }

    /**
     * Uses the same callBilllist endpoint as getBilllist but sends the key tax_payer_id instead of
     * bill_id, e.g. {"tax_payer_id":"T9"}, and maps the reply to PayerIDModel.
     */
    fun getPayeridBillList(id: String, payerid : String){
        if (NetworkChecker.isOnline()){
                val jsonObject = JSONObject()
                jsonObject.put("tax_payer_id",payerid)
                val body = RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), jsonObject.toString())
                // The id is passed as typeid exactly as in getBilllist.
                myApiService.callBilllist(typeid = id,requestBody = body).enqueue(object : Callback<String> {
                    override fun onFailure(call: Call<String>?, t: Throwable?) {
                        showError(AppConstants.eightValue)
                    }

                    override fun onResponse(call: Call<String>?, response: Response<String>?) {
                        if (response?.isSuccessful!!){
                            val serverresp = Crypt().decrypt(response.body().toString())
                            val responseJSON = JSONObject(serverresp)
                            val getresponse = Gson().fromJson(responseJSON.toString(),PayerIDModel::class.java)
                            showPayerIdBill(getresponse)
                        }else{
                            val statusCode = response.code()
                            val errorConverter = GsonBuilder().create()
                            var serverError = ErrorMessage()
                            try {
                                serverError = errorConverter.fromJson(response.errorBody()!!.string(), ErrorMessage::class.java)
                                showHttpError(serverError.error)
                            } catch (e: Exception) {
                                showError(statusCode)
                            }
                        }
                    }
                })
        }else{
            showError(AppConstants.noneValue)
        }
    }

    /**
     * Payer-id counterpart of getBillProcess: same callbillprocress endpoint, with body
     * {"type":tyid,"tax_payer_id":payerid}.
     */
    fun getPayerIDProcress(tyid: String, payerid: String){
        if (NetworkChecker.isOnline()){
            val jsonObject = JSONObject()
            jsonObject.put("type",tyid)
            jsonObject.put("tax_payer_id",payerid)
            val body = RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), jsonObject.toString())
            myApiService.callbillprocress(requestBody = body).enqueue(object : Callback<String> {
                override fun onFailure(call: Call<String>?, t: Throwable?) {
                    showError(AppConstants.eightValue)
                }
                override fun onResponse(call: Call<String>?, response: Response<String>?) {
                    if (response?.isSuccessful!!){
                        val serverresp = Crypt().decrypt(response.body().toString())
                        val responseJSON = JSONObject(serverresp)
                        // The decrypted reply is mapped to YCDCPayerIDProcress rather than
                        // YCDCBillIDProcess.
                        val getresponse = Gson().fromJson(responseJSON.toString(),YCDCPayerIDProcress::class.java)
                        showPayerIdProcess(getresponse)
                    }else{
                        val statusCode = response.code()
                        val errorConverter = GsonBuilder().create()
                        var serverError = ErrorMessage()
                        try {
                            serverError = errorConverter.fromJson(response.errorBody()!!.string(), ErrorMessage::class.java)
                            // As in the other callbacks, the error text is shown only when the
                            // error body parses as an ErrorMessage.
                            showHttpError(serverError.error)
                        } catch (e: Exception) {
                            showError(statusCode)
                        }
                    }
                }
            })
        }else{
            // Offline means no request is built or sent.
            showError(AppConstants.noneValue)
        }
    }

    /**
     * Delivers the payer-id processing result from getPayerIDProcress.
     */
    private fun showPayerIdProcess(ycdcPayerIDProcress: YCDCPayerIDProcress?){
        if (isViewAttached()){
            view?.let {
                it.setLoading(false)
                it.showPayerIdProcess(ycdcPayerIDProcress!!)
            }
        }
    }

}
