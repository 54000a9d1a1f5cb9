package com.pelridor.abcpay.ui

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.pelridor.abcpay.R
import com.pelridor.abcpay.base.base_ui.BaseActivity

/** The ABC Store service list. Loading the stores (ABCStrorePresenter) comes with its own job. */
class ABC_Store : BaseActivity() {
    lateinit var rv: RecyclerView
    lateinit var progressBar: ProgressBar
    lateinit var errorLayout: ViewGroup
    lateinit var errorTv: TextView
    lateinit var errorIv: ImageView
    lateinit var btnretry: Button
    @JvmField
    var toolbar: Toolbar? = null
    lateinit var descriptionview: WebView
    lateinit var tvtoolbar: TextView

    override fun layoutId(): Int = R.layout.activity_abc_store

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(toolbar)
        supportActionBar?.title = ""
        tvtoolbar.text = getString(R.string.payments_abc_store)
    }
}
