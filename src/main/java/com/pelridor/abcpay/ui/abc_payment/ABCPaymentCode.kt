package com.pelridor.abcpay.ui.abc_payment

import android.os.Bundle
import android.support.v7.widget.AppCompatEditText
import android.support.v7.widget.Toolbar
import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView
import com.pelridor.abcpay.R
import com.pelridor.abcpay.base.base_ui.BaseActivity

/**
 * abc Payment by invoice code or scan, opened from the abc Payment menu, the payment page and a
 * login deep link (extra invoice_no, which fills the code). Paying comes with its own job.
 */
class ABCPaymentCode : BaseActivity() {
    @JvmField
    var toolbar: Toolbar? = null
    lateinit var tvtoolbar: TextView
    lateinit var instructionview: WebView
    lateinit var codeenter: AppCompatEditText
    lateinit var progressBar: ProgressBar

    override fun layoutId(): Int = R.layout.abc_payment_code

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(toolbar)
        supportActionBar?.title = ""
        tvtoolbar.text = getString(R.string.payments_abc_payment)
        intent.getStringExtra("invoice_no")?.let { codeenter.setText(it) }
    }

    fun btnEvent(view: View) {}
}
