/*
 * Keeps three pieces of state across asynchronous steps: packageChart and appLink come from the
 * presenter's list replies, and purchase is the request body of the last answered process call.
 * buy sends that body through send, and the decrypted reply builds the confirm dialog. Its OK
 * opens PasswordConfirm, and onActivityResult then adds hash_value to the same body and pays
 * through send again before showing the receipt. Film and package lists load through
 * MaharMobilePresenter into two adapters, each section with its own progress bar and error area.
 */
package com.pelridor.abcpay.ui.maharmobile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatDialog
import android.support.v7.widget.AppCompatEditText
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import app.dialog.AlertDialogHelper
import com.google.gson.Gson
import com.orhanobut.hawk.Hawk
import com.pelridor.abcpay.App.AppConstants
import com.pelridor.abcpay.Crypt
import com.pelridor.abcpay.R
import com.pelridor.abcpay.api.ApiService
import com.pelridor.abcpay.base.base_ui.BaseActivity
import com.pelridor.abcpay.model.dynamic.BillPaymentPayModel
import com.pelridor.abcpay.model.dynamic.BillPaymentProcessModel
import com.pelridor.abcpay.model.local.CheckAcc
import com.pelridor.abcpay.model.local.ErrorMessage
import com.pelridor.abcpay.model.local.FlimListModel
import com.pelridor.abcpay.model.local.MaharPackageListModel
import com.pelridor.abcpay.network.ProvideRetrofitGson
import com.pelridor.abcpay.ui.home.HomeActivity
import com.pelridor.abcpay.ui.pass_confirm.PasswordConfirm
import com.pelridor.abcpay.ui.version_update.MaharAppDownloadFragment
import com.pelridor.abcpay.utils.PrefHelper
import com.pelridor.abcpay.utils.dynamic.MyStringUty
import com.pelridor.abcpay.utils.progress_utils.ProgressUtils
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.NumberFormat
import java.util.Locale

/**
 * Mahar packages and films bought with the wallet for a Mahar account: typed, the phone's own
 * (Check: check-mahar-user) or one paid for before (History: MaharTransDialog). Buying asks the
 * server what to confirm (mahar-content-process / mahar-package-process), then the PIN
 * (PasswordConfirm), then pays (mahar-content-pay / mahar-package-pay) and shows the receipt; a
 * purchase answers the service list's request (119) with RESULT_OK. A film's poster and the
 * packages' chart open in ImgPkgDialog; a film's Mahar button offers the Mahar app
 * (MaharAppDownloadFragment).
 */
class MaharMobilePackage : BaseActivity(), Mahar_MVP, MaharFlimAdapter.onItemClickListener,
    MaharPackageAdapter.onItemClickListener, MaharTransDialog.chooseCallback, AlertDialogHelper.MyDialogCallback<String> {
    lateinit var toolbar: Toolbar
    lateinit var tvtoolbar: TextView
    lateinit var tvwalletamt: TextView
    lateinit var pPackageProgressBar: ProgressBar
    lateinit var pPackageErrorTv: TextView
    lateinit var pPackageErrorLayout: ViewGroup
    lateinit var pPackageRv: RecyclerView
    lateinit var pflimProgressBar: ProgressBar
    lateinit var pflimErrorTv: TextView
    lateinit var pflimErrorLayout: ViewGroup
    lateinit var pflimRv: RecyclerView
    lateinit var etacc: AppCompatEditText

    /**
     * Built on first use, so the API service is created only when a purchase request is first
     * sent.
     */
    private val myApiService: ApiService by lazy { ProvideRetrofitGson.provideApiService(this) }
    private lateinit var presenter: MaharMobilePresenter
    private lateinit var flimAdapter: MaharFlimAdapter
    private lateinit var packageAdapter: MaharPackageAdapter
    /**
     * Set from the package list reply; while it is still null, the chart button does nothing.
     */
    private var packageChart: String? = null
    /**
     * Set from the film list reply; until then, the film row's app action does nothing.
     */
    private var appLink: String? = null
    /** The purchase being confirmed: mahar_account with content_id (a film) or package_id. */
    private var purchase: JSONObject? = null
    /**
     * Holds the dialog of the request in flight. send replaces it on each call and dismisses it on
     * reply or failure.
     */
    private var loadingDialog: AppCompatDialog? = null

    override fun layoutId(): Int = R.layout.activity_mahar_mobile_package

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbar.title = ""
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        // The balance is read from Hawk as a string with "0" as the default, and a non-numeric
        // value shows as 0. For example, "1500000" appears as "1,500,000" followed by the mmk
        // string, because US grouping is used regardless of the device locale.
        val balance = Hawk.get("amt1234", "0")
        tvwalletamt.text = NumberFormat.getNumberInstance(Locale.US).format(balance.toLongOrNull() ?: 0) + " " + getString(R.string.mmk)
        flimAdapter = MaharFlimAdapter(this, this)
        pflimRv.layoutManager = LinearLayoutManager(this)
        pflimRv.isNestedScrollingEnabled = false
        pflimRv.adapter = flimAdapter
        packageAdapter = MaharPackageAdapter(this, this)
        pPackageRv.layoutManager = LinearLayoutManager(this)
        pPackageRv.isNestedScrollingEnabled = false
        pPackageRv.adapter = packageAdapter
        // The presenter is attached before the two list requests because their results come back
        // through this view. Packages and films load independently.
        presenter = MaharMobilePresenter(this)
        presenter.attachView(this)
        presenter.callPackage()
        presenter.callFlim()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching pairs with attachView in onCreate.
        presenter.detachView()
    }

    /** Check (the phone's own Mahar account), the packages' chart and History. */
    fun btnEvent(view: View) {
        when (view.id) {
            R.id.checkaccbtn -> presenter.callCheckAcount()
            // Does nothing until the package list has supplied a chart URL.
            R.id.packagebtn -> packageChart?.let { showPicture(it) }
            // The account chosen in the history dialog comes back through itemChoose.
            R.id.txthistory -> MaharTransDialog().also { it.setCallback(this) }.show(supportFragmentManager, "mahar_history")
        }
    }

    // ---- what the presenter and the dialogs hand back ----

    override fun setFlimLoading(show: Boolean) {
        pflimProgressBar.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun setPackageLoading(show: Boolean) {
        pPackageProgressBar.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showTypeError(type: Int) {
        // Package-list errors go to the package section's own error layout and text, with
        // pPackageRv passed alongside; the film section is left as it is.
        ProgressUtils(this).showErrorView(type, pPackageErrorLayout, null, pPackageErrorTv, pPackageRv)
    }

    override fun showFlimTypeError(type: Int) {
        // Film-list errors use the film section's error views, separately from the packages.
        ProgressUtils(this).showErrorView(type, pflimErrorLayout, null, pflimErrorTv, pflimRv)
    }

    override fun showMsgTypeError(type: Int) {
        // Turns an error type into text through ProgressUtils and shows it in the same alert as
        // server errors. send uses this path on network failure, with eightValue.
        showHttpError(ProgressUtils(this).getMessage(type))
    }

    override fun showCheckAcc(account: CheckAcc) {
        // The account found by the check replaces whatever was typed.
        etacc.setText(account.account)
    }

    override fun showFlimList(list: FlimListModel) {
        appLink = list.appLink
        // A reply with no data leaves the film adapter without new items.
        list.data?.let { flimAdapter.setItems(it) }
    }

    override fun showPackageList(list: MaharPackageListModel) {
        packageChart = list.image
        list.data?.let { packageAdapter.setItems(it) }
    }

    override fun showHttpError(message: String) {
        // The action passed here is neither ACTION_CONFIRM nor ACTION_RECEIPT, so dismissing this
        // alert triggers nothing in myDialogCallback.
        AlertDialogHelper.showAlertDialog(this, this, "", getString(R.string.error_title), MyStringUty.convert(message), getString(android.R.string.ok))
    }

    /** A film: 0 its poster, 1 buy it with the wallet, 2 watch it on Mahar (the Mahar app). */
    override fun itemClick(flimData: FlimListModel.FlimData, i: Int) {
        when (i) {
            0 -> flimData.movieImage?.let { showPicture(it) }
            // A film's id goes under content_id, and that key later selects the content endpoints
            // for both the process call and the pay call.
            1 -> buy("content_id", flimData.id)
            // Offered only once the film list has supplied an app link; the link is passed both to
            // the constructor and to setData.
            2 -> appLink?.let { link ->
                MaharAppDownloadFragment(link).also { it.setData(link) }.show(supportFragmentManager, "mahar_app")
            }
        }
    }

    override fun itemClick(item: MaharPackageListModel.PackageData) {
        // Packages go under package_id, so the package endpoints are used for both the process
        // call and the pay call.
        buy("package_id", item.id)
    }

    override fun itemChoose(choose: String) {
        // An account picked from history replaces the typed account.
        etacc.setText(choose)
    }

    /** The confirm dialog's OK asks for the PIN; the receipt's Home goes home, its other button stays here. */
    override fun myDialogCallback(message: String, action: String, isSuccess: Boolean, otherActionName: String?) {
        if (action == ACTION_CONFIRM && isSuccess) {
            // Request code 1 is what onActivityResult checks before paying; purchase still holds
            // the body saved when the confirm dialog was built.
            startActivityForResult(Intent(this, PasswordConfirm::class.java), 1)
        } else if (action == ACTION_RECEIPT && isSuccess) {
            val intent = Intent(this, HomeActivity::class.java)
            // CLEAR_TASK together with NEW_TASK starts home as a fresh task, removing this screen
            // and everything under it from the back stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
    }

    /** PasswordConfirm (request 1): its one-time value pays for the purchase confirmed. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val body = purchase
        // Pays only when all four hold: request 1, RESULT_OK, a status extra of "true", and a
        // pending purchase. A cancelled or failed PIN returns here and leaves purchase unchanged.
        if (requestCode != 1 || resultCode != Activity.RESULT_OK || data?.getStringExtra("status") != "true" || body == null) return
        // The value is added to the same JSON that went to the process call, so the pay request
        // carries mahar_account, the id and hash_value.
        body.put("hash_value", data.getStringExtra("value"))
        // has("content_id") tells a film from a package, matching the key that buy put in.
        val call = if (body.has("content_id")) myApiService.MaharContnetPay(requestBody = body(body)) else myApiService.MaharPackagePay(requestBody = body(body))
        send(call) { reply ->
            purchase = null
            // Once any payment succeeds, the calling screen receives RESULT_OK, even if more
            // purchases follow.
            setResult(Activity.RESULT_OK)
            val pay = Gson().fromJson(reply, BillPaymentPayModel::class.java)
            val rows = LinkedHashMap<String, String>()
            // Each reference label maps to its converted value in server order. A repeated label
            // keeps its first position but takes the last value.
            pay.refCollection?.forEach { rows[it.refLabel.toString()] = MyStringUty.convert(it.refValue.toString()) }
            // Button captions use the _mm strings when isMmLanguage is true and the _en strings
            // otherwise.
            val mm = PrefHelper.getInstance().isMmLanguage()
            AlertDialogHelper.showPaymentDialog(this, this, ACTION_RECEIPT, pay.image.toString(), pay.posterimg.toString(), pay.dynamiclink.toString(),
                pay.title.toString(), MyStringUty.convert(pay.description.toString()),
                getString(if (mm) R.string.display_goto_home_mm else R.string.display_goto_home_en),
                getString(if (mm) R.string.display_repeat_transaction_mm else R.string.display_repeat_transaction_en),
                LinkedHashMap(), rows, null, null, null, pay.shareCode, null, null)
        }
    }

    // ---- buying ----

    /** Asks the server what buying the film or package (key content_id or package_id) for the typed account comes to. */
    private fun buy(key: String, id: Int?) {
        val account = etacc.text.toString().trim()
        // A blank or whitespace-only account stops here, puts an error on the field and sends no
        // request; the trimmed text is what gets sent.
        if (account.isEmpty()) {
            etacc.requestFocus()
            etacc.error = getString(R.string.mahar_account_required)
            return
        }
        val body = JSONObject().put("mahar_account", account).put(key, id)
        // The key chooses the endpoint: content_id selects the content call, and any other key
        // selects the package call.
        val call = if (key == "content_id") myApiService.MaharContentProcress(requestBody = body(body)) else myApiService.MaharPackageProcress(requestBody = body(body))
        send(call) { reply ->
            purchase = body
            val process = Gson().fromJson(reply, BillPaymentProcessModel::class.java)
            val rows = LinkedHashMap<String, String>()
            // Null reference entries are skipped, and the labels become the confirm dialog's rows
            // in server order.
            process.refCollection?.filterNotNull()?.forEach { rows[it.refLabel.toString()] = MyStringUty.convert(it.refValue.toString()) }
            val mm = PrefHelper.getInstance().isMmLanguage()
            // Shown with ACTION_CONFIRM, so its OK reaches the PIN branch of myDialogCallback.
            AlertDialogHelper.showConfirmDialog(this, this, ACTION_CONFIRM, process.image.toString(), MyStringUty.convert(process.description.toString()),
                getString(if (mm) R.string.display_confirm_mm else R.string.display_confirm_en),
                getString(if (mm) R.string.display_cancel_mm else R.string.display_cancel_en), rows, LinkedHashMap())
        }
    }

    /**
     * Both purchase calls send the JSON as a text/plain UTF-8 string body.
     */
    private fun body(json: JSONObject) = RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), json.toString())

    /** Sends a purchase request with the loading dialog up; the decrypted reply goes to onReply, an error to a dialog. */
    private fun send(call: Call<String>, onReply: (String) -> Unit) {
        // Each call stores a new loading dialog, so dismissal targets the most recent one.
        loadingDialog = AlertDialogHelper.showLoadingDialog(this)
        call.enqueue(object : Callback<String> {
            override fun onResponse(call: Call<String>, response: Response<String>) {
                loadingDialog?.dismiss()
                if (response.isSuccessful) {
                    // The body is decrypted before onReply, whose callers parse it with Gson.
                    onReply(Crypt().decrypt(response.body().toString()).toString())
                } else {
                    // Error bodies are read as ErrorMessage. If parsing throws or yields no error
                    // text, internal_server_error is shown.
                    val error = try { Gson().fromJson(response.errorBody()?.string(), ErrorMessage::class.java)?.error } catch (e: Exception) { null }
                    showHttpError(error ?: getString(R.string.internal_server_error))
                }
            }

            override fun onFailure(call: Call<String>, t: Throwable) {
                loadingDialog?.dismiss()
                // A transport failure shows the message ProgressUtils gives for eightValue rather
                // than any server text.
                showMsgTypeError(AppConstants.eightValue)
            }
        })
    }

    private fun showPicture(url: String) {
        // The URL travels in the "image" argument, which ImgPkgDialog loads once its view exists.
        ImgPkgDialog().also { it.arguments = Bundle().apply { putString("image", url) } }.show(supportFragmentManager, "mahar_picture")
    }

    companion object {
        /**
         * These tags let myDialogCallback tell whether the confirm dialog or the receipt answered.
         */
        private const val ACTION_CONFIRM = "mahar_confirm"
        private const val ACTION_RECEIPT = "mahar_receipt"
    }
}
