package com.pelridor.abcpay.ui.transfer

import android.os.Bundle
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.CardView
import android.view.View
import com.pelridor.abcpay.R
import okhttp3.RequestBody
import retrofit2.Call

/**
 * Pay to a scanned QR code (from ScanFragment: extras phone, amount, and for a one-time code hashvalue and note):
 * as PaywithPhone, to the QR code's phone; a one-time code's amount can't be changed, and pay-qr uses the code up.
 */
class PaywithQR : PaywithPhone() {
    lateinit var paytoph: AppCompatTextView
    lateinit var txtpaytoph: AppCompatTextView
    lateinit var confirmbtn: AppCompatButton
    lateinit var frame: CardView

    private val qrHash: String? get() = intent.getStringExtra("hashvalue")

    override fun layoutId(): Int = R.layout.activity_paywith_qr

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tvtoolbar.text = getString(R.string.pay_scan_title)
        txtpaytoph.text = receiverPhone()
        val amount = intent.getStringExtra("amount")
        if (amount != null && amount != "0") {
            edamt.setText(amount)
            edamt.isEnabled = qrHash == null
        }
        intent.getStringExtra("note")?.takeIf { it != "null" }?.let { ednote.setText(it) }
    }

    override fun receiverPhone(): String = intent.getStringExtra("phone") ?: ""

    override fun payCall(body: RequestBody): Call<String> = myApiService.callcloseqr(PayRequest.token, body)

    override fun payFields(): Array<Pair<String, Any?>> = arrayOf("qr_hash" to qrHash)

    override fun btnEvent(view: View) {
        when (view.id) {
            R.id.question_img -> PayRequest.showError(this, getString(R.string.pay_qr_help), getString(R.string.pay_help))
            R.id.qrcodedemo -> finish() // back to the scanner
            else -> super.btnEvent(view)
        }
    }
}
