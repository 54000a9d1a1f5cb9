/*
 * Shows a three-column grid of banks fetched through BankListPresenter and opens
 * OfflineBankingActivity for the tapped bank. onCreate sets up the presenters, the toolbar and the
 * list before it requests data, because the presenter callbacks (showSuccess, showError,
 * showLoading, showmsgError) use them. A LogOutTimerUtil is started in onStart, started again on
 * each user interaction, and stopped in onStop; its listener callback doLogout asks
 * LogoutPresenter to log out. A successful logout or a blacklisted-token message clears the task
 * and returns to AuthActivity. Errors replace the list with an error layout whose retry button
 * recreates the activity.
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
import com.pelridor.abcpay.utils.progress_utils.ProgressUtils

import com.orhanobut.hawk.Hawk

class BankCounterDeposit : BaseActivity(), BankListMvpView, LogOutTimerUtil.LogOutListener,
    LogoutMVpView {
   /**
    * The login role read from Hawk in initComponet; only the value "agent" is checked, and it
    * picks the action bar colour.
    */
   var type: String? = null
    @BindView(R.id.tv_toolbar)
    lateinit var tvtoolbar: TextView

    /**
     * Assigned in initComponet during onCreate, so it is ready before onStart, onUserInteraction
     * and onStop use it.
     */
    lateinit var logOutTimerUtil: LogOutTimerUtil

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.rv)
    lateinit var rv: RecyclerView

    @BindView(R.id.errorTv)
    lateinit var errorTv: TextView

    @BindView(R.id.btn_retry)
    lateinit var btnretry: Button


    @BindView(R.id.errorIv)
    lateinit var errorIv: ImageView

    @BindView(R.id.errorLayout)
    lateinit var errorLayout: ViewGroup

    @BindView(R.id.progressBar)
    lateinit var progressBar: ProgressBar

    private lateinit var adapter: BankInfoAdapter

    private lateinit var presenter: BankListPresenter
    private lateinit var logoutpresenter: LogoutPresenter
    private lateinit var progressUtils: ProgressUtils


    override fun layoutId(): Int {
        return R.layout.activity_bank_counter_deposit
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataManager(applicationContext)
        // Order matters: the presenters must exist before callBankList, and initRv must create the
        // adapter before a result can reach showSuccess.
        intPresenter()
        initComponet()
        initRv()
        callBankList()
        // Retry does not request the list again; it recreates the whole activity.
        btnretry.setOnClickListener {
            restartActivity()
        }
    }


    private fun callBankList() {
        presenter.getBankinfolist()
    }

    /**
     * The id is sent as a String under "bankid", so the receiver must read it as a string extra;
     * for example, id 7 arrives as "7".
     */
    private fun handleServieIntent(id: Int) {
        val i = Intent(this, OfflineBankingActivity::class.java)
        i.putExtra("bankid", id.toString())
        startActivity(i)
    }

    private fun initComponet() {

        logOutTimerUtil = LogOutTimerUtil()
        // Defaults to "" when nothing is stored, which falls into the non-agent colour branch.
        type = Hawk.get("logininroloe123", "")
        setSupportActionBar(toolbar)
        // Agents get an orange action bar, everyone else a blue one
        if (type.equals("agent")) {
            supportActionBar?.apply {
                setBackgroundDrawable(ColorDrawable(Color.parseColor("#F9A602")))
            }
        } else {
            supportActionBar?.apply {
                setBackgroundDrawable(ColorDrawable(Color.parseColor("#2FC3FF")))
            }
        }
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }
        supportActionBar?.apply {
            // The action bar title is cleared so that only the custom tvtoolbar text shows.
            title = ""
        }
        supportActionBar?.apply {
            setHomeButtonEnabled(true)
        }
        tvtoolbar.setTextColor(Color.parseColor("#ffffff"))
        tvtoolbar.setText(getString(R.string.bank_counter_deposit))
        tvtoolbar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F)
        progressUtils = ProgressUtils(this)

    }

    override fun doLogout() {

        // Called through the LogOutListener that this activity passes to startLogoutTimer.
        logoutpresenter.requestLogout()
    }

    private fun initRv() {
        adapter = BankInfoAdapter(object : BankInfoAdapter.onItemClickListener {
            override fun itemClick(item: BankListModel.BankListData) {
                handleServieIntent(item.id)
            }
        })
        // Three columns with vertical scrolling; for example, 7 banks fill rows of 3, 3 and 1.
        rv.layoutManager = GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false)
        rv.adapter = adapter
    }


    override fun showSuccess(bankmodel: BankListModel) {
        // Replaces the adapter's items with the response's data list.
        adapter.setItems(bankmodel.data)
    }

    fun intPresenter() {
        presenter = BankListPresenter(this)
        presenter.attachView(this)

        logoutpresenter = LogoutPresenter(this)
        logoutpresenter.attachView(this)
    }


    override fun showError(type: Int) {
        showErrorLayout(type)
    }

    override fun showLoading(show: Boolean) {
        // The visibility checks make repeated calls no-ops; an INVISIBLE bar is left unchanged by
        // both branches.
        if (show) {
            if (progressBar.visibility == View.GONE) {
                progressBar.visibility = View.VISIBLE
            }
        } else {
            if (progressBar.visibility == View.VISIBLE) {
                progressBar.visibility = View.GONE
            }
        }    }

    override fun showmsgError(message: String) {
        // An invalidated session sends the user back to the login screen
        if (message.equals("The token has been blacklisted")) {
            val i = Intent(this, AuthActivity::class.java)
            // CLEAR_TASK together with NEW_TASK removes every activity in the task, so Back cannot
            // return here after re-login.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(i)
        } else {
            DialogHelper.showAlreadyRegMsgDialog(
                this,
                DialogMessageModel(message, "Warning", "", "", true),
                object : DialogHelper.DialogCallback {
                    override fun okBtnPressed(data: String) {
                        finish()
                    }

                    override fun cancelBtnPressed() {
                    }
                })
        }

    }

    override fun scuccesslogout(logoutmodel: LogoutModel) {

        val i = Intent(
            this,
            AuthActivity::class.java
        )
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(i)

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The Up arrow acts like Back; the item is still passed on to super afterwards.
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }





    private fun restartActivity() {
        // Reuses the launching intent so the new instance gets the same extras, and the fade
        // animation replaces the default transition.
        val intent = intent
        finish()
        startActivity(intent)
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }



    private fun showErrorLayout(type: Int) {
        // The spinner is hidden first so it does not stay visible over the error view.
        showLoading(false)
        progressUtils.showErrorView(type, errorLayout, errorIv, errorTv, rv, null)
    }
    override fun onStart() {

        super.onStart()
        logOutTimerUtil.startLogoutTimer(this, this)

    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        // Each interaction calls startLogoutTimer again with this activity as the listener.
        logOutTimerUtil.startLogoutTimer(this, this)
    }

    override fun onStop() {

        super.onStop()
        // Stopped here to pair with the start in onStart.
        logOutTimerUtil.stopLogoutTimer()
    }

}
