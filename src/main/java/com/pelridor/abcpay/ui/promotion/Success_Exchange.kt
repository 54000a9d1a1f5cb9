/*
 * Shows the result of a points exchange and lets the user copy or share the pin code it returned.
 * setupViews reads the saved role and phone from Hawk, copies the intent extras into the fields
 * and fills the bound views. It picks one of two layouts by the type string: a ticket layout with
 * serial and transaction amount, or one with the received amount. When a usable pin arrives, the
 * copy and share controls appear, and their click listeners read the pin fields later. btnEvent
 * and the toolbar home item take the user away from the screen.
 */
package com.pelridor.abcpay.ui.promotion

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.pelridor.abcpay.R
import com.pelridor.abcpay.base.base_ui.BaseActivity
import com.pelridor.abcpay.ui.home.HomeActivity

import lib.support.log.core.AppLog
import com.orhanobut.hawk.Hawk

class Success_Exchange : BaseActivity() {


    @BindView(R.id.title)
    lateinit var txttitle: AppCompatTextView

    @BindView(R.id.pin)
    lateinit var pinlabel: AppCompatTextView

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.toolbartv)
    lateinit var tvtoolbar: TextView

    @BindView(R.id.share)
    lateinit var share: ImageView

    @BindView(R.id.txtaccno)
    lateinit var txtaccno: AppCompatTextView

    @BindView(R.id.exdate)
    lateinit var exdate: AppCompatTextView

    @BindView(R.id.stype)
    lateinit var stype: AppCompatTextView

    @BindView(R.id.afteramount)
    lateinit var afteramount: AppCompatTextView

    @BindView(R.id.pincode)
    lateinit var pincode: AppCompatTextView

    @BindView(R.id.exchangeamt)
    lateinit var exchangeamt: AppCompatTextView

    @BindView(R.id.transamtlabel)
    lateinit var transamtlabel: AppCompatTextView

    @BindView(R.id.serialtxt)
    lateinit var serialtxt: AppCompatTextView

    @BindView(R.id.seriallabel)
    lateinit var seriallabel: AppCompatTextView

    @BindView(R.id.receivelabe)
    lateinit var receivelabel: AppCompatTextView

    @BindView(R.id.progreess)
    lateinit var progressBar: ProgressBar


    @BindView(R.id.copyiv)
    lateinit var copyiv: ImageView

    @BindView(R.id.txtcopy)
    lateinit var txtcopy: AppCompatTextView

    @BindView(R.id.txtshare)
    lateinit var txtshare: AppCompatTextView

    @BindView(R.id.txt_exchangept)
    lateinit var txtexchangept: AppCompatTextView

    @BindView(R.id.txtrefreshid)
    lateinit var txtrefreshid: AppCompatTextView

    @BindView(R.id.amt_receive)
    lateinit var amt_receive: AppCompatTextView

    @BindView(R.id.pindot)
    lateinit var pindot: AppCompatTextView

    @BindView(R.id.dot_trans)
    lateinit var dot_trans: AppCompatTextView

    @BindView(R.id.dot_receive)
    lateinit var dot_receive: AppCompatTextView

    @BindView(R.id.dot_serial)
    lateinit var dot_serial: AppCompatTextView


    @BindView(R.id.btnprint)
    lateinit var btnprint: ImageView


    /**
     * Exchanged points exactly as received; the text may carry a leading minus, which stays in the
     * displayed value.
     */
    private var exchangePoints: String? = null
    /**
     * Set only when exchangePoints contains a minus; it decides between the singular and plural
     * point labels.
     */
    private var pointCount: Int? = null

    private var serialNo: String? = null
    /**
     * The share listener strips spaces from this value in place, so each later share uses the
     * stripped pin.
     */
    var pinCodeValue: String? = null
    private var remainAmount: String? = null
    private var transAmount: String? = null
    private var receivedAmount: String? = null
    private var transId: String? = null
    private var transDate: String? = null
    private var type: String? = null
    private var phone: String? = null
    private var loginRole: String? = null
    /**
     * Both this and copyPinCode are copied from pinCodeValue only when it is neither null nor the
     * text "null".
     */
    private var sharePinCode: String? = null
    private var copyPinCode: String? = null

    /**
     * Layout resource handed to the base activity.
     */
    override fun layoutId(): Int = R.layout.exchange_success_screen

    @SuppressLint("SetTextI18n")
    private fun setupViews() {

        setSupportActionBar(toolbar)

        // The role is read with an empty default, so only the exact value "agent" gets the first
        // bar colour and every other value gets the second.
        loginRole = Hawk.get("logininroloe123", "")
        if (loginRole == "agent") {
            supportActionBar?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#F9A602")))
        } else {
            supportActionBar?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#2FC3FF")))
        }


        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The action bar title is blanked; txttitle carries the success heading instead.
        supportActionBar?.setTitle("")
        supportActionBar?.setHomeButtonEnabled(true)

        tvtoolbar.setTextColor(Color.parseColor("#ffffff"))
        tvtoolbar.setText("")


        phone = Hawk.get("ph1234", "")
        // The trailing space is appended even when the stored phone is the empty default.
        txtaccno.setText(phone + " ")

        progressBar.visibility = View.GONE

        txttitle.setText(getString(R.string.success) + "")

        // Extras are read only when a bundle exists; otherwise the views keep their layout
        // defaults, but the copy and share listeners below are still attached.
        if (intent.extras != null) {
            type = intent.getStringExtra("type")
            transId = intent.getStringExtra("transid")
            exchangePoints = intent.getStringExtra("exchangept")
            serialNo = intent.getStringExtra("serialno")
            pinCodeValue = intent.getStringExtra("pincode")
            remainAmount = intent.getStringExtra("remainamt")
            transAmount = intent.getStringExtra("transamt")
            receivedAmount = intent.getStringExtra("receivedamt")
            transDate = intent.getStringExtra("date")

            exdate.text = transDate
            stype.text = type
            // For example, remainamt "1500" shows "+1500 " followed by the currency string.
            afteramount.text = "+" + remainAmount + " " + getString(R.string.mmk)
            pincode.text = "$pinCodeValue"

            // Example: "-3" gives pointCount 3, "-1" gives 1.
            if (exchangePoints!!.contains("-")) {
                pointCount = exchangePoints!!.replace("-", "").toInt()
            }

            // Only a count above one selects the plural label, so "-3" shows "-3" with the plural
            // word and "-1" shows the singular word.
            val point = if (pointCount!! > 1) {
                "${getString(R.string.points)}"
            } else {
                "${getString(R.string.point)}"
            }
            txtexchangept.text = "$exchangePoints $point"
            txtrefreshid.text = "$transId"

            // A type containing either substring gets the ticket layout: the pin label becomes the
            // ticket text and the transaction amount row and serial are shown.
            if (type!!.contains("Mahar") || type!!.contains("မဟာ")) {
                pinlabel.text = "${getString(R.string.ticket)}"
                transamtlabel.visibility = View.VISIBLE
                dot_trans.visibility = View.VISIBLE
                exchangeamt.visibility = View.VISIBLE
                exchangeamt.text = "$transAmount" + " " + getString(R.string.mmk)

                serialtxt.text = "$serialNo"

            } else {
                // Other services have no pin or serial; show the received amount instead
                pinlabel.visibility = View.GONE
                pindot.visibility = View.GONE
                pincode.visibility = View.GONE
                seriallabel.visibility = View.GONE
                dot_serial.visibility = View.GONE
                serialtxt.visibility = View.GONE
                receivelabel.visibility = View.VISIBLE
                dot_receive.visibility = View.VISIBLE
                amt_receive.visibility = View.VISIBLE
                amt_receive.text = "+" + receivedAmount + " " + getString(R.string.mmk)

            }

            // Extras can hold the literal text "null", so that case also keeps the copy and share
            // controls hidden.
            if (pinCodeValue != null && pinCodeValue != "null") {
                share.visibility = View.VISIBLE
                txtshare.visibility = View.VISIBLE
                sharePinCode = pinCodeValue
                copyiv.visibility = View.VISIBLE
                txtcopy.visibility = View.VISIBLE
                copyPinCode = pinCodeValue
            }
        }

        // The listener is attached whether or not the icon was made visible; it copies
        // copyPinCode.
        copyiv.setOnClickListener {

            // Below Honeycomb only the older text clipboard service exists; newer versions get a
            // ClipData with the label "Copied Text".
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                val clipboard =
                    getSystemService(CLIPBOARD_SERVICE) as android.text.ClipboardManager
                clipboard.setText(copyPinCode!!)

            } else {
                val clipboard =
                    getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData
                    .newPlainText("Copied Text", copyPinCode!!)

                clipboard.setPrimaryClip(clip)
            }
            AppLog.i("Copied Pin Code")
        }

        share.setOnClickListener {

            // A single space is put before the shared text in both branches.
            var shareText = " "

            // When a pin exists, spaces are removed and it is wrapped in a prefix and a trailing
            // "#": for example, "1234 5678" is shared as " *123*12345678#".
            if (pinCodeValue != null) {
                if (pinCodeValue!!.contains(" ")) {
                    pinCodeValue = pinCodeValue!!.replace(" ", "")
                }
                val share = Intent(Intent.ACTION_SEND)
                share.type = "text/plain"
                share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET)
                share.putExtra(Intent.EXTRA_TEXT, shareText + "*123*" + pinCodeValue + "#")
                // The chooser lets the user pick the app that receives the plain text.
                startActivity(Intent.createChooser(share, "Share using!"))

            } else {
                // This branch runs only when pinCodeValue is null and sends sharePinCode
                // unchanged.
                val share = Intent(Intent.ACTION_SEND)
                share.type = "text/plain"
                share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET)
                share.putExtra(Intent.EXTRA_TEXT, shareText + sharePinCode)
                startActivity(Intent.createChooser(share, "Share using!"))
            }

        }
    }

    /**
     * Bound by ButterKnife to both buttons; the view id decides which screen comes next.
     */
    @OnClick(R.id.btnhome, R.id.btnback)
    fun btnEvent(view: View) {
        when (view.id) {
            R.id.btnhome -> {
                val intent = Intent(this, HomeActivity::class.java)
                // CLEAR_TASK takes effect only together with NEW_TASK; the pair removes every
                // activity in the current task, this one included, so HomeActivity becomes the
                // root.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }

            R.id.btnback -> {

                // This screen is finished after Promotion_Activity starts, so it is not left
                // behind the promotion screen on the back stack.
                startActivity(android.content.Intent(this, Promotion_Activity::class.java))
                finish()
            }


        }
    }

    /**
     * setupViews runs only after super.onCreate returns, so the annotated views must already be
     * bound by then.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupViews()
    }


    override fun onDestroy() {
        super.onDestroy()
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // The toolbar up arrow behaves like the back key, and the superclass result is still
        // returned for every item.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }

        return super.onOptionsItemSelected(item)
    }


}
