/*
 * Takes an invoice either from the code box (typed, or filled from the invoice_no extra) or from a
 * scanned QR code. It asks callabcpaymentprocress what paying costs and, after the dialog's OK,
 * starts PasswordConfirm for a PIN. The PIN result's value is sent as hash_value, together with
 * either the scanned qr or the typed invoice_no. qrcode decides which of the two is sent and ties
 * the scan, process and pay steps together: the pay button clears it and a matched scan sets it. A
 * successful payment stores the balance under "amt1234", opens ABCPaymentSuccess and finishes.
 */
package com.pelridor.abcpay.ui.abc_payment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.AppCompatEditText
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView
import com.orhanobut.hawk.Hawk
import com.pelridor.abcpay.App.AppConstants
import com.pelridor.abcpay.R
import com.pelridor.abcpay.api.ApiService
import com.pelridor.abcpay.base.base_ui.BaseActivity
import com.pelridor.abcpay.model.local.ABCPaymentProcress
import com.pelridor.abcpay.model.local.ErrorMessage
import com.pelridor.abcpay.network.ProvideRetrofitGson
import com.pelridor.abcpay.ui.pass_confirm.PasswordConfirm
import com.pelridor.abcpay.ui.transfer.PayRequest
import com.pelridor.abcpay.utils.dialoghelper.DialogHelper
import com.pelridor.abcpay.utils.progress_utils.ProgressUtils
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * abc Payment of an invoice, by its code (typed, or from the payment page's link or a login deep link: extra
 * invoice_no) or by its QR code (ABCPaymentScan): abcpayment/process shows what paying takes, the PIN is
 * confirmed, and abcpayment/invoice (or abcpayment/qr for a scanned code) pays; ABCPaymentSuccess shows the receipt.
 */
class ABCPaymentCode : BaseActivity() {
    @JvmField
    var toolbar: Toolbar? = null
    lateinit var tvtoolbar: TextView
    lateinit var instructionview: WebView
    lateinit var codeenter: AppCompatEditText
    lateinit var progressBar: ProgressBar

    private val myApiService: ApiService by lazy { ProvideRetrofitGson.provideApiService(this) }
    /** The scanned invoice QR code being paid, or null when paying by the typed code. */
    private var qrcode: String? = null

    override fun layoutId(): Int = R.layout.abc_payment_code

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = ""
        tvtoolbar.text = getString(R.string.payments_abc_payment)
        // Only fills the box; paying still needs the pay button or a scan.
        intent.getStringExtra("invoice_no")?.let { codeenter.setText(it) }
        // Fetched on every onCreate; the reply's data holds one HTML text per language.
        PayRequest.send(this, myApiService.callabcpaymentinstruction(), progressBar) { reply ->
            val d = reply.getJSONObject("data")
            // A stored locale name containing "myanmar" selects mm. Anything else, including no
            // stored name, selects en. optString gives an empty string when the chosen key is
            // absent.
            val html = if (Hawk.get(AppConstants.localeName, "").contains("myanmar")) d.optString("mm") else d.optString("en")
            // Relative URLs in the built page resolve under the app's assets fonts folder, and no
            // history URL is kept.
            instructionview.loadDataWithBaseURL("file:///android_asset/fonts", ProgressUtils(this).buildHtml(html), "text/html", "UTF-8", null)
        }
    }

    fun btnEvent(view: View) {
        when (view.id) {
            // Tapping the frame around the box only moves focus to the box.
            R.id.frameone -> codeenter.requestFocus()
            R.id.framescan -> startActivityForResult(Intent(this, ABCPaymentScan::class.java), SCAN)
            R.id.paynow -> {
                val code = codeenter.text.toString().trim()
                if (code.isEmpty()) return codeenter.setError(getString(R.string.field_required))
                // Clears any scan from an earlier attempt, so pay() sends the typed invoice_no and
                // not an old qr.
                qrcode = null
                process("invoice_no" to code)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled screen or an empty result ends here for both request codes, so a cancelled
        // PIN entry pays nothing.
        if (resultCode != Activity.RESULT_OK || data == null) return
        if (requestCode == SCAN) {
            // A result without a qrcode extra is ignored.
            val scanned = data.getStringExtra("qrcode") ?: return
            val invoice = invoiceOf(scanned)
            // An invoice link is tested first, so a link that starts with http is paid here
            // instead of being opened as a page. Other text starting with http opens
            // ABCPaymentCodeWebview, and anything else shows an error.
            when {
                invoice != null -> {
                    // Set before process so that, after the PIN, pay() sends the whole scanned
                    // text as qr; the box shows only the invoice number.
                    qrcode = scanned
                    codeenter.setText(invoice)
                    process("qr" to scanned)
                }
                scanned.startsWith("http") -> startActivity(Intent(this, ABCPaymentCodeWebview::class.java).putExtra("url", scanned))
                else -> PayRequest.showError(this, getString(R.string.abc_not_invoice_qr))
            }
        } else if (requestCode == PIN_CONFIRM) {
            // The PIN screen's value extra becomes hash_value; it may be null and is sent as
            // given.
            pay(data.getStringExtra("value"))
        }
    }

    /** What paying the invoice takes (amount, fee, balance after), in the dialog whose OK goes on to the PIN. */
    private fun process(code: Pair<String, String>) {
        // Shown here and hidden again in both callbacks, so every outcome clears it.
        progressBar.visibility = View.VISIBLE
        // A typed Retrofit call is used here, unlike the PayRequest.send calls, because the dialog
        // needs an ABCPaymentProcress model. On Android, Retrofit delivers these callbacks on the
        // main thread.
        myApiService.callabcpaymentprocress(requestBody = PayRequest.body(code)).enqueue(object : Callback<ABCPaymentProcress> {
            override fun onResponse(call: Call<ABCPaymentProcress>, response: Response<ABCPaymentProcress>) {
                progressBar.visibility = View.GONE
                val model = response.body()
                // A 2xx status with an empty body is treated as an error, the same as a non-2xx
                // status.
                if (response.isSuccessful && model != null) {
                    DialogHelper.showAbcPaymentSuccessDialog(this@ABCPaymentCode, model, object : DialogHelper.DialogCallback {
                        override fun okBtnPressed(data: String) =
                            startActivityForResult(Intent(this@ABCPaymentCode, PasswordConfirm::class.java), PIN_CONFIRM)
                        override fun cancelBtnPressed() {}
                    })
                } else {
                    // Any failure to read or parse the error body, such as no body or bad JSON,
                    // gives null and so the generic message below.
                    val error = try { Gson().fromJson(response.errorBody()!!.string(), ErrorMessage::class.java).error } catch (e: Exception) { null }
                    PayRequest.showError(this@ABCPaymentCode, error ?: ProgressUtils(this@ABCPaymentCode).getMessage(AppConstants.eightValue))
                }
            }

            override fun onFailure(call: Call<ABCPaymentProcress>, t: Throwable) {
                progressBar.visibility = View.GONE
                // Network and conversion failures get the same generic message as an unreadable
                // error body.
                PayRequest.showError(this@ABCPaymentCode, ProgressUtils(this@ABCPaymentCode).getMessage(AppConstants.eightValue))
            }
        })
    }

    private fun pay(hash: String?) {
        // Copied to a local val so that the null check fixes which request is built, even though
        // qrcode is a mutable property.
        val scanned = qrcode
        // After a scan, the whole scanned text goes out as qr; otherwise the box's trimmed text
        // goes out as invoice_no.
        val call = if (scanned != null) myApiService.callqrpayment(requestBody = PayRequest.body("qr" to scanned, "hash_value" to hash))
        else myApiService.callinvociepayment(requestBody = PayRequest.body("invoice_no" to codeenter.text.toString().trim(), "hash_value" to hash))
        PayRequest.send(this, call, progressBar) { reply ->
            val d = reply.getJSONObject("data")
            // The balance is stored as a string. getLong throws JSONException if data lacks it,
            // and then nothing below runs.
            Hawk.put("amt1234", d.getLong("balance").toString())
            // PayRequest.kyat formats tranfee and remain, while amount is the raw number as a
            // string.
            startActivity(Intent(this, ABCPaymentSuccess::class.java)
                .putExtra("type", d.getString("type"))
                .putExtra("amount", d.getLong("amount").toString())
                .putExtra("transid", d.getString("transid"))
                .putExtra("tranfee", PayRequest.kyat(d.getLong("fee")))
                .putExtra("remain", PayRequest.kyat(d.getLong("balance")))
                .putExtra("date", d.getString("date")))
            // Finishing drops this screen, so back from the receipt skips it.
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Request codes that tell the scanner's result apart from the PIN screen's result in
         * onActivityResult.
         */
        private const val SCAN = 1
        private const val PIN_CONFIRM = 2
        /**
         * matchEntire needs the whole text to fit: any prefix, then //, the fixed host and path,
         * then digits only. A link ending in that path and 10452 gives "10452" from group 2. A
         * trailing slash, a query or a letter after the digits gives null.
         */
        private val INVOICE_LINK = Regex("(.*)//www.wallet.example/payment/abcpayment/([0-9]+)")

        /** The invoice number of an abc Payment invoice link (its QR code, the payment page's abcpay: link), or null. */
        fun invoiceOf(text: String): String? = INVOICE_LINK.matchEntire(text)?.groupValues?.get(2)
    }
}
