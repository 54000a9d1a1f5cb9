package com.pelridor.abcpay.ui.dynamic

import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.widget.TextView
import com.pelridor.abcpay.R
import com.pelridor.abcpay.base.base_ui.BaseActivity

/** Mobile top-up, e-load, e-SIM and data packs: the screen only; its job comes with its own issue. */
class MobileTopUpDynamicActivity : BaseActivity() {

    override fun layoutId(): Int = R.layout.activity_dynamic_plain

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = ""
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        findViewById<TextView>(R.id.tvtoolbar).setText(R.string.mobile_top_up)
    }
}
