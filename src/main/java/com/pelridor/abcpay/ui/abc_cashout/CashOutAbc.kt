package com.pelridor.abcpay.ui.abc_cashout

import android.os.Bundle
import android.support.v7.widget.AppCompatEditText
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.CardView
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.orhanobut.hawk.Hawk
import com.pelridor.abcpay.R
import com.pelridor.abcpay.base.base_ui.BaseActivity

/**
 * Cash-out: the user's phone and wallet, the receiver's phone, transaction code and security code.
 * Cashing out comes with its own job.
 */
class CashOutAbc : BaseActivity() {
    lateinit var tvtoolbar: TextView
    lateinit var toolbar: Toolbar
    lateinit var phtxt: AppCompatTextView
    lateinit var userwallet: AppCompatTextView
    lateinit var edph: AppCompatEditText
    lateinit var edtransid: AppCompatEditText
    lateinit var titlecashout: AppCompatTextView
    lateinit var cashouttxt: AppCompatTextView
    lateinit var titletranscode: AppCompatTextView
    lateinit var transcodetxt: AppCompatTextView
    lateinit var txtsecurity: AppCompatTextView
    lateinit var cardsecuritycode: CardView
    lateinit var progressBar: ProgressBar
    lateinit var ctitle: AppCompatTextView
    lateinit var cardph: CardView
    lateinit var transcodetitle: AppCompatTextView
    lateinit var transcodecard: CardView
    lateinit var edsecuritycode: AppCompatEditText
    lateinit var labelcashout: AppCompatTextView
    lateinit var amtcashout: AppCompatTextView

    override fun layoutId(): Int = R.layout.activity_cash_out_abc

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(toolbar)
        supportActionBar?.title = ""
        tvtoolbar.text = getString(R.string.payments_cash_out)
        phtxt.text = Hawk.get("ph1234", "")
        userwallet.text = Hawk.get("amt1234", "0") + " " + getString(R.string.mmk)
    }

    fun btnEvent(view: View) {}
}
