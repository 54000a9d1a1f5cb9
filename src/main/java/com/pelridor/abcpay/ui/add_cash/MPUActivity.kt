package com.pelridor.abcpay.ui.add_cash

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import com.orhanobut.hawk.Hawk
import com.pelridor.abcpay.App.AppConstants
import com.pelridor.abcpay.R
import com.pelridor.abcpay.base.base_ui.BaseActivity
import com.pelridor.abcpay.ui.home.HomeActivity

/**
 * The MPU card payment, opened from AddCashMPUActivity with the "amount" extra: the gateway's page
 * (mpu/pay, for the signed-in user) in the web view, where the user pays with the card; the
 * gateway credits the wallet and its "back to ABC Pay" page (mpu/frontend) opens home, as
 * ABCPaymentTopup's page does for its own return address.
 */
class MPUActivity : BaseActivity() {
    lateinit var webview: WebView
    @JvmField
    var toolbar: Toolbar? = null
    lateinit var tvtoolbar: TextView

    override fun layoutId(): Int = R.layout.activity_mpu

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(toolbar)
        supportActionBar?.title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        tvtoolbar.text = getString(R.string.txtmpu)
        val gateway = System.getProperty("abcpay.apiBaseUrl") ?: AppConstants.apiBaseUrl
        webview.settings.javaScriptEnabled = true
        webview.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                if (url == gateway + "mpu/frontend") {
                    startActivity(Intent(this@MPUActivity, HomeActivity::class.java))
                    finish()
                }
            }
        }
        webview.loadUrl(gateway + "mpu/pay?amount=" + intent.getStringExtra("amount"),
            mapOf("Authorization" to "Bearer " + Hawk.get("qwerpo12", "")))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }
}
