/*
 * Shows payment apps in a three-column grid and opens a detail screen for the app the user taps.
 * onCreate reads the "title" extra and then sets up the presenters, the toolbar and the
 * RecyclerView, in that order, before asking the list presenter for data. The presenter reports
 * back through showLoading, showSuccess, showError and showmsgError. While the screen is started,
 * a LogOutTimerUtil runs and calls doLogout, whose request ends in scuccesslogout and a return to
 * AuthActivity.
 */
package com.pelridor.abcpay.ui.add_cash

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import butterknife.BindView

import com.pelridor.abcpay.R
import com.pelridor.abcpay.api.DataManager
import com.pelridor.abcpay.base.base_ui.BaseActivity
import com.pelridor.abcpay.model.local.BankListModel
import com.pelridor.abcpay.model.local.LogoutModel
import com.pelridor.abcpay.new_ui.AuthActivity
import com.pelridor.abcpay.ui.bank_info.BankInfoAdapter
import com.pelridor.abcpay.ui.bank_info.BankListMvpView
import com.pelridor.abcpay.ui.bank_info.BankListPresenter
import com.pelridor.abcpay.ui.logout.LogoutMVpView
import com.pelridor.abcpay.ui.logout.LogoutPresenter
import com.pelridor.abcpay.utils.LogOutTimerUtil
import com.pelridor.abcpay.utils.PrefHelper
import com.pelridor.abcpay.utils.dialoghelper.DialogHelper
import com.pelridor.abcpay.utils.dynamic.MyStringUty
import com.pelridor.abcpay.utils.progress_utils.ProgressUtils

import com.orhanobut.hawk.Hawk

class PayAppList : BaseActivity(),BankListMvpView,LogOutTimerUtil.LogOutListener,LogoutMVpView {

    /**
     * Stays null when the launching intent has no extras or no "title". Later tilte.toString()
     * then yields the text "null", both in the toolbar and in the extra passed to the detail
     * screen.
     */
    private var tilte: String?= null
    /**
     * Filled in initComponet from Hawk, defaulting to the empty string when nothing is stored
     * under that key.
     */
    private var type: String ?=null

    /**
     * Created in initComponet during onCreate, so it is ready before onStart and onUserInteraction
     * use it.
     */
    lateinit var logOutTimerUtil: LogOutTimerUtil

    override fun layoutId(): Int = R.layout.activity_pay_app_list

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.tvtoolbar)
    lateinit var tvtoolbar: TextView

    @BindView(R.id.rv)
    lateinit var rv: RecyclerView

    @BindView(R.id.error_iv)
    lateinit var errorIv: ImageView

    @BindView(R.id.progress_bar)
    lateinit var progressBar: ProgressBar

    @BindView(R.id.error_layout)
    lateinit var errorLayout: ViewGroup

    @BindView(R.id.error_tv)
    lateinit var errorTv: TextView

    @BindView(R.id.btn_retry)
    lateinit var btnretry: Button

    /**
     * These four are assigned in intPresenter, initRv and initComponet. All of those run before
     * callBankList, so any presenter callback finds them set.
     */
    private lateinit var  presenter: BankListPresenter
    private lateinit var  logoutpresenter: LogoutPresenter
    private lateinit var adapter: BankInfoAdapter
    private lateinit var progressUtils: ProgressUtils



    private fun callBankList() {
        presenter.getPayAppinfolist()
    }
    /**
     * bankname comes from bankNamemm when PrefHelper's isMmLanguage is true, otherwise from
     * bankName. Both descriptions are passed so the detail screen can choose. For fields passed
     * through toString, a null value arrives as the text "null" rather than as a missing extra.
     */
    private fun handleServieIntent(data: BankListModel.BankListData) {


        val intent = Intent(this, PayAppDetailActivity::class.java)
        intent.putExtra("id", data.id.toString())
        intent.putExtra("bankname", if (PrefHelper.getInstance().isMmLanguage()) data.bankNamemm.toString() else data.bankName.toString())
        intent.putExtra("accname",data.accountName)
        intent.putExtra("accnumber",data.accountNumber)
        intent.putExtra("description",data.description)
        intent.putExtra("descriptionmm",data.descriptionmm)
        intent.putExtra("img",data.image.toString())
        intent.putExtra("qrimg",data.qrimgage.toString())
        intent.putExtra("m_code",data.merchantcode.toString())
        intent.putExtra("title",tilte.toString())

        startActivity(intent)

    }

    private fun initComponet() {

        // setSupportActionBar must come before the supportActionBar checks below, since until then
        // supportActionBar is null.
        logOutTimerUtil= LogOutTimerUtil();
        type=Hawk.get("logininroloe123", "")
        setSupportActionBar(toolbar)

        // Agents get an orange action bar, everyone else a blue one
        if (type == "agent") {
            if (supportActionBar != null) {
                val colorDrawable = ColorDrawable(Color.parseColor("#F9A602"))
                supportActionBar!!.setBackgroundDrawable(colorDrawable)
            }

        } else{
            if (supportActionBar != null) {
                val colorDrawable = ColorDrawable(Color.parseColor("#2FC3FF"))
                supportActionBar!!.setBackgroundDrawable(colorDrawable)
            }

        }


        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }

        // The bar's own title is blanked so that only tvtoolbar shows the heading.
        if (supportActionBar != null) {
            supportActionBar!!.title = ""
        }

        if (supportActionBar != null) {
            supportActionBar!!.setHomeButtonEnabled(true)
        }
        tvtoolbar.setTextColor(Color.parseColor("#ffffff"))
        tvtoolbar.setText(MyStringUty.convertText(tilte.toString()))
        tvtoolbar.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18F)
        progressUtils = ProgressUtils(this)
    }

    private fun initRv() {
        // Each tapped cell hands its BankListData straight to handleServieIntent.
        adapter= BankInfoAdapter(object : BankInfoAdapter.onItemClickListener{
            override fun itemClick(item: BankListModel.BankListData) {
                handleServieIntent(item)
            }

        })
        // Three columns, vertical scrolling, not reversed.
        rv.layoutManager= GridLayoutManager(this,3,GridLayoutManager.VERTICAL,false)
        rv.adapter=adapter
    }


    /**
     * Relaunches this screen with its own intent, so the "title" extra survives and all of
     * onCreate runs again, including a new list request.
     */
    private fun restartActivity() {
        val intent = intent
        finish()
        startActivity(intent)
        overridePendingTransition(R.anim.hold, R.anim.fade_out)
    }

    /**
     * Hides the progress bar first, then passes the error code, the error views and the list to
     * ProgressUtils.showErrorView.
     */
    private fun showErrorLayout(errorCode: Int) {

        showLoading(false)

        progressUtils.showErrorView(errorCode, errorLayout, errorIv, errorTv, rv, null)

    }

    override fun showSuccess(bankmodel: BankListModel) {
        adapter.setItems(bankmodel.data)
    }

    fun intPresenter() {
        presenter = BankListPresenter(this)
        presenter.attachView(this)
        logoutpresenter= LogoutPresenter(this)
        logoutpresenter.attachView(this)
    }
    override fun showError(errorCode: Int) {
        showErrorLayout(errorCode)
    }

    /**
     * Only switches between VISIBLE and GONE. A bar that is INVISIBLE is left unchanged in both
     * branches.
     */
    override fun showLoading(show: Boolean) {
        if (show) {
            if (progressBar.visibility == View.GONE) {
                progressBar.visibility = View.VISIBLE
            }

        } else {
            if (progressBar.visibility == View.VISIBLE) {
                progressBar.visibility = View.GONE
            }
        }
    }

    override fun showmsgError(message: String) {

        // Only this exact text leads to AuthActivity. Any other message shows the warning dialog
        // instead.
        if (message == "The token has been blacklisted") {
            val intent = Intent(this, AuthActivity::class.java)

            // CLEAR_TASK together with NEW_TASK empties the task, so the back button cannot return
            // to this screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            this.startActivity(intent)

        }else{

            var tital = "Warning"
            var action = ""
            DialogHelper.showAlreadyRegMsgDialog(this, com.pelridor.abcpay.model.local.DialogMessageModel(
                message, tital,
                "",
                action,
                true
            ), object : DialogHelper.DialogCallback {
                // OK closes this screen. Cancel does nothing.
                override fun okBtnPressed(data: String) {

                    this@PayAppList.finish()
                }

                override fun cancelBtnPressed() {
                }


            })
        }

    }

    /**
     * Called by LogOutTimerUtil through LogOutListener. The result comes back in scuccesslogout.
     */
    override fun doLogout() {
        logoutpresenter.requestLogout()
    }

    override fun scuccesslogout(logoutmodel: LogoutModel) {
        // Same navigation as the blacklisted-token case in showmsgError.
        val intent = Intent(this, AuthActivity::class.java)

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        this.startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val ctx = applicationContext
        DataManager(ctx)
        val extralas = intent.extras
        if (extralas != null) {
             tilte = extralas.getString("title")
        }
        // The presenters must exist before callBankList. The adapter must be set before the
        // presenter can deliver data to showSuccess.
        intPresenter()
        initComponet()
        initRv()
        callBankList()
        // The retry button rebuilds the whole screen rather than only repeating the request.
        btnretry.setOnClickListener { restartActivity() }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow behaves like the back button. The call still falls through to
        // super.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Paired with stopLogoutTimer in onStop, so the timer only runs while the screen is started.
     */
    override fun onStart() {
        super.onStart()
        logOutTimerUtil.startLogoutTimer(this,this);

    }

    override fun onStop() {
        super.onStop()
        logOutTimerUtil.stopLogoutTimer();
    }

    /**
     * Calls startLogoutTimer again on every touch, key or trackball event the activity receives.
     */
    override fun onUserInteraction() {
        super.onUserInteraction()

        logOutTimerUtil.startLogoutTimer(this,this);

    }
}
