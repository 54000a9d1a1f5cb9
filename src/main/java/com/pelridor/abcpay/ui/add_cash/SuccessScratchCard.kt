/*
 * Shows the details of a finished transaction and lets the user redeem a stretch card from that
 * screen. On create, populateFromIntent colours the action bar by the stored login role. It then
 * copies the intent's string extras into nullable fields and writes them into bound text views,
 * formatting amounts with US digit grouping and showing optional label/value rows only when their
 * extra is present. Tapping the stretch-card button opens a confirm dialog whose OK posts the code
 * and phone as a JSON text body and hands the reply to ConfirmStretchCardCallback. The companion
 * object lets that callback reach this activity's private API service and error dialogs.
 */
package com.pelridor.abcpay.ui.add_cash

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
import com.pelridor.abcpay.api.ApiService
import com.pelridor.abcpay.api.DataManager
import com.pelridor.abcpay.base.base_ui.BaseActivity
import com.pelridor.abcpay.model.local.DialogMessageModel
import com.pelridor.abcpay.network.ProvideRetrofitGson
import com.pelridor.abcpay.ui.home.HomeActivity
import com.pelridor.abcpay.utils.Log
import com.pelridor.abcpay.utils.dialoghelper.DialogHelper
import com.pelridor.abcpay.utils.progress_utils.ProgressUtils

import lib.network.connectivity.check.NetworkChecker
import com.orhanobut.hawk.Hawk

import okhttp3.MediaType
import okhttp3.RequestBody

import org.json.JSONObject

import java.text.NumberFormat
import java.util.Locale

class SuccessScratchCard : BaseActivity() {
    /**
     * The code here only ever sets the optional rows (card, cashier, invoice, shop, branch,
     * location, note) to VISIBLE and never hides them, so their starting visibility comes from the
     * layout.
     */
    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar
    @BindView(R.id.tv_actionbar)
    lateinit var tvtoolbar: TextView
    @BindView(R.id.label_success_add_cashcard)
    lateinit var typeservice: AppCompatTextView
    @BindView(R.id.progress_scratch)
    lateinit var progressBar: ProgressBar
    @BindView(R.id.datetxt)
    lateinit var datetxt: AppCompatTextView
    @BindView(R.id.timetxt)
    lateinit var timetxt: AppCompatTextView
    @BindView(R.id.transidtxt)
    lateinit var transidtxt: AppCompatTextView
    @BindView(R.id.transtxt)
    lateinit var transtxt: AppCompatTextView
    @BindView(R.id.txtaccno)
    lateinit var txtaccno: AppCompatTextView
    @BindView(R.id.txtamount)
    lateinit var txtamount: AppCompatTextView
    @BindView(R.id.txtbonuspt)
    lateinit var txtbonuspt: AppCompatTextView
    @BindView(R.id.txtfee)
    lateinit var txtfee: AppCompatTextView
    @BindView(R.id.cashbactxt)
    lateinit var cashbacktxt: AppCompatTextView
    @BindView(R.id.remain)
    lateinit var remainbalnace: AppCompatTextView
    @BindView(R.id.transactionlabel)
    lateinit var transaid: AppCompatTextView
    @BindView(R.id.txt_cardno)
    lateinit var txt_cardno: AppCompatTextView
    @BindView(R.id.lable_card)
    lateinit var labelcard: AppCompatTextView
    @BindView(R.id.lable_branchcode)
    lateinit var labelbranch: AppCompatTextView
    @BindView(R.id.lable_casher_code)
    lateinit var labelcasherid: AppCompatTextView
    @BindView(R.id.lable_casher_name)
    lateinit var labelcashername: AppCompatTextView
    @BindView(R.id.lable_invoice_No)
    lateinit var labelinvoice: AppCompatTextView
    @BindView(R.id.lable_shopname)
    lateinit var labelshopname: AppCompatTextView
    @BindView(R.id.lable_posloc)
    lateinit var labelpocloc: AppCompatTextView
    @BindView(R.id.lable_note)
    lateinit var labelnote: AppCompatTextView
    @BindView(R.id.txt_branch)
    lateinit var txt_branch: AppCompatTextView
    @BindView(R.id.txt_cashername)
    lateinit var txt_cashername: AppCompatTextView
    @BindView(R.id.txt_invocie)
    lateinit var txt_invocie: AppCompatTextView
    @BindView(R.id.txt_shopname)
    lateinit var txt_shopname: AppCompatTextView
    @BindView(R.id.txt_posloc)
    lateinit var txt_posloc: AppCompatTextView
    @BindView(R.id.txt_note)
    lateinit var txt_note: AppCompatTextView
    @BindView(R.id.txt_casherid)
    lateinit var txt_casherid: AppCompatTextView

    /**
     * Raw string extras from the launching intent. Each stays null when its key is absent, and
     * that null is what keeps its row from being filled in.
     */
    private var namecasher: String? =null
    private var invoiceno: String? =null
    private var shopname: String? =null
    private var branchcode: String? =null
    private var posloc: String? =null
    private var note: String? =null

    private var transid: String? = null
    private var stypename: String? = null
    private var amount: String? = null
    /**
     * The request body built on the dialog's OK reads this field, not the phone argument. A null
     * here becomes the text "null" in that argument, but JSONObject.put with a null value drops
     * the "phone" key from the body.
     */
    var ph: String? = null
    private var usertype: String? = null
    private var code: String? = null
    private var accnumber: String? = null
    private var tfee: String? = null
    private var tremain: String? = null
    private var datestring: String? = null
    private var tcashback: String? = null
    private var transactionamt: String? = null
    private var bonuspt: String? = null
    private var idcasher: String? = null

    /**
     * Assigned in populateFromIntent, so showStretchCardError works only after onCreate has run
     * it.
     */
    private lateinit var progressUtils: ProgressUtils

    /**
     * Built on first access with this activity as context. It is reached only through
     * fetchApiService, so every request from this screen reuses one instance.
     */
    private val myApiService by lazy {
        ProvideRetrofitGson.provideApiService(this)
    }

    // Accessors used by the stretch card request callback
    companion object {
        /**
         * The companion has no instance of its own, so each function takes the activity explicitly
         * and forwards to its private member.
         */
        fun fetchApiService(act: SuccessScratchCard): ApiService? {
            return act.myApiService
        }

        fun displayHttpError(act: SuccessScratchCard, msg: String?) {
            act.showHttpError(msg)
        }

        fun displayStretchCardError(act: SuccessScratchCard, code: Int) {
            act.showStretchCardError(code)
        }
    }

    private fun populateFromIntent() {
        DataManager(this.applicationContext)

        setSupportActionBar(toolbar)

        // The role is read with an empty-string default. Only the exact value "agent" picks the
        // first colour; any other value, including a missing one, gets the second.
        usertype = Hawk.get("logininroloe123", "")
        if (usertype == "agent") {
            val actionBar = supportActionBar
            if (actionBar != null) {
                actionBar.setBackgroundDrawable(
                    ColorDrawable(
                        Color.parseColor(
                            "#F9A602"
                        )
                    )
                )
            }
        } else {
            val actionBar = supportActionBar
            if (actionBar != null) {
                actionBar.setBackgroundDrawable(
                    ColorDrawable(
                        Color.parseColor(
                            "#2FC3FF"
                        )
                    )
                )
            }
        }
        // Applied after either colour branch. The built-in title is cleared because tvtoolbar
        // carries the service type text instead.
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setTitle("")
        actionBar?.setHomeButtonEnabled(true)
        tvtoolbar.setTextColor(Color.parseColor("#ffffff"))
        progressUtils = ProgressUtils(this@SuccessScratchCard)

        // With no extras at all, this block is skipped and every field stays null. The
        // stretch-card button then does nothing.
        intent.extras?.run {
            stypename = getString("servicetype")
            tvtoolbar.text = stypename
            typeservice.text = ": $stypename"

            code = getString("code")
            ph = getString("phone")
            accnumber = getString("accno")
            amount = getString("amount")
            tfee = getString("transfee")
            tremain = getString("remain")
            datestring = getString("date")
            tcashback = getString("cashback")
            Log.d("mylog", "tcashback " + tcashback)
            transactionamt = getString("transamt")
            bonuspt = getString("bonus")
            idcasher = getString("casherid")
            namecasher= getString("cashername")
            invoiceno= getString("invocieno")
            shopname= getString("shopname")
            branchcode= getString("branchcode")
            posloc= getString("posloc")
            note= getString("note")

            // Traced: "0" shows ": 0 pt", "1" shows ": +1 pt", and "25" or a missing value shows
            // ": +25 pts" or ": +null pts". The "0" case never reaches the second test.
            if (bonuspt == "0") {
                txtbonuspt.text = ": $bonuspt pt"
            } else if (bonuspt == "0" || bonuspt == "1") {
                txtbonuspt.text = ": +$bonuspt pt"
            } else {
                txtbonuspt.text = ": +$bonuspt pts"
            }

            // The card row is filled only when a "code" extra exists, and that same field gates
            // the stretch-card button.
            if (code != null) {
                labelcard.visibility = View.VISIBLE
                txt_cardno.visibility = View.VISIBLE
                txt_cardno.text = ": " + code
            }
            transid = getString("transid")
            transidtxt.text = ": $transid"
            txtaccno.text = ": $accnumber"
            // The amount extra must be present and an integer string, or !! or parseInt throws
            // inside onCreate. For example, "150000" parses and formats as "150,000".
            val transAmount = Integer.parseInt(amount!!)
            val formattedAmount = NumberFormat.getNumberInstance(Locale.US).format(transAmount)
            txtamount.text = ": $formattedAmount ${getString(R.string.label_currency)}"
            Log.d("mylog", "tfee " + tfee)
            // The fee is shown as given, with no digit grouping. "0" gets no sign, while "500"
            // becomes ": -500" followed by the currency label.
            if (tfee == "0") {
                txtfee.text = ": $tfee ${getString(R.string.label_currency)}"
            } else {
                txtfee.text = ": -$tfee ${getString(R.string.label_currency)}"
            }
            // Same precondition as amount. The remaining balance is always shown with a "+", for
            // example "2500000" becomes ": +2,500,000".
            val remainAmount = Integer.parseInt(tremain!!)
            val formattedremainAmount = NumberFormat.getNumberInstance(Locale.US).format(remainAmount)
            remainbalnace.text = ": +$formattedremainAmount ${getString(R.string.label_currency)}"
            datetxt.text = ": " + datestring

            // A value of "0" is written directly and skips parsing. A missing cashback is null,
            // not "0", so it goes to the parse branch and throws at !!.
            if (tcashback == "0") {
                cashbacktxt.text = ": 0 ${getString(R.string.label_currency)}"
            } else {
                val cashbackAmount = Integer.parseInt(tcashback!!)
                val formattedcashbackAmount =
                    NumberFormat.getNumberInstance(Locale.US).format(cashbackAmount)
                cashbacktxt.text = ": +$formattedcashbackAmount ${getString(R.string.label_currency)}"
            }

            // A value of "0" leaves transtxt with the layout's text. A missing value is also not
            // "0", so it passes this test and throws at !!.
            if (transactionamt != "0") {
                val formatTransatamt = Integer.parseInt(transactionamt!!)
                val formatTransAmount =
                    NumberFormat.getNumberInstance(Locale.US).format(formatTransatamt)
                transtxt.text = ": +$formatTransAmount ${getString(R.string.label_currency)}"
            }
            // Each of the following cashier, invoice, shop, branch, location and note rows follows
            // the same pattern: it is revealed and filled only when its extra was present.
            if (idcasher != null) {
                labelcasherid.visibility =View.VISIBLE
                txt_casherid.visibility =View.VISIBLE
                txt_casherid.text = ": $idcasher"
            }
            if (namecasher != null) {
                labelcashername.visibility =View.VISIBLE
                txt_cashername.visibility =View.VISIBLE
                txt_cashername.text = ": $namecasher"
            }
            if (invoiceno != null)
            {
                labelinvoice.visibility =View.VISIBLE
                txt_invocie.visibility =View.VISIBLE
                txt_invocie.text = ": $invoiceno"
            }
            if (shopname != null)
            {
                labelshopname.visibility =View.VISIBLE
                txt_shopname.visibility =View.VISIBLE
                txt_shopname.text = ": $shopname"
            }
            if (branchcode != null)
            {
                labelbranch.visibility =View.VISIBLE
                txt_branch.visibility =View.VISIBLE
                txt_branch.text = ": $branchcode"
            }
            if (posloc != null)
            {
                labelpocloc.visibility =View.VISIBLE
                txt_posloc.visibility =View.VISIBLE
                txt_posloc.text = ": $posloc"
            }
            if (note != null)
            {
                labelnote.visibility =View.VISIBLE
                txt_note.visibility =View.VISIBLE
                txt_note.text = ": $note"
            }
        }


    }

    private fun showHttpError(msg: String?) {
        // msg must be non-null or !! throws before the dialog opens. Both callbacks are empty, so
        // either button only closes the dialog.
        DialogHelper.showAlreadyRegMsgDialog(
            this, DialogMessageModel(
                msg!!,
                "Warning!",
                "",
                "",
                true
            ), object : DialogHelper.DialogCallback {
                override fun okBtnPressed(data: String) {
                }

                override fun cancelBtnPressed() {
                }
            }
        )
    }

    private fun showStretchCardConfirm(cardserial: String, phone: String) {
        // The bar is hidden before asking, so a spinner left over from an earlier request does not
        // show behind the dialog.
        progressBar.visibility = View.GONE
        DialogHelper.showStretchCardConfirmDialog(
            this, cardserial,
            phone, object : DialogHelper.DialogCallback {
                override fun okBtnPressed(data: String) {
                    // The request is sent only when NetworkChecker.isOnline() returns true. Otherwise nothing happens
                    // and the progress bar stays hidden.
                    if (NetworkChecker.isOnline()) {
                        progressBar.visibility = View.VISIBLE
                        // The body is a JSON object with the card serial and ph, sent as plain
                        // text in UTF-8 rather than as a JSON media type.
                        val submitObj = JSONObject()
                        submitObj.put("code", cardserial)
                        submitObj.put("phone", ph)
                        val body = RequestBody.create(
                            MediaType.parse("text/plain; charset=utf-8"),
                            submitObj.toString()
                        )

                        // Goes through the companion accessor, which returns the activity's lazily
                        // built service.
                        val fetchApiService = fetchApiService(this@SuccessScratchCard)
                        // enqueue returns at once and the reply arrives later on the callback.
                        // Nothing here hides the progress bar again, so clearing it is left to the
                        // callback or the next confirm.
                        fetchApiService!!.stretcardporcreess(requestBody = body).enqueue(
                            ConfirmStretchCardCallback(
                                this@SuccessScratchCard,
                                cardserial
                            )
                        )

                    }
                }

                override fun cancelBtnPressed() {

                }
            })
    }

    private fun showStretchCardError(errCode: Int) {
        // The numeric error code is turned into display text by progressUtils, which needs
        // populateFromIntent to have run first.
        val msg = progressUtils.getMessage(errCode)
        DialogHelper.showAlreadyRegMsgDialog(
            this, DialogMessageModel(
                msg,
                "Warning",
                "",
                "",
                true
            ), object : DialogHelper.DialogCallback {
                override fun okBtnPressed(data: String) {
                }

                override fun cancelBtnPressed() {
                }
            }
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_success_scratchcard
    }

    @OnClick(R.id.btn_success_add_cashcard, R.id.btn_stretch_card)
    fun btnEvent(v: View) {
        when (v.id) {
            // finish() removes this screen after HomeActivity starts, so pressing back from home
            // does not return to the receipt.
            R.id.btn_success_add_cashcard -> {
                val i = Intent(this, HomeActivity::class.java)
                startActivity(i)
                finish()
            }
            R.id.btn_stretch_card -> {
                // Without a "code" extra the tap does nothing. A missing phone turns into the text
                // "null" rather than null.
                code?.let { showStretchCardConfirm(it, ph.toString()) }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate because it reads lateinit views. Touching them before they are
        // bound throws UninitializedPropertyAccessException.
        populateFromIntent()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow behaves like back, and super's result is returned whether or not the item
        // was home.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
