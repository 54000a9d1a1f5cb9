/*
 * Fetches transaction history and the service filter list from the API for a transaction screen
 * and hands the results to the attached TransactionMvpView. Each public method first checks
 * connectivity and then reads a stored value from Hawk under "qwerpo12", sends it with a "Bearer "
 * prefix, and enqueues an asynchronous Retrofit call that returns a String. On success the body is
 * decrypted by Crypt, parsed as a JSON object and mapped by Gson onto a model. The private show
 * helpers then pass the model to the view, and the same helpers report HTTP errors and transport
 * failures. All requests share one lazily built ApiService and the view supplied by BasePresenter.
 */
package com.pelridor.abcpay.ui.transaction

import android.content.Context

import com.pelridor.abcpay.App.AppConstants
import com.pelridor.abcpay.Crypt
import com.pelridor.abcpay.api.ApiService
import com.pelridor.abcpay.api.DataManager
import com.pelridor.abcpay.base.mvp.BasePresenter
import com.pelridor.abcpay.model.local.ErrorMessage
import com.pelridor.abcpay.model.local.ServiceFilter
import com.pelridor.abcpay.model.local.TransactionHistroryModel
import com.pelridor.abcpay.network.ProvideRetrofitGson
import com.pelridor.abcpay.utils.Log

import lib.network.connectivity.check.NetworkChecker
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.orhanobut.hawk.Hawk

import java.net.SocketTimeoutException

import org.json.JSONObject

import retrofit2.Call

/**
 * The context is captured twice: it builds the DataManager in init, and the lazy lambda keeps it
 * until the ApiService is first needed.
 */
class TransactionPresenter  (context: Context) : BasePresenter<TransactionMvpView>() {

    private val mDataManager: DataManager;
    /**
     * Kotlin's lazy defaults to synchronized initialization, so the service is built once, on the
     * first request, rather than when the presenter is constructed.
     */
    private val myApiServiceDelegate = lazy { ProvideRetrofitGson.provideApiService(context) }
    /**
     * Each access reads the same delegate, so every request method uses one ApiService instance.
     */
    private val myApiService: ApiService
        get() = myApiServiceDelegate.value

    init {
        mDataManager = DataManager(context)
    }


    /**
     * The attachment check lets late callbacks arrive after the view is gone without touching it.
     * Loading is cleared before the data is delivered. The model is never null in practice,
     * because every caller passes Gson output parsed from a JSONObject's text, which is at least
     * "{}".
     */
    private fun showTypeDatefilterSuccess(user: TransactionHistroryModel?) {
        if (isViewAttached()) {
            view?.setLoading(false)
            view?.showTypeDatefilter(user!!)
        }
    }

    /**
     * This follows the same rule as showTypeDatefilterSuccess but carries a ServiceFilter model,
     * and only callservicefilterlists uses it.
     */
    private fun showServiceFilterlistSuccess(user: ServiceFilter?) {
        if (isViewAttached()) {
            view?.setLoading(false)
            view?.showServiceFilterlist(user!!)
        }
    }

    /**
     * Every non-2xx path goes through here, whether the message is fixed text or text taken from
     * the server's error body.
     */
    private fun showHttpError(message: String) {
        if (isViewAttached()) {
            view?.setLoading(false)
            view?.showError(message)
        }
    }

    /**
     * The type code passes through unchanged. Callers send noneValue when offline, fourValue on a
     * socket timeout and eightValue on any other transport failure.
     */
    private fun showTranslistError(type: Int) {
        if (isViewAttached()) {
            view?.setLoading(false)
            view?.showTranslistError(type)
        }
    }



    /**
     * The start and end strings go to the request as startdate and enddate exactly as given, with
     * no formatting or validation here.
     */
    fun transactiondatefilter(start:String,end:String) {
        // When there is no connection, no request is made and the view gets noneValue straight
        // away.
        if (NetworkChecker.isConnected())
        {
            // the second parameter of the request keeps its default value
            myApiService.getdatefilter("Bearer "+Hawk.get("qwerpo12", ""),startdate = start,enddate = end)
                .enqueue(object : retrofit2.Callback<String> {
                    // Retrofit calls onResponse for any HTTP reply, including 404 and 500.
                    // isSuccessful is true only for 2xx codes.
                    override fun onResponse(call: Call<String>, response: retrofit2.Response<String>) {
                        if (response.isSuccessful)
                        {
                            // A missing body becomes the text "null", because Kotlin's toString on
                            // a nullable value gives that string.
                            val rs1 = response.body().toString()
                            val cp = Crypt()
                            val decryt = cp.decrypt(rs1)
                            // The decrypted text must be a JSON object. A top-level array or
                            // invalid text makes JSONObject throw, and nothing in this callback
                            // catches it.
                            val json = JSONObject(decryt)

                            // The JSONObject is turned back into text for Gson. This round trip
                            // only guarantees that the payload is an object before it is mapped
                            // onto TransactionHistroryModel.
                            val loggedOrder = Gson().fromJson<TransactionHistroryModel>(
                                json.toString(),
                                TransactionHistroryModel::class.java
                            )
                            showTypeDatefilterSuccess(loggedOrder)

                        } else {
                            // Loading Fail
                            when (response.code()) {
                                // 404 and 500 show fixed messages without reading the error body.
                                404 -> showHttpError("Can't connect to our server.Please try again.")
                                500 -> showHttpError("Internal Server Error")
                                else -> {
                                    // Any other failing code, such as 401 or 422, has its error
                                    // body parsed into ErrorMessage, and that object's error text
                                    // is shown.
                                    val builder = GsonBuilder()
                                    val gson = builder.create()
                                    // This default instance is always replaced or abandoned inside
                                    // the try, so it is never shown.
                                    var errorMessage = ErrorMessage()
                                    try {
                                        // A null errorBody, a body that is not valid ErrorMessage
                                        // JSON, or a null error field all throw here. string()
                                        // reads the one-shot OkHttp body, so it can be read only
                                        // once.
                                        errorMessage = gson.fromJson(response.errorBody()!!.string(), ErrorMessage::class.java)
                                        showHttpError(errorMessage.error!!)
                                    } catch (e: Exception) {
                                        // In this method the catch clears the loading state but
                                        // shows no message.
                                        if (isViewAttached()) view?.setLoading(false)

                                    }

                                }
                            }
                        }
                    }

                    // onFailure covers cases where no HTTP response arrived, for example a
                    // timeout, a refused connection or a cancelled call.
                    override fun onFailure(call: Call<String>, t: Throwable) {
                        // The try only guards the reporting calls. Any exception they throw is
                        // printed and not passed on.
                        try
                        {   if(t is SocketTimeoutException)
                        {
                            Log.log("mylog", "time out error")
                            // A socket timeout is reported as fourValue so the view can handle it
                            // differently from other failures.
                            showTranslistError(AppConstants.fourValue)
                        }
                        else{
                            Log.log("mylog", "unknow errror "+t.message)
                            // Every other throwable is logged with its message and reported as
                            // eightValue.
                            showTranslistError(AppConstants.eightValue)
                        }
                        }catch (e: Exception)
                        {
                            e.printStackTrace()
                        }

                    }

                })
        }
        else{
            showTranslistError(AppConstants.noneValue)
        }
    }


    /**
     * This takes no arguments and calls callabctrans. Its parsed result is shown through the same
     * showTypeDatefilter path as the filtered queries.
     */
    fun abcstroretrans() {
        if (NetworkChecker.isConnected())
        {
            myApiService.callabctrans("Bearer "+Hawk.get("qwerpo12", ""))
                .enqueue(object : retrofit2.Callback<String> {
                    override fun onResponse(call: Call<String>, response: retrofit2.Response<String>) {
                        if (response.isSuccessful)
                        {
                            val rs1 = response.body().toString()
                            val cp = Crypt()
                            val decryt = cp.decrypt(rs1)
                            val json = JSONObject(decryt)

                            val loggedOrder = Gson().fromJson<TransactionHistroryModel>(
                                json.toString(),
                                TransactionHistroryModel::class.java
                            )
                            // The result is handed over as a TransactionHistroryModel, just like
                            // the date-filter results.
                            showTypeDatefilterSuccess(loggedOrder)

                        } else {
                            // Loading Fail
                            when (response.code()) {
                                404 -> showHttpError("Can't connect to our server.Please try again.")
                                500 -> showHttpError("Internal Server Error")
                                else -> {
                                    val builder = GsonBuilder()
                                    val gson = builder.create()
                                    var errorMessage = ErrorMessage()
                                    try {
                                        // Unlike transactiondatefilter, the catch below is empty,
                                        // so a failure here makes no view call at all and the
                                        // loading flag is left unchanged.
                                        errorMessage = gson.fromJson(response.errorBody()!!.string(), ErrorMessage::class.java)
                                        showHttpError(errorMessage.error!!)
                                    } catch (e: Exception) {

                                    }

                                }
                            }
                        }
                    }

                    override fun onFailure(call: Call<String>, t: Throwable) {
                        try
                        {   if(t is SocketTimeoutException)
                        {
                            // Timeouts and other failures get the same codes here as in
                            // transactiondatefilter.
                            Log.log("mylog", "time out error")
                            showTranslistError(AppConstants.fourValue)
                        }
                        else{
                            Log.log("mylog", "unknow errror "+t.message)
                            showTranslistError(AppConstants.eightValue)
                        }
                        }catch (e: Exception)
                        {
                            e.printStackTrace()
                        }

                    }

                })
        }
        else{
            // Offline handling is the same as in the other history requests.
            showTranslistError(AppConstants.noneValue)
        }
    }

    /**
     * This sends typeid, the date range and stype together as named arguments. stype is an Int
     * passed through without checks.
     */
    fun trannsactionTupeDatefilter(typeid:String,start:String,end:String,stype:Int) {

        if (NetworkChecker.isConnected())
        {
            // the second parameter of the request keeps its default value
            myApiService.gettypeDatefilter("Bearer "+Hawk.get("qwerpo12", ""),type = typeid,startdate = start,enddate = end,stype = stype)
                .enqueue(object : retrofit2.Callback<String> {
                    override fun onResponse(call: Call<String>, response: retrofit2.Response<String>) {
                        if (response.isSuccessful)
                        {
                            val rs1 = response.body().toString()
                            val cp = Crypt()
                            val decryt = cp.decrypt(rs1)
                            val json = JSONObject(decryt)

                            val loggedOrder = Gson().fromJson<TransactionHistroryModel>(
                                json.toString(),
                                TransactionHistroryModel::class.java
                            )
                            // The type and date filtered result reuses the same view callback as
                            // every other history request.
                            showTypeDatefilterSuccess(loggedOrder)

                        } else {
                            // Loading Fail
                            when (response.code()) {
                                404 -> showHttpError("Can't connect to our server.Please try again.")
                                500 -> showHttpError("Internal Server Error")
                                else -> {
                                    val builder = GsonBuilder()
                                    val gson = builder.create()
                                    var errorMessage = ErrorMessage()
                                    try {
                                        // This error body is handled the same way as in the other
                                        // methods, and the catch below makes no view call.
                                        errorMessage = gson.fromJson(response.errorBody()!!.string(), ErrorMessage::class.java)
                                        showHttpError(errorMessage.error!!)
                                    } catch (e: Exception) {

                                    }

                                }
                            }
                        }
                    }

                    // This follows the same failure reporting as the other history requests, with
                    // fourValue for a timeout and eightValue otherwise.
                    override fun onFailure(call: Call<String>, t: Throwable) {
                        try
                        {
                            if(t is SocketTimeoutException)
                            {
                                Log.log("mylog", "time out error")
                                showTranslistError(AppConstants.fourValue)
                            }
                            else{
                                Log.log("mylog", "unknow errror "+t.message)
                                showTranslistError(AppConstants.eightValue)
                            }
                        }catch (e: Exception)
                        {
                            e.printStackTrace()
                        }

                    }

                })
        }
        else{
            // No request is made without a connection.
            showTranslistError(AppConstants.noneValue)
        }
    }


    /**
     * This loads the service filter list into a ServiceFilter. When offline it returns without
     * making any view call, because it has no else branch.
     */
    fun callservicefilterlists() {
        if (NetworkChecker.isConnected())
        {
            myApiService.getCallServicefilterlist("Bearer "+Hawk.get("qwerpo12", ""))
                .enqueue(object : retrofit2.Callback<String> {
                    override fun onResponse(call: Call<String>, response: retrofit2.Response<String>) {
                        if (response.isSuccessful)
                        {
                            val rs1 = response.body().toString()
                            val cp = Crypt()
                            val decryt = cp.decrypt(rs1)
                            val json = JSONObject(decryt)

                            // The payload goes through the same decrypt, JSONObject and Gson steps
                            // as the history responses but is mapped onto a different model.
                            val loggedOrder = Gson().fromJson<ServiceFilter>(
                                json.toString(),
                                ServiceFilter::class.java
                            )
                            // Only this path reaches showServiceFilterlist.
                            showServiceFilterlistSuccess(loggedOrder)

                        } else {
                            // Loading Fail
                            when (response.code()) {
                                404 -> showHttpError("Can't connect to our server.Please try again.")
                                500 -> showHttpError("Internal Server Error")
                                else -> {
                                    val builder = GsonBuilder()
                                    val gson = builder.create()
                                    var errorMessage = ErrorMessage()
                                    try {
                                        // The same ErrorMessage handling applies here, and the
                                        // catch below makes no view call.
                                        errorMessage = gson.fromJson(response.errorBody()!!.string(), ErrorMessage::class.java)
                                        showHttpError(errorMessage.error!!)
                                    } catch (e: Exception) {

                                    }

                                }
                            }
                        }
                    }

                    // Failures here are only logged, first with the throwable's message and then
                    // with whether it was a timeout, and the view is not called.
                    override fun onFailure(call: Call<String>, t: Throwable) {
                        Log.log("mylog", "new error "+t.message)
                        if(t is SocketTimeoutException)
                        {
                            Log.log("mylog", "time out error")
                        }
                        else{
                            Log.log("mylog", "unknow errror")
                        }

                    }

                })
        }
    }

    /**
     * This requests the history with no filters through calltrans, using only the stored value
     * with its "Bearer " prefix.
     */
    fun transaction() {
        if (NetworkChecker.isConnected())
        {
            myApiService.calltrans("Bearer "+Hawk.get("qwerpo12", ""))
                .enqueue(object : retrofit2.Callback<String> {
                    override fun onResponse(call: Call<String>, response: retrofit2.Response<String>) {
                        if (response.isSuccessful)
                        {
                            val rs1 = response.body().toString()
                            val cp = Crypt()
                            val decryt = cp.decrypt(rs1)
                            val json = JSONObject(decryt)

                            val loggedOrder = Gson().fromJson<TransactionHistroryModel>(
                                json.toString(),
                                TransactionHistroryModel::class.java
                            )
                            // The unfiltered result goes to the same view method as the filtered
                            // ones, so the view cannot tell which query produced it.
                            showTypeDatefilterSuccess(loggedOrder)

                        } else {
                            // Loading Fail
                            when (response.code()) {
                                404 -> showHttpError("Can't connect to our server.Please try again.")
                                500 -> showHttpError("Internal Server Error")
                                else -> {
                                    val builder = GsonBuilder()
                                    val gson = builder.create()
                                    var errorMessage = ErrorMessage()
                                    try {
                                        errorMessage = gson.fromJson(response.errorBody()!!.string(), ErrorMessage::class.java)
                                        // This error path works the same as in the other history
                                        // requests.
                                        showHttpError(errorMessage.error!!)
                                    } catch (e: Exception) {

                                    }

                                }
                            }
                        }
                    }

                    // Failures map to fourValue or eightValue exactly as in the other history
                    // requests.
                    override fun onFailure(call: Call<String>, t: Throwable) {
                        try
                        {
                            if(t is SocketTimeoutException)
                            {
                                Log.log("mylog", "time out error")
                                showTranslistError(AppConstants.fourValue)
                            }
                            else{
                                Log.log("mylog", "unknow errror "+t.message)
                                showTranslistError(AppConstants.eightValue)
                            }
                        }catch (e: Exception)
                        {
                            e.printStackTrace()
                        }

                    }

                })
        }
        else{
            showTranslistError(AppConstants.noneValue)
        }
    }

    /**
     * This filters by type and stype alone and sends no dates.
     */
    fun trnsactintypefilter(type:String,stype:Int) {
        if (NetworkChecker.isConnected())
        {
            // the second parameter of the request keeps its default value
            myApiService.gettypefilter("Bearer "+Hawk.get("qwerpo12", ""),type = type,stype = stype)
                .enqueue(object : retrofit2.Callback<String> {
                    override fun onResponse(call: Call<String>, response: retrofit2.Response<String>) {
                        if (response.isSuccessful)
                        {
                            val rs1 = response.body().toString()
                            val cp = Crypt()
                            val decryt = cp.decrypt(rs1)
                            val json = JSONObject(decryt)

                            val loggedOrder = Gson().fromJson<TransactionHistroryModel>(
                                json.toString(),
                                TransactionHistroryModel::class.java
                            )
                            // The result goes to showTypeDatefilter, just like the date-based
                            // queries.
                            showTypeDatefilterSuccess(loggedOrder)

                        } else {
                            // Loading Fail
                            when (response.code()) {
                                404 -> showHttpError("Can't connect to our server.Please try again.")
                                500 -> showHttpError("Internal Server Error")
                                else -> {
                                    val builder = GsonBuilder()
                                    val gson = builder.create()
                                    var errorMessage = ErrorMessage()
                                    try {
                                        errorMessage = gson.fromJson(response.errorBody()!!.string(), ErrorMessage::class.java)
                                        // Parse or null errors in the error body end in the empty
                                        // catch below.
                                        showHttpError(errorMessage.error!!)
                                    } catch (e: Exception) {

                                    }

                                }
                            }
                        }
                    }

                    // Timeouts map to fourValue and all other throwables map to eightValue.
                    override fun onFailure(call: Call<String>, t: Throwable) {
                        try
                        {
                            if(t is SocketTimeoutException)
                            {
                                Log.log("mylog", "time out error")
                                showTranslistError(AppConstants.fourValue)
                            }
                            else{
                                Log.log("mylog", "unknow errror "+t.message)
                                showTranslistError(AppConstants.eightValue)
                            }
                        }catch (e: Exception)
                        {
                            e.printStackTrace()
                        }

                    }

                })
        }
        else{
            // When offline, the view is told with noneValue and no request is sent.
            showTranslistError(AppConstants.noneValue)
        }
    }



}
