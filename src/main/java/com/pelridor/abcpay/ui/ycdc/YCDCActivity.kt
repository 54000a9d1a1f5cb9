/*
 * Shows a bill lookup and payment confirmation screen for one of two service types passed in
 * through intent extras. In onCreate, setupViews reads the extras "id", "type" and "data" into
 * billId, serviceType and inputData, then fills the account and balance rows and asks
 * YCDCPresenter for bill data. The presenter answers through the YCDCMVP callbacks:
 * showSuccessPayerId or showSuccessBillId reveal the matching views, and the confirm button starts
 * a process request. The process callback shows a confirmation dialog. Its OK button opens
 * PasswordConfirm, and onActivityResult moves on to SuccessYCDCBillID, forwarding the same three
 * fields. The presenter is attached in createPresenter and detached in onDestroy.
 */
package com.pelridor.abcpay.ui.ycdc

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.CardView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.pelridor.abcpay.R
import com.pelridor.abcpay.App.AppConstants
import com.pelridor.abcpay.base.base_ui.BaseActivity
import com.pelridor.abcpay.model.local.BillidModel
import com.pelridor.abcpay.model.local.DialogMessageModel
import com.pelridor.abcpay.model.local.PayerIDModel
import com.pelridor.abcpay.model.local.YCDCBillIDProcess
import com.pelridor.abcpay.model.local.YCDCPayerIDProcress
import com.pelridor.abcpay.ui.pass_confirm.PasswordConfirm
import com.pelridor.abcpay.utils.Log
import com.pelridor.abcpay.utils.dialoghelper.DialogHelper
import com.pelridor.abcpay.utils.dynamic.MyStringUty
import com.pelridor.abcpay.utils.progress_utils.ProgressUtils

import com.orhanobut.hawk.Hawk

import java.text.NumberFormat
import java.util.Locale

class YCDCActivity : BaseActivity() , YCDCMVP{

    override fun layoutId(): Int = R.layout.activity_ycdc

    /**
     * Assigned in setupAdapter, which runs before the first request, so payer-id results always
     * find it set.
     */
    private lateinit var adapter: ConfirmPayerAdapter

    private var userRole: String? = null
    private lateinit var presenter: YCDCPresenter

    private lateinit var progressUtils: ProgressUtils

    /**
     * These three fields keep their empty defaults unless the intent has extras. When serviceType
     * matches neither AppConstants option, no bill request is sent and the confirm button does
     * nothing.
     */
    private var billId: String=""
    private var serviceType: String=""
    private var inputData: String=""

    /**
     * Picks the presenter lookup by serviceType: firstOption loads a payer-id bill list and
     * secondOption loads a single bill. Any other type sends nothing.
     */
    private fun requestBillData(){

        if (serviceType== AppConstants.firstOption){
            presenter.getPayeridBillList(serviceType,inputData)
        }else if (serviceType == AppConstants.secondOption){
            presenter.getBilllist(serviceType,inputData)
        }

    }

    /**
     * Expects billName, billType, billAmount and totalAmount to be non-null, because each !!
     * throws otherwise. Amounts use US grouping with the msg_ks string appended and no space, so
     * 12500 shows as "12,500" followed by msg_ks.
     */
    private fun bindBillData(model: BillidModel){
        tv_billno.text = model.billNo
        tv_billname.text = MyStringUty.formatText(model.billName!!)
        tv_billtype.text = MyStringUty.formatText(model.billType!!)

        val numberUs = NumberFormat.getNumberInstance(Locale.US)
        val amount = model.billAmount!!
        val amountStr = numberUs.format(amount)
        tv_billamt.text = amountStr+getString(R.string.msg_ks)

        val numberUs1 = NumberFormat.getNumberInstance(Locale.US)
        val amount1 = model.totalAmount!!
        val amountStr1 = numberUs1.format(amount1)
        tv_total.text = amountStr1+getString(R.string.msg_ks)
    }

    @BindView(R.id.toolbar) lateinit var toolbar : Toolbar
    @BindView(R.id.tvtoolbar) lateinit var tvtoolbar : TextView

    @BindView(R.id.cardbill) lateinit var cardbill : CardView
    @BindView(R.id.tv_billno) lateinit var tv_billno : AppCompatTextView
    @BindView(R.id.tv_billname) lateinit var tv_billname : AppCompatTextView
    @BindView(R.id.tv_billtype) lateinit var tv_billtype : AppCompatTextView
    @BindView(R.id.tv_billamt) lateinit var tv_billamt : AppCompatTextView
    @BindView(R.id.tv_payerid) lateinit var tv_payerid : AppCompatTextView
    @BindView(R.id.amt_total) lateinit var amt_total : AppCompatTextView
    @BindView(R.id.tv_total) lateinit var tv_total : AppCompatTextView
    @BindView(R.id.label_total) lateinit var label_total : AppCompatTextView
    @BindView(R.id.labelbillid) lateinit var labelbillid : AppCompatTextView
    @BindView(R.id.labelpayerid) lateinit var labelpayerid : AppCompatTextView
    @BindView(R.id.tv_billid) lateinit var tv_billid : AppCompatTextView
    @BindView(R.id.acctv) lateinit var acctv : AppCompatTextView
    @BindView(R.id.availabelamt) lateinit var availabelamt : AppCompatTextView

    @BindView(R.id.progressBar) lateinit var progressBar : ProgressBar

    @BindView(R.id.rv) lateinit var rv : RecyclerView

    @BindView(R.id.cancel) lateinit var cancel: AppCompatButton
    @BindView(R.id.btnconfirm) lateinit var btnconfirm: AppCompatButton



    /**
     * The order of steps matters: progressUtils must exist before showError can use it. The
     * presenter and adapter must exist before requestBillData, because its response goes to the
     * presenter's view and fills the adapter.
     */
    private fun setupViews() {

        progressUtils = ProgressUtils(this)

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = ""
        supportActionBar?.setHomeButtonEnabled(true)
        tvtoolbar.setTextColor(Color.parseColor("#ffffff"))

        tvtoolbar.text = "YCDC"

        tvtoolbar.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18.toFloat())
        if (userRole == "agent"){
            supportActionBar?.setBackgroundDrawable(
                ColorDrawable(
					Color.parseColor("#F9A602")))
        }else{
            supportActionBar?.setBackgroundDrawable(
                ColorDrawable(
					Color.parseColor("#2FC3FF")))
        }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        createPresenter()

        // If an extra is missing, getStringExtra returns null and Kotlin's toString on null stores
        // the text "null", so the field is never left null.
        if (intent.extras != null){
            billId = intent.getStringExtra("id").toString()
            serviceType = intent.getStringExtra("type").toString()
            inputData = intent.getStringExtra("data").toString()
        }

        // Only one identifier row becomes visible, showing the raw input under the payer-id or
        // bill-id label depending on the type.
        if(serviceType==AppConstants.firstOption){

            tv_payerid.visibility = View.VISIBLE
            labelpayerid.visibility = View.VISIBLE

            tv_payerid.text = inputData

        }else if(serviceType==AppConstants.secondOption){

            labelbillid.visibility = View.VISIBLE
            tv_billid.visibility = View.VISIBLE

            tv_billid.text = inputData

        }

        // Hawk returns the stored value under this key, or "" if nothing is stored.
        val ph_no = Hawk.get<String>("ph1234","")
        acctv.text = ph_no

        val balance = Hawk.get<String>("amt1234","")
        // A stored "0" leaves the balance view unchanged. Any other value is parsed as an Int and
        // grouped, so "50000" shows as "50,000 " followed by msg_ks, with a space unlike the bill
        // amounts.
        if (balance != "0") {
            val walletAmount = balance.toInt()
            val str = NumberFormat.getNumberInstance(Locale.US).format(walletAmount)
            availabelamt.text = str + " " + getString(R.string.msg_ks)
        }

        setupAdapter()

        requestBillData()

    }

    private fun setupAdapter() {

        adapter = ConfirmPayerAdapter()
        rv.layoutManager = LinearLayoutManager(this)
        rv.hasFixedSize()
        rv.adapter = adapter

    }

    /**
     * Confirm shows the progress bar before asking the presenter to process the same type and
     * input used for the lookup. Hiding it again is left to the presenter's callbacks. Cancel
     * behaves like the back button.
     */
    @OnClick(R.id.btnconfirm,R.id.cancel)
    fun btnEvent(view: View){
        when(view.id){
            R.id.btnconfirm->{
                Log.log("mylog","type id $serviceType")

                if(serviceType==AppConstants.firstOption){

                    showLoading(true)
                    presenter.getPayerIDProcress(serviceType,inputData)

                }else if(serviceType==AppConstants.secondOption){

                    showLoading(true)
                    presenter.getBillProcess(serviceType,inputData)

                }
            }
            R.id.cancel->{
                onBackPressed()
            }
        }
    }

    /**
     * Shows a server-supplied message in a warning dialog. Either button leaves the screen,
     * because nothing more can be done here after this error.
     */
    override fun showMsgError(message: String) {
        DialogHelper.showAlreadyRegMsgDialog(this,
            DialogMessageModel(message,"Warning","","",true)
            ,object : DialogHelper.DialogCallback{
                override fun okBtnPressed(data: String) {
                    onBackPressed()
                }

                override fun cancelBtnPressed() {
                    onBackPressed()
                }
            })
    }

    /**
     * Reveals the total row, the buttons and the list. The total is formatted like the bill
     * amounts, and totalAmount must be non-null. Each entry in billList adds its billData to the
     * adapter. Entries with null billData are skipped, and a null billList adds nothing.
     */
    override fun showSuccessPayerId(data: PayerIDModel) {

        label_total.visibility = View.VISIBLE
        amt_total.visibility = View.VISIBLE

        val numberUs = NumberFormat.getNumberInstance(Locale.US)
        val amount = data.totalAmount!!
        val amountStr = numberUs.format(amount)
        amt_total.text = amountStr+getString(R.string.msg_ks)

        btnconfirm.visibility = View.VISIBLE
        cancel.visibility = View.VISIBLE

        rv.visibility = View.VISIBLE
        data.billList?.let {
            for (lists in it){
                lists.billData?.let {
                    adapter.addBillData(it)
                }
            }
        }

    }

    /**
     * Maps the numeric code to text through progressUtils. OK closes the activity, while cancel
     * leaves the user on the screen.
     */
    override fun showError(errorCode: Int) {
        val errorMessage = progressUtils.getMessage(errorCode)
        DialogHelper.showAlreadyRegMsgDialog(this,
            DialogMessageModel(errorMessage,"Warning","","",true)
            ,object : DialogHelper.DialogCallback{
                override fun okBtnPressed(data: String) {
                    finish()
                }

                override fun cancelBtnPressed() {

                }
            })
    }

    /**
     * Single-bill result: shows the bill card and the buttons, then fills the card through
     * bindBillData.
     */
    override fun showSuccessBillId(data: BillidModel) {
        btnconfirm.visibility = View.VISIBLE
        cancel.visibility = View.VISIBLE
        cardbill.visibility = View.VISIBLE

        bindBillData(data)
    }

    /**
     * Switches only between GONE and VISIBLE, so a progress bar set to INVISIBLE is left untouched
     * by either call.
     */
    override fun showLoading(show: Boolean) {
        if (show){
            if (progressBar.visibility == View.GONE){
                progressBar.visibility = View.VISIBLE
            }
        }else{
            if (progressBar.visibility == View.VISIBLE){
                progressBar.visibility = View.GONE
            }
        }
    }

    /**
     * Links the presenter to this view. onDestroy detaches it again, so callbacks are tied to this
     * activity's lifetime.
     */
    override fun createPresenter() {
        presenter = YCDCPresenter(this)
        presenter.attachView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    /**
     * The toolbar home arrow acts like back. The event is still passed to the superclass
     * afterwards.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Shows the bill-id process details for confirmation. OK starts PasswordConfirm with request
     * code 1, which onActivityResult checks, and cancel only closes the dialog.
     */
    override fun showBillIdProcess(data: YCDCBillIDProcess) {

        DialogHelper.showBillIdConfirmDialog(this,data,
            object : DialogHelper.DialogCallback{
                override fun okBtnPressed(data: String) {
                    val intent = Intent(this@YCDCActivity, PasswordConfirm::class.java)
                    startActivityForResult(intent,1)
                }
                override fun cancelBtnPressed() {

                }
        })

    }

    /**
     * Same flow as showBillIdProcess but with the payer-id dialog. Both paths share request code
     * 1, so the result handling does not tell them apart.
     */
    override fun showPayerIdProcess(data: YCDCPayerIDProcress) {

        DialogHelper.showPayerIdConfirmDialog(this,data,
            object : DialogHelper.DialogCallback{
                override fun okBtnPressed(data: String) {
                    val intent = Intent(this@YCDCActivity, PasswordConfirm::class.java)
                    startActivityForResult(intent,1)
                }
                override fun cancelBtnPressed() {

                }
            })

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 is the password confirmation screen
        if (requestCode==1){

            if (resultCode == Activity.RESULT_OK){

                // A RESULT_OK return is expected to carry an intent, because data!! throws if it
                // is absent. Only a "status" extra equal to "true" moves on. Any other value keeps
                // the user on this screen.
                val message = data!!.getStringExtra("status")
                val secretNumber =  data.getStringExtra("value")
                if (message == "true"){

                    // The success screen gets the same id, type and input this screen received,
                    // plus the "value" returned by the password screen. Calling finish afterwards
                    // removes this screen from the back stack.
                    val intent = Intent(this, SuccessYCDCBillID::class.java)
                    intent.putExtra("id", billId)
                    intent.putExtra("type", serviceType)
                    intent.putExtra("data", inputData)
                    intent.putExtra("value", secretNumber)
                    startActivity(intent)

                    finish()
                }
            }

        }
    }

}
