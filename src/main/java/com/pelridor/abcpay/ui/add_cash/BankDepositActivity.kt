/*
 * Shows a bank deposit menu whose row, with id linearLayout5, opens BankCounterDeposit; the up
 * arrow acts as back.
 */
package com.pelridor.abcpay.ui.add_cash

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View
import com.pelridor.abcpay.R
import com.pelridor.abcpay.base.base_ui.BaseActivity

/**
 * Bank deposit, the add-cash menu's entry 6: its row opens BankCounterDeposit, the banks whose
 * counters take a deposit into ABC Pay's account.
 */
class BankDepositActivity : BaseActivity() {
    override fun layoutId(): Int = R.layout.activity_bank_deposit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The toolbar is looked up by id here rather than held in a field, and its title comes
        // from the bank_deposit string.
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.title = getString(R.string.bank_deposit)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    fun btnEvent(view: View) {
        when (view.id) {
            // Clicks from any other view routed here are ignored.
            R.id.linearLayout5 -> startActivity(Intent(this, BankCounterDeposit::class.java))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }
}
