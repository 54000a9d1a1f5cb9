/*
 * Fetches three data sets from the remote API, an account check, a "flim" list and a package list,
 * and hands each result to the attached Mahar_MVP view. Every public call first checks
 * connectivity, then enqueues an asynchronous Retrofit call whose String body is decrypted with
 * Crypt, parsed as a JSON object and mapped by Gson onto a model. Failures are sorted into type
 * codes from AppConstants for transport errors, or into message strings for HTTP errors. The
 * lazily built ApiService and the stored context are the only shared state, and the three calls
 * need no set order among themselves. The flim and package calls each drive their own loading flag
 * on the view.
 */
package com.pelridor.abcpay.ui.maharmobile

import android.content.Context

import com.pelridor.abcpay.App.AppConstants
import com.pelridor.abcpay.Crypt
import com.pelridor.abcpay.R
import com.pelridor.abcpay.api.ApiService
import com.pelridor.abcpay.base.mvp.BasePresenter
import com.pelridor.abcpay.model.local.CheckAcc
import com.pelridor.abcpay.model.local.ErrorMessage
import com.pelridor.abcpay.model.local.FlimListModel
import com.pelridor.abcpay.model.local.MaharPackageListModel
import com.pelridor.abcpay.network.ProvideRetrofitGson
import com.pelridor.abcpay.utils.Log

import lib.network.connectivity.check.NetworkChecker
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import java.net.SocketTimeoutException

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Response

/**
 * The constructor context serves twice: it builds the ApiService on first use and resolves the
 * string resources shown for HTTP errors.
 */
class MaharMobilePresenter(context: Context) : BasePresenter<Mahar_MVP>() {
    /**
     * Built on the first call to any of the three request methods, then reused by all of them.
     */
    private val myApiService: ApiService by lazy { ProvideRetrofitGson.provideApiService(context) }
    /**
     * Used only for getString in the 500, 404 and fallback error branches.
     */
    var mcontext: Context = context

    /**
     * Unlike the other two calls, this one sets no loading flag, so its outcomes reach the view
     * only through showCheckAcc, showMsgTypeError or showHttpError.
     */
    fun callCheckAcount() {
        if (NetworkChecker.isNetworkAvailable()) {
            myApiService.callcheckacc().enqueue(
                object : retrofit2.Callback<String> {
                    override fun onFailure(
                        call: Call<String>,
                        t: Throwable
                    ) {
                        // Every throwable maps to eightValue here, timeouts included; the flim and
                        // package calls instead split out SocketTimeoutException.
                        showMsgTypeError(AppConstants.eightValue)
                    }

                    override fun onResponse(
                        call: Call<String>,
                        response: Response<String>) {
                        // Only 2xx responses take this path; all other status codes fall to the
                        // when below.
                        if (response.isSuccessful) {
                            val re = response.body()
                            // The body arrives as encrypted text and is decrypted before any
                            // parsing; a null body becomes the text "null" through toString.
                            val ere = Crypt().decrypt(re.toString())
                            // Parsing into JSONObject and then serialising back with toString
                            // means the decrypted text must be a JSON object, not an array, before
                            // Gson sees it.
                            val obj = JSONObject(ere)
                            Log.d("mylog", "mahar check obj $obj")
                            val account = Gson().fromJson(
                                obj.toString(),
                                CheckAcc::class.java
                            )
                            SuccessCheckAcc(account)
                        } else {
                            // Status codes map to messages as follows: 500 gives
                            // internal_server_error, 404 gives unknown_error_msg_eng, and any
                            // other code, such as 400 or 401, has its error body parsed for a
                            // server message.
                            when (response.code()) {
                                500 -> {
                                    val error = mcontext.getString(R.string.internal_server_error)
                                    showHttpError(error)
                                }
                                404 -> {
                                    val error = mcontext.getString(R.string.unknown_error_msg_eng)
                                    showHttpError(error)
                                }
                                else -> {
                                    val gson = GsonBuilder().create()
                                    var message = ErrorMessage()
                                    try {
                                        // errorBody() can be read only once; if reading or parsing
                                        // it fails, a generic error is shown to the view instead.
                                        message = gson.fromJson(
                                            response.errorBody()!!.string(),
                                            ErrorMessage::class.java
                                        )
                                        var error = message.error
                                        // Every branch passes the same server text to
                                        // showHttpError. If the error field is null and the view
                                        // is attached, the !! in showHttpError throws inside this
                                        // try, so the catch shows the generic string instead.
                                        when (error) {
                                            "Your wallet amount is not enough" -> showHttpError(error)
                                            "လက်ကျန်ငွေ မလုံလောက်ပါ" -> showHttpError(error)
                                            "\u101c\u1000\u1039\u1000\u103a\u1014\u1039\u1031\u1004\u103c \u1019\u101c\u1036\u102f\u1031\u101c\u102c\u1000\u1039\u1015\u102b" -> showHttpError(error)
                                            else -> showHttpError(error)
                                        }
                                    } catch (e: Exception) {
                                        showHttpError(mcontext.getString(R.string.unknown_error_msg_eng))
                                    }
                                }
                            }
                        }
                    }
                }
            )
        } else {
            // When offline, nothing is enqueued and noneValue is reported as the message type.
            showMsgTypeError(AppConstants.noneValue)
        }
    }

    /**
     * Turns the flim loading flag on before the request. The success path, the error path and the
     * failure path each turn it off again when a view is attached.
     */
    fun callFlim() {
        if (NetworkChecker.isNetworkAvailable()) {
            if (isViewAttached()) {
                getView()?.setFlimLoading(true)
            }
            myApiService.callflimlist().enqueue(
                object : retrofit2.Callback<String> {
                    override fun onFailure(
                        call: Call<String>, t: Throwable) {
                        Log.e("mylog", "new error " + t.message)
                        // Timeouts are reported as fourValue and every other transport failure as
                        // eightValue, so the view can tell a slow network from other errors.
                        if (t is SocketTimeoutException) {
                            Log.e("mylog", "time out error")
                            showFlimTypeError(AppConstants.fourValue)
                        } else {
                            Log.e("mylog", "unknow errror")
                            showFlimTypeError(AppConstants.eightValue)
                        }
                    }

                    override fun onResponse(
                        call: Call<String>, response: Response<String>) {
                        // Success follows the same decrypt, JSONObject and Gson path as the
                        // account check, but maps the result onto FlimListModel.
                        if (response.isSuccessful) {
                            val re = response.body()
                            val ere = Crypt().decrypt(re.toString())
                            val obj = JSONObject(ere)
                            Log.d("mylog", "flim list $obj")
                            val flileList = Gson().fromJson(obj.toString(), FlimListModel::class.java)
                            showFlimlistSuccess(flileList)
                        } else {
                            // The flag is cleared here because showHttpError does not touch
                            // loading flags.
                            if (isViewAttached()) getView()?.setFlimLoading(false)
                            when (response.code()) {
                                500 -> {
                                    val error = mcontext.getString(R.string.internal_server_error)
                                    showHttpError(error)
                                }
                                404 -> {
                                    val error = mcontext.getString(R.string.unknown_error_msg_eng)
                                    showHttpError(error)
                                }
                                else -> {
                                    val gson = GsonBuilder().create()
                                    var message = ErrorMessage()
                                    try {
                                        // The same status handling as in callCheckAcount applies:
                                        // a missing or unparsable error body lands in the catch.
                                        message = gson.fromJson(
                                            response.errorBody()!!.string(),
                                            ErrorMessage::class.java
                                        )
                                        var error = message.error
                                        when (error) {
                                            "Your wallet amount is not enough" -> showHttpError(error)
                                            "လက်ကျန်ငွေ မလုံလောက်ပါ" -> showHttpError(error)
                                            "\u101c\u1000\u1039\u1000\u103a\u1014\u1039\u1031\u1004\u103c \u1019\u101c\u1036\u102f\u1031\u101c\u102c\u1000\u1039\u1015\u102b" -> showHttpError(error)
                                            else -> showHttpError(error)
                                        }
                                    } catch (e: Exception) {
                                        // This is the fallback for any exception thrown while
                                        // reading or reporting the error body.
                                        showHttpError(mcontext.getString(R.string.unknown_error_msg_eng))
                                    }
                                }
                            }
                        }
                    }
                }
            )

        } else {
            // Offline still goes through showFlimTypeError, which clears the flim flag even though
            // it was never set here.
            showFlimTypeError(AppConstants.noneValue)
        }
    }

    /**
     * This mirrors callFlim but drives the package loading flag and reports transport errors
     * through showTypeError.
     */
    fun callPackage() {
        if (NetworkChecker.isNetworkAvailable()) {
            if (isViewAttached()) {
                getView()?.setPackageLoading(true)
            }
            myApiService.callmaharpackagelist().enqueue(
                object : retrofit2.Callback<String> {
                    override fun onFailure(
                        call: Call<String>, t: Throwable) {
                        Log.e("mylog", "new error " + t.message)
                        if (t is SocketTimeoutException) {
                            Log.e("mylog", "time out error")
                            // The timeout and other failure codes are the same as in callFlim, but
                            // they are routed to the package error handler.
                            showTypeError(AppConstants.fourValue)
                        } else {
                            Log.e("mylog", "unknow errror")
                            showTypeError(AppConstants.eightValue)
                        }
                    }

                    override fun onResponse(
                        call: Call<String>,
                        response: Response<String>
                    ) {
                        if (response.isSuccessful) {
                            val re = response.body()
                            val ere = Crypt().decrypt(re.toString())
                            val obj = JSONObject(ere)
                            // Decrypted JSON is logged before mapping; it is then turned into
                            // MaharPackageListModel for the view.
                            Log.d("mylog", "store list $obj")
                            val pfileList = Gson().fromJson(
                                obj.toString(),
                                MaharPackageListModel::class.java
                            )
                            showPackagelistSuccess(pfileList)
                        } else {
                            // The package flag is cleared before the HTTP error is shown, since
                            // showHttpError leaves flags as they are.
                            if (isViewAttached()) getView()?.setPackageLoading(false)
                            when (response.code()) {
                                500 -> {
                                    val error = mcontext.getString(R.string.internal_server_error)
                                    showHttpError(error)
                                }
                                404 -> {
                                    val error = mcontext.getString(R.string.unknown_error_msg_eng)
                                    showHttpError(error)
                                }
                                else -> {
                                    val gson = GsonBuilder().create()
                                    var message = ErrorMessage()
                                    try {
                                        message = gson.fromJson(
                                            response.errorBody()!!.string(),
                                            ErrorMessage::class.java
                                        )
                                        var error = message.error
                                        when (error) {
                                            "Your wallet amount is not enough" -> showHttpError(error)
                                            "လက်ကျန်ငွေ မလုံလောက်ပါ" -> showHttpError(error)
                                            "\u101c\u1000\u1039\u1000\u103a\u1014\u1039\u1031\u1004\u103c \u1019\u101c\u1036\u102f\u1031\u101c\u102c\u1000\u1039\u1015\u102b" -> showHttpError(error)
                                            else -> showHttpError(error)
                                        }
                                    } catch (e: Exception) {
                                        showHttpError(mcontext.getString(R.string.unknown_error_msg_eng))
                                    }
                                }
                            }
                        }
                    }
                }
            )
        } else {
            // The offline case reuses showTypeError, so the package flag is cleared here as well.
            showTypeError(AppConstants.noneValue)
        }
    }

    /**
     * This handler belongs to the package request: it clears the package loading flag before
     * passing the error code on. Nothing happens if no view is attached.
     */
    private fun showTypeError(typeError: Int) {
        if (isViewAttached()) {
            getView()?.setPackageLoading(false)
            getView()?.showTypeError(typeError)
        }
    }

    /**
     * This is the flim counterpart of showTypeError; it clears the flim flag before the error code
     * reaches the view.
     */
    private fun showFlimTypeError(typeError: Int) {
        if (isViewAttached()) {
            getView()?.setFlimLoading(false)
            getView()?.showFlimTypeError(typeError)
        }
    }

    /**
     * It sets no loading flag, matching callCheckAcount, which never sets one.
     */
    private fun showMsgTypeError(typeError: Int) {
        if (isViewAttached()) {
            getView()?.showMsgTypeError(typeError)
        }
    }

    /**
     * The model is passed on with !!, so the view's showCheckAcc always receives a non-null
     * CheckAcc.
     */
    private fun SuccessCheckAcc(model: CheckAcc?) {
        if (isViewAttached()) {
            getView()?.showCheckAcc(model!!)
        }
    }

    /**
     * The flag is cleared before the list is shown, so the view can render the list once loading
     * has stopped.
     */
    private fun showFlimlistSuccess(model: FlimListModel?) {
        Log.d("mylog", "flim success $model")
        if (isViewAttached()) {
            getView()?.let {
                it.setFlimLoading(false)
                it.showFlimList(model!!)
            }
        }
    }

    /**
     * This mirrors showFlimlistSuccess: the package flag is cleared first, then the non-null list
     * goes to the view.
     */
    private fun showPackagelistSuccess(model: MaharPackageListModel?) {
        if (isViewAttached()) {
            getView()?.let {
                it.setPackageLoading(false)
                it.showPackageList(model!!)
            }
        }
    }

    /**
     * HTTP error branches from all three requests end here. The message is asserted non-null, and
     * nothing happens when the view has detached before the callback runs.
     */
    private fun showHttpError(msg: String?) {
        if (isViewAttached()) {
            getView()?.showHttpError(msg!!)
        }
    }
}
