/*
 * Shows a three-column grid of banks loaded through BankListPresenter and opens
 * OnlineBankingActivity for the bank the user taps. The presenter calls back into showLoading,
 * showSuccess, showError or showmsgError. LogoutPresenter drives the logout flow through doLogout
 * and onLogoutSuccess. The logout timer runs while the activity is started and is restarted on
 * every user interaction. onCreate must set the title and both presenters before the views are
 * configured and the list request is sent.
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
import com.pelridor.abcpay.model.local.DialogMessageModel
import com.pelridor.abcpay.model.local.LogoutModel
import com.pelridor.abcpay.new_ui.AuthActivity
import com.pelridor.abcpay.ui.bank_info.BankInfoAdapter
import com.pelridor.abcpay.ui.bank_info.BankListMvpView
import com.pelridor.abcpay.ui.bank_info.BankListPresenter
import com.pelridor.abcpay.ui.logout.LogoutMVpView
import com.pelridor.abcpay.ui.logout.LogoutPresenter
import com.pelridor.abcpay.utils.LogOutTimerUtil
import com.pelridor.abcpay.utils.dialoghelper.DialogHelper
import com.pelridor.abcpay.utils.dynamic.MyStringUty
import com.pelridor.abcpay.utils.progress_utils.ProgressUtils

import com.orhanobut.hawk.Hawk

class OnlinenetBanking : BaseActivity(),BankListMvpView,LogOutTimerUtil.LogOutListener,LogoutMVpView {

    @BindView(R.id.rv)
    lateinit var rv:RecyclerView
    /*---------------  Toolbar and Title  ----------------*/
    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar
    @BindView(R.id.tv_toolbar)
    lateinit var tvtoolbar: TextView
    /**
     * Filled from the "title" extra in onCreate; when absent it stays null, and title.toString()
     * then yields the text "null".
     */
    private var title:String? =null
    /**
     * Read from Hawk in initComponet; only the value "agent" selects the alternate toolbar colour.
     */
    private var role:String? = null
    @BindView(R.id.progressBar)
    lateinit var progressBar: ProgressBar
    @BindView(R.id.errorLayout)
    lateinit var errorLayout: ViewGroup
    @BindView(R.id.errorIv)
    lateinit var errorIv: ImageView
    @BindView(R.id.errorTv)
    lateinit var errorTv: TextView
    @BindView(R.id.btnretry)
    lateinit var btnretry: Button

    /*========  Variable For Presenter ==========*/
    private lateinit var presenter:BankListPresenter
    private lateinit var adapter: BankInfoAdapter
    private lateinit var logoutPresenter:LogoutPresenter

    private lateinit var progressUtils: ProgressUtils

    /**
     * Created in initComponet during onCreate, so it already exists when onStart first starts the
     * timer.
     */
    lateinit var logOutTimerUtil: LogOutTimerUtil



    private fun callBankList(){
        // Needs intPresenter to have run first, otherwise the lateinit presenter is unset.
        presenter.getBankinfolist()
    }

    /**
     * The id is sent as a String under "bankid", so the receiving screen must read it as a string
     * extra.
     */
    private fun openBankActivity(Id:Int){
        val intent= Intent(this,OnlineBankingActivity::class.java)
        intent.putExtra("bankid",Id.toString())
        intent.putExtra("title",title.toString())
        startActivity(intent)
    }

    private fun initComponet(){
        logOutTimerUtil = LogOutTimerUtil()

        // Falls back to an empty string when the key is missing, which leads to the non-agent
        // colour below.
        role= Hawk.get("logininroloe123","")

        setSupportActionBar(toolbar)
        if (role == "agent") {
            supportActionBar?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#F9A602")))
        } else {
            supportActionBar?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#2FC3FF")))
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The built-in title is blanked so that only tvtoolbar shows the screen name.
        supportActionBar?.title= ""
        supportActionBar?.setHomeButtonEnabled(true)
        tvtoolbar.setTextColor(Color.parseColor("#ffffff"))

        tvtoolbar.text=MyStringUty.formatText(title.toString())
        tvtoolbar.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18F)

        progressUtils= ProgressUtils(this)

    }

    private fun initRv(){
        adapter= BankInfoAdapter(object : BankInfoAdapter.onItemClickListener {
            override fun itemClick(item: BankListModel.BankListData) {
                openBankActivity(item.id)
            }

        })

        // Three columns, scrolling vertically; for example seven banks fill three rows of 3, 3 and
        // 1.
        rv.layoutManager=GridLayoutManager(this,3,GridLayoutManager.VERTICAL,false)
        rv.adapter=adapter

    }

    /**
     * Retry works by recreating the activity from its own intent, which repeats the whole onCreate
     * sequence, including the bank list request.
     */
    private fun restartActivity(){
        val intent:Intent=getIntent()
        finish()
        startActivity(intent)
        overridePendingTransition(R.anim.enter, R.anim.exit)

    }

    private fun showErrorView(errorCode:Int){
        // Hides the spinner before the error views are shown, so the two never appear together.
        showLoading(false)
        progressUtils.showErrorView(errorCode,errorLayout,errorIv,errorTv,rv,null)
    }

    override fun doLogout() {
        logoutPresenter.requestLogout()
    }

    override fun showSuccess(bankmodel: BankListModel) {
        // Passes the received bank data straight to the adapter; taps on its items go to
        // openBankActivity.
        adapter.setItems(bankmodel.data)
    }

    /**
     * Both presenters get this activity as their view, so the list and logout callbacks land here.
     */
    fun intPresenter() {
        presenter = BankListPresenter(this)
        presenter.attachView(this)
        logoutPresenter= LogoutPresenter(this)
        logoutPresenter.attachView(this)
    }

    override fun layoutId(): Int {
        return R.layout.activity_onlinebanking
    }

    override fun showError(errorCode: Int) {
        showErrorView(errorCode)
    }

    override fun showLoading(show: Boolean) {
        // Visibility only switches between GONE and VISIBLE; a bar that is INVISIBLE is left as it
        // is.
        if (show){
            if (progressBar.visibility== View.GONE)
                progressBar.visibility= View.VISIBLE
        }else{
            if (progressBar.visibility== View.VISIBLE)
                progressBar.visibility= View.GONE
        }
    }

    override fun showmsgError(message: String) {
        // Needs an exact text match; in that case the task is cleared and the auth screen starts
        // as a fresh task instead of showing a dialog.
        if (message == "The token has been blacklisted") {
            val intent=Intent(this, AuthActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }else{
            val msgModel=
                DialogMessageModel(
                    message,
                    "Warning","",
                    "",true)
            DialogHelper.showAlreadyRegMsgDialog(this,msgModel,object : DialogHelper.DialogCallback{
                override fun cancelBtnPressed() {
                }

                // Pressing OK closes this screen, while cancel does nothing.
                override fun okBtnPressed(data: String) {
                    finish()
                }
            })
        }
    }

    override fun onLogoutSuccess(logoutmodel: LogoutModel) {
        // Same clear-task navigation as the blacklisted-token case, so the user cannot navigate
        // back into the session.
        val intent=Intent(this, AuthActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dataManager=DataManager(applicationContext)
        val extras = intent.extras
        if (extras != null) {
            title = extras.getString("title")
        }
        intPresenter()
        initComponet()
        initRv()
        callBankList()
        // Bound after the views are set up; it depends on the binding done by BaseActivity.
        btnretry.setOnClickListener { restartActivity() }
    }

    override fun onStart() {
        super.onStart()
        // Restarts the inactivity timer each time the screen becomes visible.
        logOutTimerUtil.startLogoutTimer(this, this)
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        // Every touch or key press resets the countdown, so logout happens only after a period of
        // no interaction.
        logOutTimerUtil.startLogoutTimer(this, this)
    }
    override fun onStop() {
        super.onStop()
        // Stops the timer while the screen is not visible.
        logOutTimerUtil.stopLogoutTimer()
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The toolbar's up arrow acts like the back button; super is still called afterwards.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
