/*
 * Loads the page named by the url extra in a WebView with JavaScript on, and watches each link the
 * page tries to open. A link that invoiceOf recognizes starts ABCPaymentCode with its invoice
 * number and closes this screen. Every other link loads in the WebView as usual.
 */
package com.pelridor.abcpay.ui.abc_payment

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import com.pelridor.abcpay.R
import com.pelridor.abcpay.base.base_ui.BaseActivity

/**
 * A shop's web page that an invoice QR code points to (extra url, from ABCPaymentCode's scan); its abcpay: link
 * opens ABCPaymentCode with that invoice, as the pay-by-amount page does.
 */
class ABCPaymentCodeWebview : BaseActivity() {
    lateinit var webview: WebView
    lateinit var toolbar: Toolbar
    lateinit var tvtoolbar: TextView

    override fun layoutId(): Int = R.layout.activity_abc_payment_code_webview

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = ""
        tvtoolbar.text = getString(R.string.payments_abc_payment)
        webview.settings.javaScriptEnabled = true
        webview.webViewClient = object : WebViewClient() {
            // Returning false lets the WebView load a non-invoice link itself; returning true
            // means the link was handled here.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                val invoice = ABCPaymentCode.invoiceOf(url) ?: return false
                startActivity(Intent(this@ABCPaymentCodeWebview, ABCPaymentCode::class.java).putExtra("invoice_no", invoice))
                // Finishing keeps back on ABCPaymentCode from returning to this page.
                finish()
                return true
            }
        }
        webview.loadUrl(intent.getStringExtra("url"))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }
}
