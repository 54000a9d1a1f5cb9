package com.pelridor.abcpay.ui.qrcode

import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.widget.TextView
import com.pelridor.abcpay.R
import com.pelridor.abcpay.base.base_ui.BaseActivity

/**
 * Scan to pay: hosts ScanFragment (the camera scanner and a picture from the gallery), which opens PaywithQR for
 * the code it reads. SuccessTransfer's "again" comes back here.
 */
class QrcodeMainActivity : BaseActivity() {
    override fun layoutId(): Int = R.layout.activity_qrcode_main

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = ""
        findViewById<TextView>(R.id.tvtoolbar).text = getString(R.string.pay_scan_title)
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().replace(R.id.qrframe, ScanFragment()).commit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }
}
