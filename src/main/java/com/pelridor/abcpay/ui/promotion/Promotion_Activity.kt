/*
 * Runs the points-for-promotion exchange as a chain of async calls. onCreate loads the list into
 * the adapter. itemClick remembers the row in chosen, asks the server to check it, and shows the
 * server's message in a confirm dialog whose OK opens PasswordConfirm with request code 1.
 * onActivityResult then sends chosen's id with the returned value. All three calls share reply,
 * which hides the progress bar, decrypts success bodies and turns failures into a warning dialog
 * or a return to sign-in. An idle timer signs the user out through LogoutPresenter.
 */
package com.pelridor.abcpay.ui.promotion

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.google.gson.Gson
import com.pelridor.abcpay.App.AppConstants
import com.pelridor.abcpay.Crypt
import com.pelridor.abcpay.R
import com.pelridor.abcpay.api.ApiService
import com.pelridor.abcpay.base.base_ui.BaseActivity
import com.pelridor.abcpay.model.local.DialogMessageModel
import com.pelridor.abcpay.model.local.ErrorMessage
import com.pelridor.abcpay.model.local.LogoutModel
import com.pelridor.abcpay.model.local.PromoPointModel
import com.pelridor.abcpay.network.ProvideRetrofitGson
import com.pelridor.abcpay.new_ui.AuthActivity
import com.pelridor.abcpay.ui.logout.LogoutMVpView
import com.pelridor.abcpay.ui.logout.LogoutPresenter
import com.pelridor.abcpay.ui.pass_confirm.PasswordConfirm
import com.pelridor.abcpay.utils.LogOutTimerUtil
import com.pelridor.abcpay.utils.dialoghelper.DialogHelper
import com.pelridor.abcpay.utils.progress_utils.ProgressUtils
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.net.SocketTimeoutException

/**
 * The promotions a user can exchange points for (point-lists, rows by PromotionAdapter). A tapped
 * row is checked (point-check: refused when the points are short) and confirmed, the PIN is
 * confirmed (PasswordConfirm), and point-exchanges spends the points; Success_Exchange shows the
 * receipt.
 */
class Promotion_Activity : BaseActivity(), PromotionAdapter.callback, LogOutTimerUtil.LogOutListener, LogoutMVpView {
    @JvmField
    var toolbar: Toolbar? = null
    lateinit var tvtoolbar: TextView
    lateinit var promotionrv: RecyclerView
    lateinit var progressbar: ProgressBar

    private val adapter = PromotionAdapter()
    /**
     * The row being exchanged. It is set on tap and restored from saved state, and
     * onActivityResult reads it assuming it is non-null.
     */
    private var chosen: PromoPointModel.PromoData? = null
    /**
     * Created on first use during onCreate, once the activity exists to serve as the context.
     */
    private val myApiService: ApiService by lazy { ProvideRetrofitGson.provideApiService(this) }
    private val logOutTimerUtil = LogOutTimerUtil()
    private lateinit var logoutPresenter: LogoutPresenter

    override fun layoutId(): Int = R.layout.activity_promotion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(toolbar)
        supportActionBar?.title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        tvtoolbar.text = getString(R.string.promotions)
        // Gson returns null for a null string, so a fresh start leaves chosen null. After a
        // recreation, chosen is the row written in onSaveInstanceState.
        chosen = Gson().fromJson(savedInstanceState?.getString("chosen"), PromoPointModel.PromoData::class.java)
        logoutPresenter = LogoutPresenter(this)
        logoutPresenter.attachView(this)
        adapter.setCallback(this)
        promotionrv.layoutManager = LinearLayoutManager(this)
        promotionrv.adapter = adapter
        progressbar.visibility = View.VISIBLE
        // reply decrypts the list body before this lambda runs. A missing data array shows as an
        // empty list.
        myApiService.callpromotion().enqueue(reply { json ->
            adapter.setData(Gson().fromJson(json.toString(), PromoPointModel::class.java).data.orEmpty())
        })
    }

    override fun itemClick(item: PromoPointModel.PromoData) {
        chosen = item
        progressbar.visibility = View.VISIBLE
        // id!! throws if the row has no id. The check's message becomes the dialog text, with the
        // promotion title as its heading. An unsuccessful reply never reaches the dialog and goes
        // to showMessage instead.
        myApiService.PointCheck(id = item.id!!).enqueue(reply { json ->
            DialogHelper.showConfirmDialog(this, DialogMessageModel(json.getString("message"), item.title.orEmpty(),
                getString(R.string.cancel), getString(R.string.ok), false), object : DialogHelper.DialogCallback {
                // Request code 1 is the only one onActivityResult acts on. The code argument
                // passed to okBtnPressed is not used.
                override fun okBtnPressed(code: String) = startActivityForResult(Intent(this@Promotion_Activity, PasswordConfirm::class.java), 1)
                override fun cancelBtnPressed() {}
            })
        })
    }

    /** The chosen promotion outlives a recreation of this screen while the PIN is confirmed. */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // With nothing chosen, Gson writes the text "null", which reads back as null in onCreate.
        outState.putString("chosen", Gson().toJson(chosen))
    }

    /** Request 1: PasswordConfirm's one-time "value" goes with the chosen promotion to point-exchanges. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled PIN entry, any other request code or a missing Intent ends here without a
        // request.
        if (requestCode != 1 || resultCode != Activity.RESULT_OK || data == null) return
        // chosen!! relies on itemClick, or the restored state, having set it before the PIN screen
        // returned. The body has two keys, id and hash_value.
        val body = JSONObject().put("id", chosen!!.id).put("hash_value", data.getStringExtra("value"))
        progressbar.visibility = View.VISIBLE
        // The JSON text is sent as the raw body with a text/plain type rather than as form fields.
        myApiService.callpointexchange(requestBody = RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), body.toString()))
            .enqueue(reply { json ->
                // the receipt's fields under the extras' names Success_Exchange reads
                val receipt = json.getJSONObject("data")
                val intent = Intent(this, Success_Exchange::class.java)
                // Each receipt key is copied as a string extra; numbers and nested objects go
                // through toString, so the receiver reads every one as a string.
                for (key in receipt.keys()) intent.putExtra(key, receipt.get(key).toString())
                startActivity(intent)
                // finish removes this list, so back from the receipt does not return here.
                finish()
            })
    }

    /** A reply decrypted to JSON for onSuccess; errors as the server words them, in a dialog. */
    private fun reply(onSuccess: (JSONObject) -> Unit) = object : Callback<String> {
        // Network failure: a timeout maps to fourValue's message, and anything else to
        // eightValue's.
        override fun onFailure(call: Call<String>, t: Throwable) {
            progressbar.visibility = View.GONE
            showMessage(ProgressUtils(this@Promotion_Activity).getMessage(if (t is SocketTimeoutException) AppConstants.fourValue else AppConstants.eightValue))
        }

        override fun onResponse(call: Call<String>, response: Response<String>) {
            progressbar.visibility = View.GONE
            // On success the body is decrypted, then parsed as JSON. A null body becomes the text
            // "null" before decryption.
            if (response.isSuccessful) return onSuccess(JSONObject(Crypt().decrypt("${response.body()}")))
            // The error body is read for ErrorMessage's error field. Unreadable or missing JSON
            // falls back to server_error.
            val error = try { Gson().fromJson(response.errorBody()?.string(), ErrorMessage::class.java)?.error } catch (e: Exception) { null } ?: getString(R.string.server_error)
            // This exact error text sends the user to sign in instead of showing the text.
            if (error == "The token has been blacklisted") openAuth() else showMessage(error)
        }
    }

    private fun showMessage(message: String) {
        // Both callbacks are empty, so the dialog only informs and closing it just dismisses it.
        DialogHelper.showAlreadyRegMsgDialog(this, DialogMessageModel(message, "Warning", "", "", true), object : DialogHelper.DialogCallback {
            override fun okBtnPressed(code: String) {}
            override fun cancelBtnPressed() {}
        })
    }

    override fun onStart() {
        super.onStart()
        // The timer runs only while the screen is visible: it starts here, stops in onStop and
        // restarts on every touch.
        logOutTimerUtil.startLogoutTimer(this, this)
    }

    override fun onStop() {
        super.onStop()
        logOutTimerUtil.stopLogoutTimer()
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        // Each interaction restarts the timer, so only idle time counts toward the logout.
        logOutTimerUtil.startLogoutTimer(this, this)
    }

    /** The idle time ran out: signed out through the server (scuccesslogout). */
    override fun doLogout() = logoutPresenter.requestLogout()

    override fun scuccesslogout(logoutmodel: LogoutModel) = openAuth()

    private fun openAuth() {
        // CLEAR_TASK together with NEW_TASK drops every activity in the task, so back from sign-in
        // cannot return here.
        startActivity(Intent(this, AuthActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the attachView call in onCreate.
        logoutPresenter.detachView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up acts as back; the result still comes from super.
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }
}
