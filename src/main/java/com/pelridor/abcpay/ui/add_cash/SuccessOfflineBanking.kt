package com.pelridor.abcpay.ui.add_cash

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.pelridor.abcpay.R
import com.pelridor.abcpay.base.base_ui.BaseActivity
import com.pelridor.abcpay.ui.home.HomeActivity
import java.text.NumberFormat
import java.util.Locale

/**
 * What a bank counter deposit's slip request recorded (OfflineBankingActivity's extras from the
 * add-cards/7/pay reply): the service, the account paid into, the amount (pending until staff check
 * the slip), the fee, the balance, the transaction id, date and time. SuccessOnlineBanking is the same
 * receipt for online banking and pay apps. One button opens home, the other goes back for another
 * deposit.
 */
open class SuccessOfflineBanking : BaseActivity() {
    @JvmField
    var toolbar: Toolbar? = null
    lateinit var txtaccno: AppCompatTextView
    lateinit var txtacc: AppCompatTextView
    lateinit var txtamount: AppCompatTextView
    lateinit var transaid: AppCompatTextView
    lateinit var txtfee: AppCompatTextView
    lateinit var remainbalnace: AppCompatTextView
    lateinit var datetxt: AppCompatTextView
    lateinit var timetxt: AppCompatTextView
    lateinit var typeservice: AppCompatTextView
    lateinit var progressBar: ProgressBar
    lateinit var sliptile: AppCompatTextView
    lateinit var tvtoolbar: TextView
    lateinit var msgtxt: AppCompatTextView

    override fun layoutId(): Int = R.layout.activity_success_offline_banking

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(toolbar)
        supportActionBar?.title = ""
        val extra = { key: String -> intent.getStringExtra(key) ?: "" }
        val ks = { key: String -> NumberFormat.getNumberInstance(Locale.US).format(extra(key).toLongOrNull() ?: 0) + " " + getString(R.string.label_currency) }
        tvtoolbar.text = extra("servicetype")
        msgtxt.text = extra("message")
        typeservice.text = ": ${extra("servicetype")} (${extra("bankName")})"
        txtacc.text = ": " + extra("accountName")
        txtaccno.text = ": " + extra("accountNumber")
        txtamount.text = if (extra("status") == "pending") ": " + getString(R.string.pending_check) else ": " + ks("amount")
        txtfee.text = ": " + ks("fee")
        remainbalnace.text = ": " + ks("balance")
        transaid.text = ": " + extra("transid")
        datetxt.text = ": " + extra("date").substringBefore(' ')
        timetxt.text = ": " + extra("date").substringAfter(' ', "")
        progressBar.visibility = View.GONE
    }

    fun btnEvent(view: View) {
        when (view.id) {
            R.id.confirmbtn, R.id.btnhome -> {
                startActivity(Intent(this, HomeActivity::class.java))
                finish()
            }
            R.id.btncam, R.id.btnagain -> finish()
        }
    }
}
