/*
 * Shows a payment receipt screen after a payment completes. onCreate calls initComponents, which
 * colours the action bar by a role read from Hawk and shows the account number stored in Hawk. It
 * then copies string extras from the launching intent into the labelled text views, grouping the
 * amount's digits. The OK button restarts HomeActivity in a fresh task, and the toolbar's home
 * item goes back.
 */
package com.pelridor.abcpay.ui.abc_payment

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.pelridor.abcpay.R
import com.pelridor.abcpay.base.base_ui.BaseActivity
import com.pelridor.abcpay.ui.home.HomeActivity
import com.pelridor.abcpay.utils.progress_utils.ProgressUtils
import com.orhanobut.hawk.Hawk
import java.text.NumberFormat
import java.util.Locale

class ABCPaymentSuccess : BaseActivity() {

    @BindView(R.id.typeservice)
    lateinit var typeservice: AppCompatTextView
    private var type: String? = null

    @BindView(R.id.txtamount)
    lateinit var txtamount: AppCompatTextView
    private var amount: String? = null

    @BindView(R.id.transaid)
    lateinit var transaid: AppCompatTextView
    private var transactionId: String? = null

    @BindView(R.id.txtfee)
    lateinit var txtfee: AppCompatTextView
    private var transactionFee: String? = null

    @BindView(R.id.remaintxt)
    lateinit var remaintxt: AppCompatTextView
    private var remain: String? = null

    @BindView(R.id.timetxt)
    lateinit var timetxt: AppCompatTextView
    private var date: String? = null

    @BindView(R.id.txtaccno)
    lateinit var txtaccno: AppCompatTextView
    private var accountNumber: String? = null

    @BindView(R.id.cashbacktxt)
    lateinit var cashbacktxt: AppCompatTextView

    @BindView(R.id.progressBar)
    lateinit var progressBar: ProgressBar

    @BindView(R.id.toolbar)
    lateinit var toolbar: android.support.v7.widget.Toolbar

    @BindView(R.id.tvtoolbar)
    lateinit var tvtoolbar: TextView

    @BindView(R.id.servicefeetxt)
    lateinit var servicefeetxt: AppCompatTextView

    @BindView(R.id.title)
    lateinit var txttitle: AppCompatTextView

    @OnClick(R.id.btnok)
    fun btnEvent(view: View) {
        when (view.id) {
            R.id.btnok -> {
                val intent = Intent(this@ABCPaymentSuccess, HomeActivity::class.java)
                // CLEAR_TASK only takes effect together with NEW_TASK; with both, the existing
                // task is emptied first, so pressing back from home cannot return to this receipt.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)

            }

        }
    }

    /**
     * Supplies this screen's layout resource through the BaseActivity hook.
     */
    override fun layoutId(): Int {
        return R.layout.abc_payment_success_activity
    }

    private var userRole: String? = null

    private fun initComponents() {
        setSupportActionBar(toolbar)
        // The default is an empty string, so a missing role, or any value other than "agent",
        // takes the blue branch below.
        userRole = Hawk.get("logininroloe123", "")
        if (userRole == "agent") {
            supportActionBar?.setBackgroundDrawable(
                ColorDrawable(
                    Color.parseColor(
                        "#F9A602"
                    )
                )
            )
        } else {
            supportActionBar?.setBackgroundDrawable(
                ColorDrawable(
                    Color.parseColor(
                        "#2FC3FF"
                    )
                )
            )
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The action bar title is blanked, and tvtoolbar is also set to an empty string below.
        supportActionBar?.title = ""
        supportActionBar?.setHomeButtonEnabled(true)
        tvtoolbar.setTextColor(Color.parseColor("#ffffff"))
        tvtoolbar.text = ""
        ProgressUtils(this@ABCPaymentSuccess)
        accountNumber = Hawk.get("ph1234", "")
        // Every value gets a ": " prefix so it reads after a label in the layout, for example ":
        // 020123 ".
        txtaccno.text = ": " + accountNumber + " "
        txttitle.text = getString(R.string.paytransid)

        val bundle = intent.extras
        // Without extras, every intent-driven field keeps its layout default and only the account
        // number and title are set.
        if (bundle != null) {
            type = intent.getStringExtra("type")
            typeservice.text = ": " + type
            amount = intent.getStringExtra("amount")
            // A missing amount extra throws NullPointerException here, and a non-integer or
            // out-of-range one throws NumberFormatException, so callers must pass a whole number
            // that fits in an Int.
            val amountInt = amount!!.toInt()
            val formattedNumber =
                NumberFormat.getNumberInstance(Locale.US).format(amountInt)
            txtamount.text = ": $formattedNumber"+" "+getString(R.string.kip)
            transactionId = intent.getStringExtra("transid")
            transaid.text = ": " + transactionId
            transactionFee = intent.getStringExtra("tranfee")
            // Fee and remaining balance are shown as received, with no digit grouping, followed by
            // the same currency string.
            txtfee.text = ": " + transactionFee + " " + getString(R.string.kip)
            remain = intent.getStringExtra("remain")
            remaintxt.text = ": " + remain + " " + getString(R.string.kip)
            date = intent.getStringExtra("date")
            timetxt.text = ": " + date
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initComponents()
    }

    override fun onDestroy() {
        super.onDestroy()
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The home arrow acts like the back key, and then the superclass still handles the
                // item and gives the result.
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
