/*
 * Shows the receipt screen after a transfer or cash-out finishes, filling labelled rows from
 * string extras on the launching Intent. onCreate calls setupView once. setupView reads the role
 * saved in Hawk to tint the toolbar, copies every extra into a nullable field, then formats
 * amounts with US digit grouping and shows or hides the optional rows. The "view" extra, kept in
 * transferType, picks the receipt wording and later decides in btnEvent whether "again" opens
 * CashOutAbc or TransferActivity. The home button starts HomeActivity in a fresh task.
 */
package com.pelridor.abcpay.ui.abctransfer

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v7.app.ActionBar
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.pelridor.abcpay.R
import com.pelridor.abcpay.base.base_ui.BaseActivity
import com.pelridor.abcpay.ui.abc_cashout.CashOutAbc
import com.pelridor.abcpay.ui.home.HomeActivity
import com.pelridor.abcpay.utils.Log
import com.pelridor.abcpay.utils.dynamic.MyStringUty

import com.orhanobut.hawk.Hawk

import java.text.NumberFormat
import java.util.Locale

/**
 * Keeps no state beyond the bound views and the copied extras, all of which are set once in
 * setupView.
 */
class SuccessABCTransfer : BaseActivity(){
    @BindView(R.id.tvtoolbar)
     lateinit var tvtoolbar: TextView
    @BindView(R.id.toolbar)
     lateinit var toolbar: Toolbar
    @BindView(R.id.originalamt)
    lateinit var originalamt: AppCompatTextView
    @BindView(R.id.transactionamt)
    lateinit var transactionamt: AppCompatTextView
    @BindView(R.id.timetxt)
    lateinit var timetxt: AppCompatTextView
    @BindView(R.id.sendrtxt)
    lateinit var sendrtxt: AppCompatTextView
    @BindView(R.id.receivertxt)
    lateinit var receivertxt: AppCompatTextView
    @BindView(R.id.servicefeetxt)
    lateinit var servicefeetxt: AppCompatTextView
    @BindView(R.id.commissiontitle)
    lateinit var commissiontitle: AppCompatTextView
    @BindView(R.id.txtbonus)
    lateinit var txtbonus: AppCompatTextView
    @BindView(R.id.expirytxt)
    lateinit var expirytxt: AppCompatTextView
    @BindView(R.id.notetxt)
    lateinit var notetxt: AppCompatTextView
    @BindView(R.id.titlenote)
    lateinit var titlenote: AppCompatTextView
    @BindView(R.id.title) lateinit var labeltitle : AppCompatTextView
    @BindView(R.id.txtremain) lateinit var txtremain : AppCompatTextView
    @BindView(R.id.servicttypename) lateinit var servicttypename : AppCompatTextView
    @BindView(R.id.labelservice) lateinit var labelservice : AppCompatTextView
    @BindView(R.id.labelagent) lateinit var labelagent : AppCompatTextView
    @BindView(R.id.labelexpiry) lateinit var labelexpiry : AppCompatTextView
    @BindView(R.id.labelamt) lateinit var labelamt : AppCompatTextView
    @BindView(R.id.labelbonus) lateinit var labelbonus : AppCompatTextView
    @BindView(R.id.transactionid) lateinit var transactionid : AppCompatTextView
    @BindView(R.id.tv_agent) lateinit var tv_agent : AppCompatTextView
    @BindView(R.id.txtcomissiom) lateinit var txtcomissiom : AppCompatTextView
    @BindView(R.id.pay_to) lateinit var pay_to : AppCompatTextView
    /**
     * These hold copies of the Intent extras. They are nullable because getStringExtra returns
     * null for a missing key, and they all stay null when the Intent carries no extras.
     */
    private var customerName: String? = null
    private var originAmount: String? = null
    private var exchangeAmount: String? = null
    private var senderPhone: String? = null
    private var receiverPhone: String? = null
    private var serviceFee: String? = null
    private var commission: String? = null
    private var expiryDate: String? = null
    private var agent: String? = null
    private var bonusPoint: String? = null
    private var noteText: String? = null
    private var dateTime: String? = null
    private var remainAmount: String? = null
    private var loginRole : String? = null
    private var transId : String? = null
    private var transferType : String ? = null
    private var senderName : String? =null
    private var receiverName : String? =null

    private fun setupView(){
        setSupportActionBar(toolbar as Toolbar?)
        // Hawk.get with an empty-string default returns "" when nothing is stored under this key,
        // and that takes the non-agent branch.
        loginRole = Hawk.get("logininroloe123","")
        // Only the exact text "agent" gets the first toolbar colour; any other role, including an
        // empty one, gets the second.
        if(loginRole == "agent"){
            if (supportActionBar != null) {
                (supportActionBar as ActionBar).setBackgroundDrawable(ColorDrawable(Color.parseColor("#F9A602")))
            }
        }else{
            if (supportActionBar != null) {
                (supportActionBar as ActionBar).setBackgroundDrawable(ColorDrawable(Color.parseColor("#2FC3FF")))
            }
        }

        // The up arrow shown here is handled in onOptionsItemSelected, which treats it as Back.
        if (supportActionBar != null) {
            (supportActionBar as ActionBar).setDisplayHomeAsUpEnabled(true)
        }
        if (supportActionBar != null) {
            (supportActionBar as ActionBar).setTitle("")
        }
        if (supportActionBar != null) {
            (supportActionBar as ActionBar).setHomeButtonEnabled(true)
        }
        // Both the action bar title and tvtoolbar are blanked, so the toolbar shows no title text.
        tvtoolbar!!.setTextColor(Color.parseColor("#ffffff"))
        tvtoolbar!!.setText("")
        // Without extras none of the rows below are filled, and every view keeps its layout
        // defaults.
        if(intent.extras != null){
            customerName=intent.getStringExtra("name")
            Log.log("mylog","username " + customerName)
            originAmount=intent.getStringExtra("originamt")
            exchangeAmount=intent.getStringExtra("exchangeamt")
            transId=intent.getStringExtra("transid")
            senderPhone=intent.getStringExtra("sender")
            receiverPhone=intent.getStringExtra("receiver")
            serviceFee=intent.getStringExtra("servciefee")
            commission=intent.getStringExtra("commission")
            expiryDate=intent.getStringExtra("expirydate")
            bonusPoint=intent.getStringExtra("bonuspoint")
            noteText=intent.getStringExtra("note")
            dateTime=intent.getStringExtra("date")
            remainAmount=intent.getStringExtra("remain")
            agent=intent.getStringExtra("agent")
            transferType=intent.getStringExtra("view")
            senderName=intent.getStringExtra("sendername")
            receiverName=intent.getStringExtra("receivername")

            // The remaining balance is shown raw with a plus sign and is not grouped, so "2500"
            // becomes ": +2500 " followed by the MMK string.
            txtremain.setText(": +$remainAmount " + getString(R.string.MMK))
            // The "name" extra must be present here, because !! throws on null.
            servicttypename.setText(": " + MyStringUty.formatText(customerName!!))
            // For example, originamt "1500000" parses to 1500000 and the Locale.US format yields
            // "1,500,000". parseInt only accepts a plain whole number, so text with commas or
            // decimals cannot be used here.
            var inttemsg = Integer.parseInt(originAmount!!)
            var decimalFormat = NumberFormat.getNumberInstance(Locale.US)
            var numberFormat = decimalFormat.format(inttemsg)
            originalamt.setText(": " + numberFormat + " " + getString(R.string.MMK))
            // The branch depends on whether the "view" extra differs from the literal text "null".
            // A missing extra gives a Kotlin null, which also differs from "null" and so takes
            // this first branch, with a plus-signed amount and receive-style labels.
            if(transferType != "null"){
                commissiontitle.visibility = View.VISIBLE
                txtcomissiom.visibility = View.VISIBLE
                // The commission row stays visible only when the text is not exactly "0"; anything
                // else goes to parseInt and is grouped the same way as the amounts.
                if(commission != "0"){
                    txtcomissiom.setText(": " + NumberFormat.getNumberInstance(Locale.US).format(Integer.parseInt(commission!!)) + " " + getString(R.string.MMK))
                }else{
                    commissiontitle.visibility = View.GONE
                    txtcomissiom.visibility = View.GONE
                }
                // For example, exchangeamt "30000" is shown as ": +30,000" followed by the MMK
                // string.
                var inttemsg = Integer.parseInt(exchangeAmount!!)
                var decimalFormat = NumberFormat.getNumberInstance(Locale.US)
                var numberFormat = decimalFormat.format(inttemsg)
                transactionamt.setText(": +" + numberFormat + " " + getString(R.string.MMK))
                labeltitle.setText(getString(R.string.you_reond_title_success))
                pay_to.setText(getString(R.string.from))
                labelamt.setText(getString(R.string.reond_amt))
            }else{
                commissiontitle.visibility = View.VISIBLE
                txtcomissiom.visibility = View.VISIBLE
                if(commission != "0"){
                    txtcomissiom.setText(": " + NumberFormat.getNumberInstance(Locale.US).format(Integer.parseInt(commission!!)) + " " + getString(R.string.MMK))
                }else{
                    commissiontitle.visibility = View.GONE
                    txtcomissiom.visibility = View.GONE
                }
                var inttemsg = Integer.parseInt(exchangeAmount!!)
                var decimalFormat = NumberFormat.getNumberInstance(Locale.US)
                var numberFormat = decimalFormat.format(inttemsg)
                transactionamt.setText(": -" + numberFormat + " " + getString(R.string.MMK))
                labeltitle.setText(getString(R.string.you_send_title_success))
            }

            // The agent row is only made visible for a value other than null or "null"; otherwise
            // it keeps its layout visibility.
            if(agent != null && agent != "null"){
                labelagent.visibility = View.VISIBLE
                tv_agent.visibility = View.VISIBLE
                tv_agent.setText(": " + agent)
            }
            transactionid.setText(": " + transId)
            // When a name is given it is appended in parentheses with a trailing space, as in ":
            // <phone> (<name>) "; otherwise only the phone follows the colon.
            if(senderName != null){
                sendrtxt.setText(": " + senderPhone + " (" + senderName + ") ")
            }else{
                sendrtxt.setText(": " + senderPhone)
            }
            if(receiverName != null){
                receivertxt.setText(": " + receiverPhone + " (" + receiverName + ") ")
            }else{
                receivertxt.setText(": " + receiverPhone)
            }
            // A zero service fee hides both the label and the value
            if(serviceFee != null && serviceFee != "null"){
                // A non-zero fee is shown ungrouped with a minus sign. When the fee is null or
                // "null", both fee views keep their layout state.
                if(serviceFee != "0") servicefeetxt.setText(": -" + serviceFee + " " + getString(R.string.MMK))
                else{
                    labelservice.visibility = View.GONE
                    servicefeetxt.visibility = View.GONE
                }
            }

            // The expiry row only appears when the "expirydate" extra exists.
            if(expiryDate != null){
                labelexpiry.visibility = View.VISIBLE
                expirytxt.visibility = View.VISIBLE
                expirytxt.setText(": " + expiryDate)
            }

            // Both bonus views are hidden before the bonus text is built below.
            txtbonus.visibility = View.GONE
            labelbonus.visibility = View.GONE

            // For example, "1200" parses to 1200, which is greater than 1, so the text is ":
            // +1,200" plus the plural label. "1" gives ": +1" with the single label, and "0" skips
            // parsing and shows ": 0" with the single label. A missing extra makes !! throw.
            if(bonusPoint != "0"){
                var amt = Integer.parseInt(bonusPoint!!)
                var bonus = ""
                bonus = if(amt > 1) getString(R.string.bonus_point_plural).toString() else getString(R.string.bonus_point_single).toString()
                var decimalFormat = NumberFormat.getNumberInstance(Locale.US)
                val format = decimalFormat.format(amt)
                txtbonus.setText(": +" + format + " " + bonus)
            }else{
                txtbonus.setText(": " + bonusPoint + " " + getString(R.string.bonus_point_single))
            }
            // The note row appears only for a non-empty note.
            if(noteText != "" && noteText != null){
                titlenote.visibility = View.VISIBLE
                notetxt.visibility = View.VISIBLE
                notetxt.setText(": " + noteText)
            }
            timetxt.setText(": " + dateTime)
        }
    }


    /**
     * ButterKnife routes both button clicks here, and view.id tells them apart.
     */
    @OnClick(R.id.btnhome, R.id.btnagain)
    fun btnEvent(view : View){
        when (view.id) {
            R.id.btnhome -> {
                var intent = Intent(this@SuccessABCTransfer, HomeActivity::class.java)
                // CLEAR_TASK together with NEW_TASK removes every activity in the task, so
                // HomeActivity becomes its root and Back cannot return to this receipt.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }
            R.id.btnagain -> {
                // This repeats the transferType test from setupView, so "again" reopens the flow
                // that matches the receipt's wording.
                if(transferType != "null"){
                    startActivity(Intent(this@SuccessABCTransfer,CashOutAbc::class.java))
                    // finish drops the receipt so it is not left on the back stack behind the new
                    // flow.
                    finish()
                }else{
                    startActivity(Intent(this@SuccessABCTransfer,TransferActivity::class.java))
                    finish()
                }
            }
            else -> {}
        }
    }


    /**
     * Supplies the layout resource for this screen.
     */
    override fun layoutId(): Int {
        return R.layout.activity_success_abctransfer
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // setupView runs after super.onCreate because it reads every bound view, and a lateinit
        // view read before binding throws.
        super.onCreate(savedInstanceState)
        setupView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow acts as Back, but the result from super is still returned, not
        // true.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
