package com.pelridor.abcpay.ui.add_cash

import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.webkit.WebView
import android.widget.TextView
import com.pelridor.abcpay.R
import com.pelridor.abcpay.base.base_ui.BaseActivity

/**
 * MPU card top-up page, opened from AddCashMPUActivity with the "amount" extra. Only its screen
 * is here: the payment itself comes with its own job.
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
        tvtoolbar.text = getString(R.string.txtmpu)
    }
}
