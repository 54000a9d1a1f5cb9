package com.pelridor.abcpay.ui.transaction

import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.widget.TextView
import com.pelridor.abcpay.R
import com.pelridor.abcpay.base.base_ui.BaseActivity

/**
 * A transaction's receipt, opened with the extras transid, notitype and stype. For now it shows
 * its title only; the receipt (its checked-in binding binds about 120 views) comes with its job.
 */
class TransactionDetail : BaseActivity() {
    override fun layoutId(): Int = R.layout.activity_transaction_detail

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.title = ""
        findViewById<TextView>(R.id.tvtoolbar).text = getString(R.string.payments_transaction_detail)
    }
}
