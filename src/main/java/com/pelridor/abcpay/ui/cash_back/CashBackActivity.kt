/*
 * Shows a cash-back statement list. onCreate sets up the logout timer, presenter, toolbar and
 * RecyclerView, then requests the list from ApiService, decrypts the body with Crypt, parses it
 * into CashBack with Gson and passes its data list to CashbackAdapter. Network failures and
 * non-2xx responses hide the progress bar and put a message in the error layout. The inactivity
 * timer is started in onStart, restarted on each user interaction and stopped in onStop, and
 * doLogout opens AuthActivity in a fresh task.
 */
package com.pelridor.abcpay.ui.cash_back

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import butterknife.BindView
import com.pelridor.abcpay.Crypt
import com.pelridor.abcpay.R
import com.pelridor.abcpay.api.ApiService
import com.pelridor.abcpay.base.base_ui.BaseActivity
import com.pelridor.abcpay.locale.LocaleHelper
import com.pelridor.abcpay.model.local.CashBack
import com.pelridor.abcpay.model.local.ErrorMessage
import com.pelridor.abcpay.model.local.LogoutModel
import com.pelridor.abcpay.network.ProvideRetrofitGson
import com.pelridor.abcpay.new_ui.AuthActivity
import com.pelridor.abcpay.ui.logout.LogoutMVpView
import com.pelridor.abcpay.ui.logout.LogoutPresenter
import com.pelridor.abcpay.utils.Log
import com.pelridor.abcpay.utils.LogOutTimerUtil
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import lib.network.connectivity.check.NetworkChecker
import com.orhanobut.hawk.Hawk
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response

class CashBackActivity : BaseActivity(), CashbackAdapter.callback, LogOutTimerUtil.LogOutListener, LogoutMVpView {
    override fun layoutId(): Int {
        return R.layout.activity_cash_back
    }

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar
    @BindView(R.id.tvToolbar)
    lateinit var tvtoolbar: TextView
    lateinit var logOutTimerUtil: LogOutTimerUtil
    @BindView(R.id.rv)
    lateinit var rv: RecyclerView
    @BindView(R.id.progressBar)
    lateinit var progressBar: ProgressBar

    @BindView(R.id.errorLayout)
    lateinit var errorLayout: ViewGroup

    @BindView(R.id.errorIv)
    lateinit var errorIv: ImageView

    @BindView(R.id.errorTv)
    lateinit var errorTv: TextView

    var usertype: String? = null
    private lateinit var adapter: CashbackAdapter
    /**
     * Built lazily, so the Retrofit service is first created when callcashbacklist runs, after
     * onCreate has a usable activity context.
     */
    private val myApiService: ApiService by lazy {
        ProvideRetrofitGson.provideApiService(this)
    }

    private fun initComponet() {
        setSupportActionBar(toolbar)
        // The key is used as it stands, with an empty-string default, so a missing value, or any
        // value other than "agent", takes the else branch and its toolbar color.
        usertype = Hawk.get("logininroloe123", "")
        if (usertype == "agent") {

            val colordrawable = ColorDrawable(Color.parseColor("#F9A602"))
            getSupportActionBar()?.setBackgroundDrawable(colordrawable)
        } else {

            val colordrawable = ColorDrawable(Color.parseColor("#2FC3FF"))
            getSupportActionBar()?.setBackgroundDrawable(colordrawable)
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle("")
        supportActionBar?.setHomeButtonEnabled(true)
        tvtoolbar.setTextColor(Color.parseColor("#ffffff"))
        tvtoolbar.text = getString(R.string.cash_back_statement)
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the title is 18dp and scales with screen
        // density.
        tvtoolbar.setTextSize(1, 18f)
    }

    private fun initRv() {
        adapter = CashbackAdapter()
        rv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rv.hasFixedSize()
        rv.adapter = adapter
        rv.visibility = View.VISIBLE
        // The adapter has to be created here before callcashbacklist runs, because
        // showCashbacklistSuccess writes into it from the response callback.
        adapter.setCallback(this)
    }

    private fun callcashbacklist() {
        // The request is sent only when NetworkChecker.isOnline() returns true; otherwise nothing is fetched, the
        // progress bar is hidden and an error message is shown.
        if (NetworkChecker.isOnline()) {
            myApiService.getcashback().enqueue(object : retrofit2.Callback<String> {
                override fun onFailure(call: Call<String>?, t: Throwable?) {
                    Log.error("mylog", "new error " + t!!.message)
                    progressBar.visibility = View.GONE
                    showHttpError("Can't connect to our server. Please try again.")
                }

                override fun onResponse(call: Call<String>?, response: Response<String>?) {
                    // isSuccessful covers status codes 200 to 299; any other code goes to the else
                    // branch.
                    if (response?.isSuccessful!!) {
                        // The response body is encrypted and has to be decrypted before parsing
                        var a = Crypt()
                        var decrypt = a.decrypt(response?.body().toString())
                        // The decrypted text is parsed into a JSONObject and turned back into a
                        // string before Gson maps it onto CashBack.
                        var jsonobject = JSONObject(decrypt)

                        progressBar.visibility = View.GONE
                        val gsonx = Gson()
                   var cashbackdata = gsonx.fromJson<CashBack>(jsonobject.toString(),
                                CashBack::class.java)
                      showCashbacklistSuccess(cashbackdata)
                    } else {
                        progressBar.visibility = View.GONE
                        val statusCode = response!!.code()
                        // For example, a 404 or a 500 shows a fixed message, while a 401 or 422
                        // falls through to else and shows the server's own error text, if it has
                        // one.
                        when (statusCode) {
                            404 -> {
                                showHttpError("Can't connect to our server.Please try again.")
                            }
                            500 -> showHttpError("Internal Server Error")
                            else -> {
                                val builder = GsonBuilder()
                                val gson: Gson = builder.create()
                                var errormodelclass = ErrorMessage()
                                // A body that cannot be read or parsed, or a null error field, shows
                                // no message.
                                try {
                                    errormodelclass = gson.fromJson<ErrorMessage>(response.errorBody()!!.string(), ErrorMessage::class.java)
                                    errormodelclass.error?.let { showHttpError(it) }
                                } catch (ex: Exception) {

                                }

                            }
                        }
                    }
                }
            })
        } else {
            // With no connection the request is never made, so the spinner is hidden here instead
            // of in the callback.
            progressBar.visibility = View.GONE
            showHttpError("No internet connection. Please try again.")
        }
    }

    /**
     * Only the error layout is made visible and its text replaced; nothing in this class hides it
     * again, so a later success still leaves the last message showing.
     */
    private fun showHttpError(getError: String) {
        errorLayout.visibility = View.VISIBLE
        errorTv.text = getError
    }

    private fun showCashbacklistSuccess(cashback: CashBack?) {
        // Both the parsed object and its data list must be non-null here; an empty list just gives
        // the adapter no rows.
        val datanode: List<CashBack.CashbackData> = cashback!!.data!!
        adapter.setData(datanode)
    }

    override fun itemClick(item: CashBack.CashbackData) {

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Applies LocaleHelper's locale handling to this activity when its window is attached.
        LocaleHelper.onAttach(this)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The timer must exist before onStart, which calls startLogoutTimer on it.
        logOutTimerUtil= LogOutTimerUtil()
        intPresenter()
        initComponet()
        initRv()
        callcashbacklist()

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.getItemId()) {
            android.R.id.home -> {
                onBackPressed()
            }
        }
        return true
    }

    override fun onStart() {
        super.onStart()
        logOutTimerUtil.startLogoutTimer(this, this)
    }
    override fun onStop() {
        super.onStop()
        // Stopping the timer while the activity is not visible means the countdown starts over in
        // onStart, not from where it left off.
        logOutTimerUtil.stopLogoutTimer()
    }


    public override fun onUserInteraction() {
        super.onUserInteraction()
        // Android calls onUserInteraction for each touch, key or trackball event sent to the
        // activity, so any input restarts the inactivity countdown.
        logOutTimerUtil.startLogoutTimer(this, this)

    }
    private lateinit var presenter: LogoutPresenter
    override fun doLogout() {
        val intent = Intent(this@CashBackActivity, AuthActivity::class.java)
        // Used together with FLAG_ACTIVITY_NEW_TASK, CLEAR_TASK removes every activity in the
        // current task, so Back cannot return here after logout.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    fun intPresenter() {
        presenter = LogoutPresenter(this)
        // The presenter is attached to this activity as its LogoutMVpView before any logout
        // callback can reach scuccesslogout.
        presenter.attachView(this)
    }
    override fun scuccesslogout(logoutmodel: LogoutModel) {
        // The success callback hands control back to the presenter through requestLogout.
        presenter.requestLogout()
    }
}
