/*
 * Shows the receipt screen that follows a transfer. On creation it reads the login role and the
 * user's own phone from Hawk storage and the transfer details from the launching intent's string
 * extras, then writes each into its bound text view with a ": " prefix and a kyat unit.
 * initComponent reads the lateinit view fields, so it can only run once ButterKnife has bound
 * them; here it runs after super.onCreate. The done button, the back key and the toolbar up arrow
 * all restart HomeActivity in a fresh task, while the again button opens QrcodeMainActivity with
 * the same service type.
 */
package com.pelridor.abcpay.ui.transfer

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
import com.pelridor.abcpay.api.DataManager
import com.pelridor.abcpay.base.base_ui.BaseActivity
import com.pelridor.abcpay.ui.home.HomeActivity
import com.pelridor.abcpay.ui.qrcode.QrcodeMainActivity
import com.pelridor.abcpay.utils.Log
import com.pelridor.abcpay.utils.progress_utils.ProgressUtils

import com.orhanobut.hawk.Hawk

import java.text.NumberFormat
import java.util.Locale

class SuccessTransfer : BaseActivity() {

    @BindView(R.id.title) lateinit var txttitle: AppCompatTextView

    @BindView(R.id.tvtoolbar) lateinit var tvtoolbar: TextView
    @BindView(R.id.progressBar) lateinit var progressBar: ProgressBar

    @BindView(R.id.toolbar) lateinit var toolbar: Toolbar

    @BindView(R.id.txtaccno) lateinit var txtaccno: AppCompatTextView
    @BindView(R.id.txtamount) lateinit var txtamount: AppCompatTextView
@BindView(R.id.labelbonus) lateinit var labelbonus:AppCompatTextView
@BindView(R.id.labelnote) lateinit var labelnote:AppCompatTextView
@BindView(R.id.notetxt) lateinit var notetxt:AppCompatTextView
@BindView(R.id.txtbonus) lateinit var txtbonus:AppCompatTextView
@BindView(R.id.topay) lateinit var topay:AppCompatTextView
@BindView(R.id.buypay) lateinit var  buypay:AppCompatTextView
@BindView(R.id.typeservice) lateinit var typeservice:AppCompatTextView
@BindView(R.id.transaid) lateinit var transaid:AppCompatTextView
@BindView(R.id.timetxt) lateinit var timetxt:AppCompatTextView
@BindView(R.id.cashbacktxt) lateinit var cashbacktxt:AppCompatTextView
@BindView(R.id.titlecashback) lateinit var titlecashback:AppCompatTextView
@BindView(R.id.servicefeetxt) lateinit var servicefeetxt:AppCompatTextView
@BindView(R.id.remaintxt) lateinit var remaintxt:AppCompatTextView
@BindView(R.id.txtfee) lateinit var txtfee:AppCompatTextView

    /**
     * These fields keep the raw extras as strings. Of them, only type is read again after
     * initComponent, when the again button forwards it.
     */
    private var ownPhone: String? = null
    private var recipientPhone: String? = null
    private var amount: String? = null
    private var type: String? = null
    private var transId: String? = null
    private var date: String? = null
    private var note:String?=""
    private var transferFee: String? = null
    private var remainAmount: String? = null
    private var serviceFee:String?=null
    private var payBy:String?=null
    private var receiveBy:String?=null
    private var bonus:String?=null
    private var cashback:String?=null
   private var userType:String?=null

    override fun layoutId(): Int {
        return R.layout.activity_success_transfer
    }

    private fun initComponent() {
        val dataManager = DataManager(applicationContext)
        setSupportActionBar(toolbar)
        // Only the exact role "agent" gets the orange toolbar. Any other stored value, including
        // the empty default, gets the blue one.
        userType=Hawk.get("logininroloe123","")
        if (userType == "agent") {
            supportActionBar?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#F9A602")))
        } else {
            supportActionBar?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#2FC3FF")))
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle("")
        supportActionBar?.setHomeButtonEnabled(true)
        tvtoolbar.setTextColor(Color.parseColor("#ffffff"))
        tvtoolbar.text = ""

        val progressUtils = ProgressUtils(this)
        ownPhone = Hawk.get("ph1234", "")
        txtaccno.text = ": " + ownPhone + " "
        txttitle.text = getString(R.string.transfer_success)
        // With no extras, only the own account number and the title are filled in. Every other
        // view keeps its layout defaults.
        if (intent.extras != null) {
            payBy=intent.getStringExtra("payby")
            receiveBy=intent.getStringExtra("receiveby")
            Log.log("mylog","name check "+payBy+" "+receiveBy)



            // getStringExtra returns null when "payby" is absent. In that case only the phone is
            // shown, without the parenthesised name.
            if(payBy!=null){
                buypay.text=": " + ownPhone + "  (" + payBy+") "
            }else{
                buypay.text=": " + ownPhone + " "
            }



            type = intent.getStringExtra("type")
            typeservice.text=": "+type

            recipientPhone = intent.getStringExtra("phone")
           if(receiveBy!=null){
               topay.text=": "+recipientPhone+"  ("+receiveBy+")"
           }else{
               topay.text=": "+recipientPhone+" "
           }

            amount = intent.getStringExtra("amount")
            // Precondition: "amount" must be present and be a plain integer string. A missing
            // extra throws at !!, and a value such as "1500.50" makes toInt throw. With a valid
            // value, "1500000" is shown as "1,500,000" through the US grouping format.
            val amountaccount =amount!!.toInt()
            var valuefrommat=NumberFormat.getNumberInstance(Locale.US).format(amountaccount)
            txtamount.text = ": " + valuefrommat + " " + getString(R.string.kyat)

            transId = intent.getStringExtra("transid")
           transaid.text=": "+transId

            transferFee = intent.getStringExtra("tranfee")
           // The minus and plus signs are added as text only. The fee and remaining balance are
           // shown exactly as received, without parsing.
           txtfee.text=": -"+transferFee+" "+getString(R.string.kyat)

            remainAmount = intent.getStringExtra("remain")
            remaintxt.text=": +"+remainAmount+" "+getString(R.string.kyat)

            date = intent.getStringExtra("date")
           timetxt.text=": "+date

            val hash = intent.getStringExtra("hash")
            note = intent.getStringExtra("note")

            bonus = intent.getStringExtra("bonus")
            // The literal string "null" counts as absent, as well as a real null. The bonus views
            // are made visible only here, so without a bonus they keep whatever visibility the
            // layout gives them.
            if(bonus!=null&&bonus!="null"){
                labelbonus.visibility=View.VISIBLE
                txtbonus.visibility=View.VISIBLE
               var numbonus= bonus?.toInt()
                if(numbonus!=0) {
                   // The plural unit is used only above 1. For example, "2500" becomes ": +2,500"
                   // plus the plural string, while "1" (and any negative value) takes the singular
                   // string.
                   var kyatstring:String?=if(numbonus!!>1)getString(R.string.kyats) else getString(R.string.kyat_singular)

                    var valuefrommat=NumberFormat.getNumberInstance(Locale.US).format(numbonus)
                    txtbonus.text = ": +" + valuefrommat + " " + kyatstring
                }else{
                    txtbonus.text = ": 0 " + getString(R.string.kyat_singular)
                }

            }


            // The note row is hidden when the note is null, empty, blank or the literal "null".
            // Otherwise it is shown with its text.
            if(note!=""&&note!="null"&&note!=null&&!note.isNullOrBlank()){
                labelnote.visibility=View.VISIBLE
                notetxt.visibility=View.VISIBLE
                notetxt.text=": "+note
            }else{
                labelnote.visibility=View.GONE
                notetxt.visibility=View.GONE
            }

            serviceFee = intent.getStringExtra("servicefee")
            cashback=intent.getStringExtra("cashback")

            // Only a value of exactly "0" is shown without a leading minus.
            if(serviceFee!="0"){
                servicefeetxt.text=": -"+serviceFee+" "+getString(R.string.kyat)
            }else{
                servicefeetxt.text=": "+serviceFee+" "+getString(R.string.kyat)
            }


            // The cashback label and value are hidden only when cashback is exactly "0". Otherwise
            // the value is shown with a plus sign.
            if(cashback!="0"){
              cashbacktxt.text=": + "+cashback+" "+getString(R.string.kyat)
            }
            else{
               cashbacktxt.visibility=View.GONE
                titlecashback.visibility=View.GONE
            }
        }
    }


    /**
     * ButterKnife routes clicks on both buttons here, and the view id selects the action.
     */
    @OnClick(R.id.btndone, R.id.btnagain)
    fun btnEvent(view: View) {
        when (view.id) {
            R.id.btndone -> {
                val intent = Intent(this, HomeActivity::class.java)
                // CLEAR_TASK combined with NEW_TASK empties the current task so that HomeActivity
                // becomes its root. Back from home therefore cannot return to this receipt.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }

            R.id.btnagain -> {
                val i = Intent(this@SuccessTransfer, QrcodeMainActivity::class.java)
                // The service type is forwarded as "screentype" so the QR screen can start in the
                // same mode. finish then removes this receipt from the back stack.
                i.putExtra("screentype",type)
                startActivity(i)
                finish()
            }
        }

    }

    override fun onBackPressed() {
        // super.onBackPressed finishes this activity, and HomeActivity is then started in a
        // cleared task, just as the done button does.
        super.onBackPressed()
        Log.log("mylog", "onbackpressed")
        val intent = Intent(this, HomeActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initComponent()
    }

    override fun onDestroy() {
        super.onDestroy()
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            // The toolbar up arrow goes through onBackPressed, so it follows the same path back to
            // home.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }


}
