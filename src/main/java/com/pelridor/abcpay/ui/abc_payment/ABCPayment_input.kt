/*
 * Collects a payment amount, checks it against limits fetched from the server, and passes it to
 * ABCPaymentTopup. onCreate sets up the toolbar, shows the stored account number and balance,
 * starts the asynchronous limit request, and attaches a key listener and a text watcher to
 * edprice. The watcher reformats input with US thousands separators and keeps amountValue in sync,
 * and btnEvent checks amountValue against minAmount and maxAmount. Until the limit response
 * arrives both limits stay 0. An error message equal to "The token has been blacklisted" logs the
 * user out to AuthActivity.
 */
package com.pelridor.abcpay.ui.abc_payment

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v7.widget.AppCompatEditText
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.Toolbar
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.pelridor.abcpay.App.AppConstants
import com.pelridor.abcpay.Crypt
import com.pelridor.abcpay.R
import com.pelridor.abcpay.api.ApiService
import com.pelridor.abcpay.base.base_ui.BaseActivity
import com.pelridor.abcpay.model.local.ABCPaymentLimit
import com.pelridor.abcpay.model.local.DialogMessageModel
import com.pelridor.abcpay.model.local.ErrorMessage
import com.pelridor.abcpay.network.ProvideRetrofitGson
import com.pelridor.abcpay.new_ui.AuthActivity
import com.pelridor.abcpay.utils.Log
import com.pelridor.abcpay.utils.PrefHelper
import com.pelridor.abcpay.utils.dialoghelper.DialogHelper
import com.pelridor.abcpay.utils.dialoghelper.DialogMessageCallbackLister
import com.pelridor.abcpay.utils.dynamic.MyStringUty

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.orhanobut.hawk.Hawk

import lib.network.connectivity.check.NetworkChecker

import java.io.IOException
import java.text.NumberFormat
import java.util.Locale

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ABCPayment_input : BaseActivity() {

    @BindView(R.id.edprice)
    lateinit var edprice: AppCompatEditText

    @BindView(R.id.txt_amtview)
    lateinit var txt_amtview: AppCompatTextView

    @BindView(R.id.acctxt)
    lateinit var acctxt: AppCompatTextView

    @BindView(R.id.availabletxt)
    lateinit var availabletxt: AppCompatTextView

    var userType:String?=null

    /**
     * Filled by callminmaxlimit from the server response and read by both the watcher and
     * btnEvent; 0 until then.
     */
    var minAmount=0
    var maxAmount=0
    /**
     * US-grouped display forms of the limits, e.g. 1000 becomes "1,000"; null until the response
     * arrives.
     */
    var minAmountStr:String?=null
    var maxAmountStr:String?=null
    var formattedAmount :String?=null
    /**
     * Set by the key listener, read by the watcher to decide where the cursor goes after
     * reformatting.
     */
    var backspacePressed: Boolean = false

    /**
     * Lazy, so the service is built on the first call in callminmaxlimit, after the activity
     * exists.
     */
    private val myApiService: ApiService by lazy { ProvideRetrofitGson.provideApiService(this) }

    override fun layoutId(): Int {
        return R.layout.abc_payment_input_layout
    }

    @BindView(R.id.tvtoolbar)
    lateinit var tvtoolbar: TextView

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    var amountText: String?=null


    /**
     * Writes one Hawk key and deletes two, including the key onCreate reads as userType. It then
     * starts AuthActivity with CLEAR_TASK and NEW_TASK so the back stack is cleared.
     */
    private fun dologout(){
        Hawk.put("asdf1234","false")
        Hawk.delete("logininroloe123")
        Hawk.delete("qwerpo12")

        val stepToStart = Intent(this, AuthActivity::class.java)
        stepToStart.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        stepToStart.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(stepToStart)
    }

    /**
     * Logs out only on an exact match of the message; any other text shows a Warning dialog whose
     * callback does nothing. The !! means action must be non-null on this path.
     */
    private fun showHttpError(action: String?) {

        if (action.equals("The token has been blacklisted")){
            dologout()
        }else{
            DialogHelper.showAlreadyRegMsgDialog(
                this,
                DialogMessageModel(action!!, "Warning", "", "", true),
                object : DialogMessageCallbackLister {
                    override fun onGotoSetPinClick() {

                    }
                }
            )
        }

    }


    /**
     * Sends the request only when NetworkChecker.isOnline(). The body is decrypted with Crypt,
     * parsed as a JSONObject, then mapped to ABCPaymentLimit with Gson. The !! requires both
     * limits to be present.
     */
    private fun callminmaxlimit(){
        if (NetworkChecker.isOnline()) {
            myApiService.callabcpaymentlimit().enqueue(object : Callback<String> {
                override fun onResponse(call: Call<String>, response: Response<String>) {
                    if (response.isSuccessful) {
                        val descryptstr = Crypt().decrypt(response.body().toString())
                        val obj = JSONObject(descryptstr)
                        Log.d("mylog","min max obj "+obj)
                        val data = Gson().fromJson(obj.toString(), ABCPaymentLimit::class.java)
                        minAmount = data.data?.minAmount!!
                        maxAmount = data.data?.maxAmount!!
                        // For example, limits 1000 and 500000 become "1,000" and "500,000".
                        minAmountStr = NumberFormat.getNumberInstance(Locale.US).format(minAmount.toLong())
                        maxAmountStr = NumberFormat.getNumberInstance(Locale.US).format(maxAmount.toLong())


                        if (PrefHelper.getInstance().isMmLanguage()) {
                            txt_amtview.setText(MyStringUty.M4("(ငွေပမာဏသည် $minAmountStr ကျပ် နှင့် $maxAmountStr ကျပ် အတွင်း ဖြစ်ရပါမည်။)"))
                        }else{
                            txt_amtview.setText("(Amount must be between $minAmountStr MMK and $maxAmountStr MMK)")
                        }

                    } else {
                        // A 404 is ignored and a 500 shows the internal server error string. For
                        // other codes the error body is parsed as ErrorMessage; if reading or
                        // parsing it fails, the method returns without a dialog.
                        when (response.code()) {
                            404 -> { }
                            500 -> {
                                showHttpError(getString(R.string.internal_server_error))
                            }
                            else -> {
                                var errorMessage = ErrorMessage()
                                val gson = GsonBuilder().create()
                                errorMessage = try {
                                    gson.fromJson(response.errorBody()!!.string(), ErrorMessage::class.java)
                                } catch (exception: IOException) {
                                    return
                                } catch (exception: JsonSyntaxException) {
                                    return
                                }
                                showHttpError(errorMessage.error)
                            }
                        }
                    }
                }

                override fun onFailure(call: Call<String>, t: Throwable) {

                }
            })
        }
    }


    /**
     * Written by the watcher: the parsed amount when in range, 0 when out of range, null before
     * any text change.
     */
    var amountValue:Int?=null

    @OnClick(
            R.id.btnnext
           )
    /**
     * Three outcomes: an empty field gets a required error, and an out-of-range amountValue gets
     * the range error. Otherwise the amount is sent with commas stripped as the "amount" string
     * extra, and finish() keeps Back from returning here.
     */
    fun btnEvent(v: View) {
        when (v.id) {
            R.id.btnnext -> {
                val amount=edprice.text.toString()

                if(amount.isEmpty()){
                    edprice.requestFocus()
                    edprice.error = "Amount is required"
                }else if(amountValue!! < minAmount || amountValue!! > maxAmount) {
                    edprice.requestFocus()
                    edprice.error = "${getString(R.string.abc_amount_between_error_msg)} ${minAmountStr} ${getString(R.string.currency_lbl)}, ${getString(R.string.max_payment_amount)} ${maxAmountStr} ${getString(R.string.currency_lbl)}"
                }else{
                    var amounttostring=edprice.text.toString()

                    // For example, "12,500" is sent as "12500".
                    if (amounttostring.contains(",")){
                        amounttostring = amounttostring.replace(",","")
                    }

                    val intent = Intent(this, ABCPaymentTopup::class.java)
                    intent.putExtra("amount",amounttostring)
                    startActivity(intent)
                    finish()
                }

            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSupportActionBar(toolbar)
        // A userType of "agent" picks the first toolbar colour; any other value, including the
        // empty default, picks the second.
        userType=Hawk.get("logininroloe123","")

        if (userType=="agent"){
            supportActionBar?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#F9A602")))
        }else{
            supportActionBar?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#2FC3FF")))
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = ""
        supportActionBar?.setHomeButtonEnabled(true)
        tvtoolbar.setTextColor(Color.parseColor("#ffffff"))
        tvtoolbar.text="abc Payment"
        tvtoolbar.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)

        val number=Hawk.get("ph1234","")
            acctxt.text = number

        val limitdata=Hawk.get(AppConstants.limitKey,"")


        callminmaxlimit()

        // The balance is stored as a string. "0" is shown directly; any other value is parsed as
        // Int and grouped, e.g. "250000" shows as "250,000" followed by currency_lbl.
        val amount=Hawk.get("amt1234","");
        if (amount!="0"){
            val amountlong=amount.toInt()
            val amountstr = NumberFormat.getNumberInstance(Locale.US).format(amountlong.toLong())
            availabletxt.text = amountstr+" ${getString(R.string.currency_lbl)}"
        }else{
            availabletxt.text = "0 ${getString(R.string.currency_lbl)}"
        }




        // Records whether the last key was DEL and the selection end before the deletion.
        // Returning false lets the key still reach the EditText.
        edprice.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                backspacePressed=true
                cursorPosition = edprice.selectionEnd
            } else {
                backspacePressed=false
            }
            false
        }

        edprice.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                amountText = s.toString()
            }

            // Text of up to 7 characters, commas included, is validated and reformatted, e.g.
            // "999,999" is 7. Longer text only updates amountValue.
            override fun afterTextChanged(editable: Editable) {
                amountText = editable.toString()

                if(!amountText.isNullOrEmpty()){
                    if(amountText!!.length <= 7){

                        if (amountText!!.contains(",")){
                            amountText = amountText!!.replace(",","")
                        }

                        // Out of range shows the range error and sets amountValue to 0. Only text
                        // above the maximum is rewritten with separators. Text below the minimum
                        // stays as typed so the user can keep typing digits.
                        if (amountText!!.toInt() < minAmount || amountText!!.toInt() > maxAmount) {
                            edprice.requestFocus()
                            edprice.error = "${getString(R.string.abc_amount_between_error_msg)} ${minAmountStr} ${getString(R.string.currency_lbl)}, ${getString(R.string.max_payment_amount)} ${maxAmountStr} ${getString(R.string.currency_lbl)}"
                            amountValue=0
                            if (amountText!!.toInt()>maxAmount){
                                // The watcher is detached around setText so the rewrite does not
                                // re-enter afterTextChanged recursively.
                                edprice.removeTextChangedListener(this)
                                edprice.setText(NumberFormat.getNumberInstance(Locale.US)
                                    .format(amountText?.toInt()));
                                edprice.setSelection(edprice.text!!.length);
                                edprice.addTextChangedListener(this)
                            }
                            return
                        }

                        // Detached for the same reason and re-attached after the cursor is placed.
                        edprice.removeTextChangedListener(this)


                        if (amountText!!.contains(",")){
                            amountText = amountText!!.replace(",","")
                        }

                        amountValue=amountText!!.toInt()

                        // For example, "12500" becomes "12,500".
                        formattedAmount = NumberFormat.getNumberInstance(Locale.US).format(amountText?.toInt())

                        edprice.setText(formattedAmount);

                        // Normal typing puts the cursor at the end. After a backspace, it goes one
                        // before the recorded position. For example, "12,500" with the cursor at 6
                        // loses "0", becomes "1,250", and the selection is 5. An out-of-bounds
                        // position falls back to two before. If the text equals minAmountStr, the
                        // cursor goes to the end.
                        if (!backspacePressed) {
                            edprice.setSelection(edprice.text!!.length)
                        } else if (minAmountStr != edprice.text.toString()) { // keep the cursor near where backspace was pressed
                            try {
                                edprice.setSelection(cursorPosition!! - 1);
                            } catch (exe: IndexOutOfBoundsException) {
                                edprice.setSelection(cursorPosition!! - 2);
                            }
                        }else{
                            edprice.setSelection(edprice.text!!.length);
                        }
                        edprice.addTextChangedListener(this)
                    }else{
                        // Commas are stripped before parsing; non-numeric text or a value too
                        // large for Int gives 0.
                        amountValue = amountText!!.replace(",","").toIntOrNull() ?: 0
                    }
                }

            }

        })

    }
    /**
     * Written by the key listener on DEL and read when placing the cursor after a backspace.
     */
    var cursorPosition: Int? = 0

    /**
     * The toolbar's up arrow acts like the Back key.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }


}
