/*
 * Checking the receiver, confirming the fee and paying run as a chain, and each step only starts
 * from the previous step's success callback. confirm() sends the phone check, keeps its data in
 * receiver, then sends the confirm call and shows the dialog. The dialog's OK opens
 * PasswordConfirm for result. onActivityResult then sends the pay call with the returned hash,
 * stores the new balance and hands the reply to SuccessTransfer. Any failed call goes through
 * PayRequest.showError and ends the chain. Subclasses change only receiverPhone, payCall and
 * payFields.
 */
package com.pelridor.abcpay.ui.transfer

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.AppCompatEditText
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView
import com.orhanobut.hawk.Hawk
import com.pelridor.abcpay.R
import com.pelridor.abcpay.api.ApiService
import com.pelridor.abcpay.base.base_ui.BaseActivity
import com.pelridor.abcpay.network.ProvideRetrofitGson
import com.pelridor.abcpay.ui.pass_confirm.PasswordConfirm
import com.pelridor.abcpay.utils.dialoghelper.DialogHelper
import okhttp3.RequestBody
import org.json.JSONObject
import retrofit2.Call

/**
 * Pay to a phone: the receiver's ABC Pay phone (phone-checking), the amount and a note; the fee and the balance
 * after come back from phone-transfer-confirms for the confirm dialog, the PIN is confirmed, and phone-transfer-pay
 * moves the money; SuccessTransfer shows the receipt. PaywithQR is the same screen for a scanned QR code.
 */
open class PaywithPhone : BaseActivity() {
    @JvmField
    var toolbar: Toolbar? = null
    /**
     * These lateinit views must be assigned before onCreate's body reads them after
     * super.onCreate; reading one that is still unset throws UninitializedPropertyAccessException.
     */
    lateinit var tvtoolbar: TextView
    lateinit var webView: WebView
    lateinit var txtcharge: AppCompatTextView
    lateinit var tamt: AppCompatTextView
    lateinit var edamt: AppCompatEditText
    lateinit var edph: AppCompatEditText
    lateinit var phtxt: AppCompatTextView
    lateinit var userwallet: AppCompatTextView
    lateinit var progressBar: ProgressBar
    lateinit var ednote: AppCompatEditText

    /**
     * Lazy, so the service is built on first use, when the activity already exists; it is
     * protected so PaywithQR can pick its own pay call from it.
     */
    protected val myApiService: ApiService by lazy { ProvideRetrofitGson.provideApiService(this) }
    /**
     * Set from the phone check's "data" object and read only for the receipt's "receiveby" name.
     */
    private var receiver: JSONObject? = null

    override fun layoutId(): Int = R.layout.activity_paywith_phone

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = ""
        tvtoolbar.text = getString(R.string.pay_title)
        // The stored value under "ph1234", with a blank default when nothing is stored.
        phtxt.text = Hawk.get("ph1234", "")
        // For example, a stored "15000" shows as "15,000" followed by the mmk string.
        userwallet.text = PayRequest.balance() + " " + getString(R.string.mmk)
    }

    /** The receiver's phone: typed here, read from the QR code on PaywithQR. */
    open fun receiverPhone(): String = edph.text.toString().trim()

    /** The pay call: phone-transfer-pay here, pay-qr on PaywithQR. */
    open fun payCall(body: RequestBody): Call<String> = myApiService.callpaytransfer(PayRequest.token, body)

    /**
     * Spread at the end of the pay body, so the empty default adds no field; PaywithQR adds
     * qr_hash.
     */
    open fun payFields(): Array<Pair<String, Any?>> = emptyArray()

    open fun btnEvent(view: View) {
        when (view.id) {
            R.id.btn_confirm -> confirm()
            R.id.buy_pay -> finish()
        }
    }

    /**
     * Shared by subclasses through btnEvent; it validates the form, then starts the check and
     * confirm calls.
     */
    protected fun confirm() {
        val phone = receiverPhone()
        // Grouping commas are stripped, so "15,000" is sent as "15000".
        val amount = edamt.text.toString().replace(",", "").trim()
        // setError returns Unit, so returning it stops here. The phone is checked first, so with
        // both fields empty only the phone shows the error.
        if (phone.isEmpty()) return edph.setError(getString(R.string.field_required))
        if (amount.isEmpty()) return edamt.setError(getString(R.string.field_required))
        val note = ednote.text.toString().trim()
        PayRequest.send(this, myApiService.calltransferphcheck(PayRequest.token, PayRequest.body("phone" to phone)), progressBar) { checked ->
            receiver = checked.getJSONObject("data")
            val body = PayRequest.body("phone" to phone, "amount" to amount, "note" to note)
            PayRequest.send(this, myApiService.calltransconfirm(PayRequest.token, body), progressBar) { reply ->
                val d = reply.getJSONObject("data")
                // For example, a serviceFee of 500 shows as "500" plus the mmk string.
                txtcharge.text = PayRequest.kyat(d.getLong("serviceFee")) + " " + getString(R.string.mmk)
                // The amount goes in as grouped text, while fee, remainAmount, amountDeducted and
                // cashBack are read with getInt.
                DialogHelper.showTransferConfirmDialog(this, d.getString("servicename"), phone, PayRequest.kyat(d.getLong("amount")),
                    d.getInt("serviceFee"), d.getString("sendername"), d.getString("receivername"), d.getInt("remainAmount"),
                    d.getInt("amountDeducted"), d.getInt("cashBack"), note, object : DialogHelper.DialogCallback {
                        override fun okBtnPressed(data: String) {
                            // The PIN's result comes back in onActivityResult under PIN_CONFIRM.
                            startActivityForResult(Intent(this@PaywithPhone, PasswordConfirm::class.java), PIN_CONFIRM)
                        }

                        // Cancelling leaves the form as filled, so the user can edit it and
                        // confirm again.
                        override fun cancelBtnPressed() {}
                    })
            }
        }
    }

    /** The PIN confirmed: pays with its one-time hash, then shows the receipt. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes, a cancelled PIN screen or a missing result intent leave the screen
        // unchanged.
        if (requestCode != PIN_CONFIRM || resultCode != Activity.RESULT_OK || data == null) return
        val phone = receiverPhone()
        val note = ednote.text.toString().trim()
        // The amount is read from the field again here. The hash is the "value" extra of
        // PasswordConfirm's result.
        val body = PayRequest.body("phone" to phone, "amount" to edamt.text.toString().replace(",", "").trim(), "note" to note,
            "hash_value" to data.getStringExtra("value"), *payFields())
        PayRequest.send(this, payCall(body), progressBar) { reply ->
            val d = reply.getJSONObject("data")
            // The new balance is stored so that PayRequest.balance() shows it on later screens.
            Hawk.put("amt1234", d.getLong("balance").toString())
            // Only tranfee (the total) and remain are grouped; amount and servicefee go out as
            // plain numbers, e.g. a total of 15500 becomes "15,500".
            startActivity(Intent(this, SuccessTransfer::class.java)
                .putExtra("type", d.getString("type"))
                .putExtra("phone", phone)
                .putExtra("amount", d.getLong("amount").toString())
                .putExtra("transid", d.getString("transid"))
                .putExtra("tranfee", PayRequest.kyat(d.getLong("total")))
                .putExtra("servicefee", d.getLong("fee").toString())
                .putExtra("remain", PayRequest.kyat(d.getLong("balance")))
                .putExtra("date", d.getString("date"))
                .putExtra("note", note)
                .putExtra("cashback", "0")
                .putExtra("payby", Hawk.get("name1234", ""))
                .putExtra("receiveby", receiver?.optString("name")))
            // Finishing takes this screen off the back stack, so Back from the receipt doesn't
            // return to the filled form.
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow acts as Back.
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * The request code matched in onActivityResult.
         */
        const val PIN_CONFIRM = 1
    }
}
