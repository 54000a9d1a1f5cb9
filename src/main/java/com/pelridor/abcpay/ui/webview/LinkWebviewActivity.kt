package com.pelridor.abcpay.ui.webview

import android.os.Bundle
import android.webkit.WebView
import android.widget.TextView
import com.pelridor.abcpay.R
import com.pelridor.abcpay.base.base_ui.BaseActivity

/** Shows the web page of the extra "link" (a home banner's weblink); the page's own job comes later. */
class LinkWebviewActivity : BaseActivity() {
    lateinit var webview: WebView
    lateinit var tvtoolbar: TextView

    override fun layoutId(): Int = R.layout.activity_link_webview

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val link = intent.getStringExtra("link")
        tvtoolbar.text = link
        if (link != null) webview.loadUrl(link)
    }
}
