package com.pelridor.abcpay.ui.add_cash

import android.os.Bundle
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.CardView
import android.support.v7.widget.Toolbar
import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView
import com.pelridor.abcpay.R
import com.pelridor.abcpay.base.base_ui.BaseActivity

/**
 * Account details of one pay app, opened from PayAppList with the app's name, account, description,
 * images, merchant code and "title" as extras.
 * Only its screen is here: the payment-slip upload comes with its own job.
 */
class PayAppDetailActivity : BaseActivity() {
    lateinit var accname: AppCompatTextView
    lateinit var accno: AppCompatTextView
    lateinit var namebranch: AppCompatTextView
    @JvmField
    var toolbar: Toolbar? = null
    lateinit var ivimg: AppCompatImageView
    lateinit var copyclip: AppCompatTextView
    lateinit var txtaccount: AppCompatTextView
    lateinit var cardpreview: CardView
    lateinit var progressBar: ProgressBar
    lateinit var confirmbtn: AppCompatButton
    lateinit var webView: WebView
    lateinit var slipimg: AppCompatImageView
    lateinit var tvtoolbar: TextView
    lateinit var galleryimg: AppCompatImageView

    override fun layoutId(): Int = R.layout.activity_pay_app_detail

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(toolbar)
        supportActionBar?.title = ""
        tvtoolbar.text = intent.getStringExtra("title")
    }

    /** The bound buttons; what they do comes with this screen's own job. */
    fun btnEvent(view: View) {
    }
}
