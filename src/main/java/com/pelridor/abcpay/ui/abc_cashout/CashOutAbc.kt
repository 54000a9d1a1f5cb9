/*
 * Runs a two-step cash-out screen. The first button sends the typed receiver phone and transaction
 * code to cashoutconfirm. When the confirm dialog's OK is pressed, it keeps that reply and those
 * exact fields and shows the security-code step. The second button sends the kept fields plus the
 * security code to cashoutpay. The pay reply's data stores the balance under "amt1234" and is
 * copied into extras for SuccessABCTransfer, and then this screen finishes. The two steps share
 * checked and checkedFields, so the second button does nothing until the first has finished.
 */
package com.pelridor.abcpay.ui.abc_cashout

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.AppCompatEditText
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.CardView
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.google.gson.Gson
import com.orhanobut.hawk.Hawk
import com.pelridor.abcpay.R
import com.pelridor.abcpay.api.ApiService
import com.pelridor.abcpay.base.base_ui.BaseActivity
import com.pelridor.abcpay.model.local.CashoutConfirm
import com.pelridor.abcpay.network.ProvideRetrofitGson
import com.pelridor.abcpay.ui.abctransfer.SuccessABCTransfer
import com.pelridor.abcpay.ui.transfer.PayRequest
import com.pelridor.abcpay.utils.dialoghelper.DialogHelper

/**
 * Cash-out of an account transfer: the receiver's phone and the transaction code they got by SMS are checked
 * (transfer-withdraw-process, the confirm dialog), then the receiver's security code pays the amount and its
 * commission into this wallet (account-to-non-withdraw), for the cash handed over; SuccessABCTransfer shows it.
 */
class CashOutAbc : BaseActivity() {
    /**
     * Each lateinit view must be assigned before it is first read, or Kotlin throws
     * UninitializedPropertyAccessException; onCreate reads toolbar, tvtoolbar, phtxt and
     * userwallet.
     */
    lateinit var tvtoolbar: TextView
    lateinit var toolbar: Toolbar
    lateinit var phtxt: AppCompatTextView
    lateinit var userwallet: AppCompatTextView
    lateinit var edph: AppCompatEditText
    lateinit var edtransid: AppCompatEditText
    lateinit var titlecashout: AppCompatTextView
    lateinit var cashouttxt: AppCompatTextView
    lateinit var titletranscode: AppCompatTextView
    lateinit var transcodetxt: AppCompatTextView
    lateinit var txtsecurity: AppCompatTextView
    lateinit var cardsecuritycode: CardView
    lateinit var progressBar: ProgressBar
    lateinit var ctitle: AppCompatTextView
    lateinit var cardph: CardView
    lateinit var transcodetitle: AppCompatTextView
    lateinit var transcodecard: CardView
    lateinit var edsecuritycode: AppCompatEditText
    lateinit var labelcashout: AppCompatTextView
    lateinit var amtcashout: AppCompatTextView

    /**
     * The lazy delegate builds the service, with this activity as context, when the first request
     * is sent.
     */
    private val myApiService: ApiService by lazy { ProvideRetrofitGson.provideApiService(this) }
    /**
     * Stays null until the confirm dialog's OK is pressed; while it is null, the pay button
     * returns without sending a request.
     */
    private var checked: CashoutConfirm? = null
    /**
     * Holds the exact fields that cashoutconfirm accepted. The pay request reuses them, so later
     * edits to the phone or code boxes don't change what is paid.
     */
    private var checkedFields: Array<Pair<String, Any?>> = arrayOf()

    override fun layoutId(): Int = R.layout.activity_cash_out_abc

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = ""
        tvtoolbar.text = getString(R.string.payments_cash_out)
        // Shows the phone stored under "ph1234", or empty text when none is stored.
        phtxt.text = Hawk.get("ph1234", "")
        userwallet.text = PayRequest.balance() + " " + getString(R.string.mmk)
    }

    /**
     * Builds the trimmed receiver phone and transaction code as ordered name-value pairs for
     * PayRequest.body, read fresh from the boxes on each call.
     */
    private fun fields() = arrayOf<Pair<String, Any?>>("receiver_phone" to edph.text.toString().trim(), "transaction_code" to edtransid.text.toString().trim())

    fun btnEvent(view: View) {
        when (view.id) {
            R.id.ppbtn -> {
                // setError returns Unit, so this return both marks the box and stops. The phone is
                // checked before the code, so only one error shows at a time.
                if (edph.text.isNullOrBlank()) return edph.setError(getString(R.string.field_required))
                if (edtransid.text.isNullOrBlank()) return edtransid.setError(getString(R.string.field_required))
                // Captured now so that the dialog's OK stores the values that were actually
                // checked, not whatever the boxes hold when OK is pressed.
                val sent = fields()
                PayRequest.send(this, myApiService.cashoutconfirm(requestBody = PayRequest.body(*sent)), progressBar) { reply ->
                    val confirm = Gson().fromJson(reply.getJSONObject("data").toString(), CashoutConfirm::class.java)
                    DialogHelper.showCashoutConfirmDialog(this, confirm, object : DialogHelper.DialogCallback {
                        override fun okBtnPressed(data: String) {
                            // Set only on OK; cancel leaves any earlier checked transfer and its
                            // fields as they were.
                            checkedFields = sent
                            showChecked(confirm)
                        }
                        override fun cancelBtnPressed() {}
                    })
                }
            }
            R.id.btn -> {
                // Without a checked transfer the tap is ignored and no error is shown.
                val confirm = checked ?: return
                if (edsecuritycode.text.isNullOrBlank()) return edsecuritycode.setError(getString(R.string.field_required))
                // Spreads the checked fields and appends security_code, so the body holds
                // receiver_phone, transaction_code and security_code in that order.
                val body = PayRequest.body(*checkedFields, "security_code" to edsecuritycode.text.toString().trim())
                // The confirm object is passed along so paid() can read its service name.
                PayRequest.send(this, myApiService.cashoutpay(requestBody = body), progressBar) { reply -> paid(reply.getJSONObject("data"), confirm) }
            }
        }
    }

    /** The transfer is found: its code and amount show, and the security code can be typed in. */
    private fun showChecked(confirm: CashoutConfirm) {
        checked = confirm
        transcodetxt.text = edtransid.text.toString().trim()
        // Requires the confirm reply to carry exchangeAmount, because the !! throws when it is
        // null.
        amtcashout.text = PayRequest.kyat(confirm.exchangeAmount!!.toLong()) + " " + getString(R.string.mmk)
        // Sets each view of the security-code step, including the pay button, to VISIBLE; nothing
        // in this class hides them again.
        for (v in listOf(titletranscode, transcodetxt, txtsecurity, cardsecuritycode, labelcashout, amtcashout, findViewById<View>(R.id.btn)))
            v.visibility = View.VISIBLE
    }

    private fun paid(d: org.json.JSONObject, confirm: CashoutConfirm) {
        // Stores the new balance as a string before the receipt opens. getLong throws
        // JSONException if balance is missing, and then no receipt opens.
        Hawk.put("amt1234", d.getLong("balance").toString())
        // Every extra is a string. sendername is null when the key is missing or holds JSON null,
        // because optString would return the text "null" for a JSON null. servciefee and
        // bonuspoint are fixed at "0", and note falls back to an empty string.
        startActivity(Intent(this, SuccessABCTransfer::class.java)
            .putExtra("view", "cashout")
            .putExtra("name", confirm.servicename)
            .putExtra("originamt", d.getLong("amount").toString())
            .putExtra("exchangeamt", d.getLong("exchangeAmount").toString())
            .putExtra("commission", d.getLong("commission").toString())
            .putExtra("transid", d.getString("transid"))
            .putExtra("sender", d.getString("senderPhone"))
            .putExtra("sendername", d.optString("sendername").takeIf { !d.isNull("sendername") })
            .putExtra("receiver", d.getString("phone"))
            .putExtra("servciefee", "0")
            .putExtra("bonuspoint", "0")
            .putExtra("note", d.optString("note"))
            .putExtra("date", d.getString("date"))
            .putExtra("remain", PayRequest.kyat(d.getLong("balance"))))
        // Finishing removes the cash-out screen, so back from the receipt does not return to it.
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow acts as back, and the return value still comes from the superclass.
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }
}
