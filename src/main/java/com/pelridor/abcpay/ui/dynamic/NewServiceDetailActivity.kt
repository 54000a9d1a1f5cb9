package com.pelridor.abcpay.ui.dynamic

import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.widget.TextView
import com.pelridor.abcpay.R
import com.pelridor.abcpay.base.base_ui.BaseActivity

/**
 * The second step of a two-step service (extras id, name, title, imagePath, datarequest, select):
 * the screen only; its job comes with its own issue.
 */
class NewServiceDetailActivity : BaseActivity() {

    override fun layoutId(): Int = R.layout.activity_dynamic_plain

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = ""
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        findViewById<TextView>(R.id.tvtoolbar).text = intent.getStringExtra("title")
    }
}
