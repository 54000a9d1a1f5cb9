package com.pelridor.abcpay.ui.home.fragment.addcashservice

import android.os.Bundle
import android.support.v7.widget.AppCompatTextView
import android.view.View
import com.pelridor.abcpay.R
import com.pelridor.abcpay.base.base_ui.BaseActivity

/**
 * A short top-up receipt: the service, the wallet, the card's code and amount and the total, from
 * the extras servicetype, walletId, code, amount and total; OK closes it. Nothing in the app opens
 * it (SuccessScratchCard is the receipt the add-cash screens open).
 */
class SuccessAddCash : BaseActivity() {
    lateinit var servicetype: AppCompatTextView
    lateinit var s_walletid: AppCompatTextView
    lateinit var s_cardco: AppCompatTextView
    lateinit var s_cardamt: AppCompatTextView
    lateinit var totalamt: AppCompatTextView

    override fun layoutId(): Int = R.layout.activity_success_add_cash

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        servicetype.text = intent.getStringExtra("servicetype")
        s_walletid.text = intent.getStringExtra("walletId")
        s_cardco.text = intent.getStringExtra("code")
        s_cardamt.text = intent.getStringExtra("amount")
        totalamt.text = intent.getStringExtra("total")
    }

    fun btnEvent(view: View) {
        finish()
    }
}
