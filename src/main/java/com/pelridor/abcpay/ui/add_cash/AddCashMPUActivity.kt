/*
 * Lets the user enter an amount to add by MPU card and passes it on to MPUActivity. On creation,
 * the screen styles the toolbar and restores the last daily limit from Hawk. When online, it
 * fetches an encrypted reply whose decrypted JSON gives the charge, the minimum and maximum
 * amount, the daily limit and a description that is shown in the WebView. A text watcher on the
 * amount field checks the typed value against those limits, regroups it with commas and shows the
 * amount plus the charge as the total, while a key listener lets it put the cursor back after a
 * deletion. Submit repeats the checks before starting MPUActivity, and a logout timer runs from
 * onStart to onStop and restarts on each user interaction.
 */
package com.pelridor.abcpay.ui.add_cash


import lib.network.connectivity.check.NetworkChecker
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
import android.webkit.WebView
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.pelridor.abcpay.App.AppConstants
import com.pelridor.abcpay.Crypt
import com.pelridor.abcpay.R
import com.pelridor.abcpay.api.ApiService
import com.pelridor.abcpay.api.DataManager
import com.pelridor.abcpay.base.base_ui.BaseActivity
import com.pelridor.abcpay.locale.LocaleHelper
import com.pelridor.abcpay.model.local.DialogMessageModel
import com.pelridor.abcpay.model.local.ErrorMessage
import com.pelridor.abcpay.model.local.LogoutModel
import com.pelridor.abcpay.model.local.MPUDes
import com.pelridor.abcpay.network.ProvideRetrofitGson
import com.pelridor.abcpay.new_ui.AuthActivity
import com.pelridor.abcpay.ui.logout.LogoutMVpView
import com.pelridor.abcpay.ui.logout.LogoutPresenter
import com.pelridor.abcpay.utils.LogOutTimerUtil
import com.pelridor.abcpay.utils.dialoghelper.DialogHelper
import com.pelridor.abcpay.utils.progress_utils.ProgressUtils
import com.google.gson.Gson
import me.myatminsoe.mdetect.MDetect
import me.myatminsoe.mdetect.Rabbit
import com.google.gson.GsonBuilder
import com.orhanobut.hawk.Hawk
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.NumberFormat
import java.util.Locale

class AddCashMPUActivity : BaseActivity() , LogOutTimerUtil.LogOutListener,LogoutMVpView {

    /**
     * Until the fetch succeeds, all four limit fields are 0, so the text watcher treats any typed
     * amount other than 0 as out of range. min and max only feed minstr and maxstr, while
     * minlimitamt and maxlimit are the values that are compared.
     */
    var min: Int? =0
    var max: Int? = 0
    var minlimitamt: Int? =0
    var maxlimit: Int? = 0
    /**
     * Cursor end position saved by the key listener when delete is pressed, and read back by the
     * text watcher to place the cursor after regrouping.
     */
    var cuspos: Int?=0
    /**
     * Last text seen by the watcher, with commas removed before it is parsed as an Int.
     */
    var useramt:String?=null
    /**
     * Amount accepted by the watcher, set to 0 when the typed value is out of range, and compared
     * with the daily limit on Submit. It starts as null.
     */
    var amount: Int? = null

    /**
     * Daily limit kept as text. Submit skips the limit check when this does not parse as an
     * integer.
     */
    var dailylimitamt: String? = null
    /**
     * Charge from the fetched reply, added to the amount to give the total.
     */
    var charges:Int?=null
    /**
     * minstr and maxstr hold the limits formatted with US grouping (500000 becomes "500,000") for
     * the error text. The watcher also compares the field with minstr to choose where the cursor
     * goes.
     */
    var minstr:String?=null
    var maxstr:String?=null
    var amtstr:String?=null
    /**
     * True when the last key was delete. The watcher then puts the cursor near where it was
     * instead of at the end.
     */
    var edkey:Boolean= false
    /**
     * Created in initComponent, which onCreate calls, so it exists before onStart uses it.
     */
    lateinit var logOutTimerUtil: LogOutTimerUtil
    /**
     * Role read from Hawk in initComponent. The value "agent" gives the action bar a different
     * color.
     */
    var usertype: String? = null

    override fun layoutId(): Int {
        return R.layout.activity_add_cash_mpu
    }

    private lateinit var progressUtils: ProgressUtils

    private lateinit var presenter: LogoutPresenter
    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar
    @BindView(R.id.tvtoolbar)
    lateinit var tvtoolbar: TextView
    @BindView(R.id.webView)
    lateinit var webView: WebView
    @BindView(R.id.edamt)
    lateinit var edamt: AppCompatEditText
    @BindView(R.id.txtcharge)
    lateinit var txtcharge: AppCompatTextView
    @BindView(R.id.tamt)
    lateinit var tamt: AppCompatTextView




    /**
     * Built on first use, which is the call in fetchMpuDetails.
     */
    private val myApiService: ApiService by lazy { ProvideRetrofitGson.provideApiService(this) }

    private fun loadUnicodeHtml(content: String?) {
        // The Unicode branch requires non-null content. The other branch passes the content
        // through Rabbit.uni2zg before wrapping it.
        if (MDetect.isUnicode()) {
            val html = wrapUnicodeHtml(content!!)
            webView.loadDataWithBaseURL("file:///android_asset/fonts", html.toString(), "text/html", "UTF-8", null)
        } else {
            val html = wrapZawgyiHtml(Rabbit.uni2zg(content))
            webView.loadDataWithBaseURL("file:///android_asset/fonts", html, "text/html", "UTF-8", null)
        }

    }

    /**
     * Used for the myanmar locale. It builds the page with progressUtils.buildHtml rather than
     * with the wrappers below, and null content leaves the WebView unchanged.
     */
    private fun loadZawgyiHtml(content: String?) {
        if (content != null) {
            webView.loadDataWithBaseURL("file:///android_asset/fonts", progressUtils.buildHtml(content), "text/html", "UTF-8", null)
        }

    }

    /**
     * Does nothing when offline, so the limits keep their defaults and no description is loaded. A
     * successful body is decrypted with Crypt, parsed as a JSONObject and mapped to MPUDes by Gson
     * before showMpuSuccess fills the screen. onFailure is empty, so a failed call leaves the
     * screen as it was.
     */
    private fun fetchMpuDetails() {

        if (NetworkChecker.isOnline()) {
            val progress_url = myApiService.callmpudes()

            progress_url.enqueue(object : Callback<String> {
                override fun onResponse(call: Call<String>?, response: Response<String>?) {
                    if (response?.isSuccessful!!) {

                        val data = Crypt().decrypt(response?.body().toString())


                        val jObject = JSONObject(data)

                        val result = Gson().fromJson(jObject.toString(), MPUDes::class.java)
                        showMpuSuccess(result)
                    } else {

                        // 404 and 500 show fixed messages. Other codes show the error field parsed
                        // from the error body. A body that cannot be read or parsed shows no
                        // dialog.
                        when (response.code()) {

                            404 -> showHttpError("Can't connect to our server.Please try again.")

                            500 -> showHttpError("Internal Server Error")

                            else -> {

                                val gson = GsonBuilder().create()
                                var errorMessage = ErrorMessage()

                                try {
                                    errorMessage = gson.fromJson(response.errorBody()!!.string(), ErrorMessage::class.java)
                                    showHttpError(errorMessage.error)
                                } catch (e: Exception) {
                                    //ignore
                                }

                            }

                        }
                    }

                }

                override fun onFailure(call: Call<String>?, t: Throwable?) {
                }
            })


        }


    }

    /**
     * Shows msg in a warning dialog whose OK callback does nothing further.
     */
    private fun showHttpError(msg: String?) {

        DialogHelper.showAlreadyRegMsgDialog(this@AddCashMPUActivity, DialogMessageModel(msg!!, "Warning!", "", "", true), object : DialogHelper.ShowAlreadyRegMsgDailogCallBack {
            override fun onOKClick() {

            }
        })
    }

    /**
     * The charge is formatted with US grouping (1500 becomes "1,500") and the txt_ks string is
     * appended. The total starts as that same text, because no amount has been entered yet.
     */
    private fun showMpuSuccess(mpuDes: MPUDes?) {

        val formatter = NumberFormat.getNumberInstance(Locale.US)
        txtcharge.text= formatter.format(mpuDes!!.data!!.charge!!.toInt()) +" "+getString(R.string.txt_ks)

        tamt.text=txtcharge.text.toString()
        charges= mpuDes.data!!.charge!!.toInt()
        min=mpuDes.data!!.minamt
        max=mpuDes.data!!.maxamt
         minlimitamt=mpuDes.data!!.minamt
         maxlimit=mpuDes.data!!.maxamt
        minstr=formatter.format(min)
        maxstr=formatter.format(max)
        // The daily limit that Submit checks comes with the same reply, and is kept for the next visit.
        dailylimitamt = mpuDes.data!!.dailylimit.toString()
        Hawk.put(AppConstants.limitKey, dailylimitamt)


        // A saved locale name containing "english", or one that matches neither branch, loads the
        // en text through loadUnicodeHtml. A name containing "myanmar" loads the mm text through
        // loadZawgyiHtml.
        val localname= Hawk.get(AppConstants.localeName,"")
        if(localname.contains("english")){
            loadUnicodeHtml(mpuDes.data!!.en)
        }
        else if (localname.contains("myanmar")) {
            loadZawgyiHtml(mpuDes.data!!.mm)
        }
        else {
            loadUnicodeHtml(mpuDes.data!!.en)
        }

    }

    private fun initComponent() {

        setSupportActionBar(toolbar)
        usertype= Hawk.get("logininroloe123","")

        if(usertype == "agent"){
            val actionBar = supportActionBar
            if (actionBar != null) {
                val color = "#F9A602"
                actionBar.setBackgroundDrawable(ColorDrawable(Color.parseColor(color)))
            }
        }
        else{
            val actionBar = supportActionBar
            if (actionBar != null) {
                val color = "#2FC3FF"
                actionBar.setBackgroundDrawable(ColorDrawable(Color.parseColor(color)))
            }
        }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle("")
        supportActionBar?.setHomeButtonEnabled(true)
        tvtoolbar.setTextColor(Color.parseColor("#ffffff"))
        tvtoolbar.text=getString(R.string.txtmpu)
        tvtoolbar.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18f);
        DataManager(applicationContext)

        progressUtils = ProgressUtils(this)
        logOutTimerUtil = LogOutTimerUtil()
        // Restores the limit saved by an earlier showMpuSuccess, so that Submit can check a limit
        // before this fetch returns.
        dailylimitamt = Hawk.get(AppConstants.limitKey, "")
        intPresenter()


        // Runs after progressUtils is created, because loadZawgyiHtml uses it when the reply
        // arrives.
        fetchMpuDetails()

        // Remembers a delete key press and the cursor position so the selection can be restored after reformatting
        edamt.setOnKeyListener(View.OnKeyListener { v, keyCode, event ->

            if (keyCode == KeyEvent.KEYCODE_DEL) {
                edkey=true
                cuspos = edamt.selectionEnd;

            } else {
                edkey=false
            }
            // Returning false lets the key event go on, so the delete still edits the text.
            return@OnKeyListener false
        })


        // Validates the amount against the limits, adds thousands separators and updates the total with charges
        edamt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

                useramt = s.toString()

                // When the field is empty, the total shows only the charge.
                if (!useramt.isNullOrEmpty()) {

                    // Length is counted before commas are removed. For example, "1,234,567" (9
                    // characters) skips all handling, so the field and the total keep their last
                    // state.
                    if (useramt!!.length <= 8) {

                        if (useramt!!.contains(",")) {
                            useramt = useramt!!.replace(",", "")
                        }

                        // Example with limits 1000 and 500000: typing "12345" is in range, so the
                        // field becomes "12,345" and the total becomes 12345 plus the charge.
                        if (useramt!!.toInt() >= minlimitamt!!.toInt() && useramt!!.toInt() <= maxlimit!!.toInt()) {
                            // The watcher is removed while setText runs. Otherwise setText would
                            // call afterTextChanged again on the regrouped text. The watcher is
                            // added back after the cursor is placed.
                            edamt.removeTextChangedListener(this)


                            if (useramt!!.contains(",")) {
                                useramt = useramt!!.replace(",", "")
                            }

                            amount=useramt!!.toInt()
                            amtstr = NumberFormat.getNumberInstance(Locale.US).format(useramt?.toInt())
                            edamt.setText(amtstr)


                            val pos= edamt.selectionStart
                            val cur= edamt.selectionEnd
                            if(!edkey){
                                edamt.setSelection(edamt.text!!.length)
                            }
                            else {
                                if(minstr!=edamt.text.toString()) {
                                    // Example: with "12,345" and the cursor at 6, pressing delete
                                    // gives "12,34", which regroups to "1,234". The cursor then
                                    // goes to min(6 - 1, 5) = 5, which is the end.
                                    edamt.setSelection(minOf(cuspos!! - 1, edamt.text!!.length))
                                }
                                else{
                                    edamt.setSelection(edamt.text!!.length)

                                }
                            }



                            edamt.addTextChangedListener(this)

                            if(amount!=null) {
                                val a =  amount!!.toInt() + charges!!
                                val fa = NumberFormat.getNumberInstance(Locale.US).format(a)

                                tamt.text=fa +" "+getString(R.string.txt_ks)
                            }


                        }
                        else{
                            // When the value is out of range, the error lists both limits, the
                            // total is reset to 0 and amount is set to 0, so Submit's daily limit
                            // check sees 0.
                            edamt.requestFocus()
                            edamt.error = getString(R.string.txt_amthint_min_max) + " " + "$minstr ${getString(R.string.txt_ks)}" + ", " + getString(R.string.txt_amthint_max) + " " + "$maxstr ${getString(R.string.txt_ks)}"
                            tamt.text="0 ${getString(R.string.txt_ks)}"
                            amount=0

                            // Above the maximum, the text is regrouped but not cut down. Below the
                            // minimum, it stays as typed.
                            if (useramt!!.toInt() > maxlimit!!.toInt()) {
                                edamt.removeTextChangedListener(this)
                                val formatted = NumberFormat.getNumberInstance(Locale.US).format(useramt?.toInt())
                                edamt.setText(formatted)
                                edamt.setSelection(edamt.text!!.length)
                                edamt.addTextChangedListener(this)
                            }
                        }
                    }
                }
                else {
                    tamt.text=txtcharge.text.toString()
                }





            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }
        })
    }

    private fun wrapZawgyiHtml(content: String?): String {
        return "<meta http-equiv=\"content-type\" content=\"text/html;charset=UTF-8\"/>\n" +
                "<html>\n" +
                "<head>\n" +
                "<title></title>\n" +
                "<style type=\"text/css\">\n" +
                "    @font-face {\n" +
                "        font-family: Zawgyi-One;\n" +
                "        src: url(\"file:///android_asset/fonts/ZawgyiX1.ttf\");\n" +
                "    }\n\n" +
                "    body {\n" +
                "        font-family: Zawgyi-One;\n" +
                "        color: #000000;\n" +
                "        font-size: 12pt;\n" +
                "        font-weight: 100;\n" +
                "    }\n\n" +
                "    img {\n" +
                "        max-width: 100%;\n" +
                "        height: auto !important;\n" +
                "    }\n" +
                "</style>\n" +
                "</head>\n" +
                "<body>\n" +
                "    \n       " + content + "\n    \n" +
                "</body>\n" +
                "</html>\n"
    }

    private fun wrapUnicodeHtml(content: String): String? {
        return "<meta http-equiv=\"content-type\" content=\"text/html;charset=UTF-8\"/>\n" +
                "<html>\n" +
                "<head>\n" +
                "<style type=\"text/css\">\n" +
                "    @font-face {\n" +
                "        font-family: Pyidaungsu;\n" +
                "        src: url(\"file:///android_asset/Pyidaungsu-2.1_Regular.ttf\");\n" +
                "    }\n\n" +
                "    body {\n" +
                "        font-family: Pyidaungsu;\n" +
                "        color: #000000;\n" +
                "        font-size: 12pt;\n" +
                "        font-weight: 100;\n" +
                "    }\n\n" +
                "    img {\n" +
                "        max-width: 100%;\n" +
                "         height: auto !important;\n" +
                "    }\n" +
                "</style>\n" +
                "</head>\n" +
                "<body>\n" +
                "    <p>\n       " + content + "\n    </p>\n" +
                "</body>\n" +
                "</html>\n"
    }
    /**
     * Creates the presenter and attaches this activity as its view. initComponent calls it before
     * the fetch starts.
     */
    fun intPresenter() {
        presenter = LogoutPresenter(this)
        presenter.attachView(this)
    }

    /**
     * Starts AuthActivity as the root of a new task and clears the current one when the presenter
     * reports a logout.
     */
    override fun scuccesslogout(logoutmodel: LogoutModel) {
        val intent = Intent(this, AuthActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        LocaleHelper.onAttach(this)
    }


    /**
     * Hands the logout request to the presenter attached in intPresenter.
     */
    override fun doLogout() {
        presenter.requestLogout()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initComponent()
    }


    @OnClick(R.id.btnSubmit, R.id.btnCancel)
    fun btnEvent(view: View) {
        when (view.id) {

            R.id.btnCancel -> {
                finish()
            }

            // The checks run in order: empty field, then amount against the daily limit, then the
            // range of the field text with its commas removed. For example, "25,000" with limits
            // 1000 to 500000 passes, and MPUActivity receives "25000" as the amount extra.
            R.id.btnSubmit -> {
                val phno = edamt.text.toString()
                if (edamt.text.toString().isNullOrEmpty()) {
                    edamt.error = "Amount is required"
                }
                else if(dailylimitamt!!.toIntOrNull()?.let { amount!! > it } == true){
                    edamt.requestFocus()
                    edamt.error = getString(R.string.txt_insufficient_balance)
                }

                else {

                    var ttlamt:String=edamt.text.toString()

                    if(ttlamt.contains(",")){
                        ttlamt=ttlamt.replace(",","")
                    }



                    if(ttlamt.toInt()>= minlimitamt!!  && ttlamt.toInt()<= maxlimit!! ) {


                        val intent = Intent(this, MPUActivity::class.java)
                        intent.putExtra("amount", ttlamt)
                        startActivity(intent)
                    }else{
                        edamt.requestFocus()
                        edamt.error = getString(R.string.txt_amthint_min_max) + " " + "$minstr ${getString(R.string.txt_ks)}" + ", " + getString(R.string.txt_amthint_max) + " " + "$maxstr ${getString(R.string.txt_ks)}"
                    }

                }
            }
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            // The home arrow behaves like the back button.
            android.R.id.home -> onBackPressed()
        }

        return super.onOptionsItemSelected(item)
    }


    override fun onStart() {
        super.onStart()
        logOutTimerUtil.startLogoutTimer(this, this)
    }

    override fun onStop() {
        super.onStop()
        logOutTimerUtil.stopLogoutTimer()
    }

    /**
     * Each touch or key press restarts the logout timer, so the timer measures idle time.
     */
    override fun onUserInteraction() {
        super.onUserInteraction()
        logOutTimerUtil.startLogoutTimer(this, this)
    }
}
