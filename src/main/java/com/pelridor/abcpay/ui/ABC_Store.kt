/*
 * Lists the ABC Store's services in a three-column grid and opens the screen for a tapped one.
 * ABCStrorePresenter fetches the list and answers through showSuccess, showError or showMsgError.
 * An error code becomes an error layout whose retry button fetches again. A LogOutTimerUtil runs
 * while the screen is visible and restarts on each touch. When it fires, LogoutPresenter signs out
 * through the server and the app returns to AuthActivity with the task cleared, as it also does
 * when the server reports a blacklisted token.
 */
package com.pelridor.abcpay.ui

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.pelridor.abcpay.R
import com.pelridor.abcpay.base.base_ui.BaseActivity
import com.pelridor.abcpay.model.local.AddCashData
import com.pelridor.abcpay.model.local.AddCashModel
import com.pelridor.abcpay.model.local.DialogMessageModel
import com.pelridor.abcpay.model.local.LogoutModel
import com.pelridor.abcpay.new_ui.AuthActivity
import com.pelridor.abcpay.new_ui.agent.AgentFindActivity
import com.pelridor.abcpay.ui.abc_cashcard.ABC_CashCardActivity
import com.pelridor.abcpay.ui.add_cash.AddCashActivity
import com.pelridor.abcpay.ui.add_cash.AddCashMPUActivity
import com.pelridor.abcpay.ui.add_cash.OnlinenetBanking
import com.pelridor.abcpay.ui.add_cash.PayAppList
import com.pelridor.abcpay.ui.home.UserQrActivity
import com.pelridor.abcpay.ui.home.fragment.adapter.AddCashServiceAdapter
import com.pelridor.abcpay.ui.home.fragment.addcashservice.AddCashMvpView
import com.pelridor.abcpay.ui.logout.LogoutMVpView
import com.pelridor.abcpay.ui.logout.LogoutPresenter
import com.pelridor.abcpay.utils.LogOutTimerUtil
import com.pelridor.abcpay.utils.PrefHelper
import com.pelridor.abcpay.utils.dialoghelper.DialogHelper
import com.pelridor.abcpay.utils.progress_utils.ProgressUtils
import com.pelridor.abcpay.utils.view.ViewHelper

/**
 * The ABC Store's services (home service 21): ABCStrorePresenter loads them from abc-stores in the
 * add-cash menu's shape, and a tapped item opens its screen by id as the add-cash menu does.
 */
class ABC_Store : BaseActivity(), AddCashMvpView, LogOutTimerUtil.LogOutListener, LogoutMVpView {
    lateinit var rv: RecyclerView
    lateinit var progressBar: ProgressBar
    lateinit var errorLayout: ViewGroup
    lateinit var errorTv: TextView
    lateinit var errorIv: ImageView
    lateinit var btnretry: Button
    @JvmField
    var toolbar: Toolbar? = null
    lateinit var descriptionview: WebView
    lateinit var tvtoolbar: TextView

    private lateinit var presenter: ABCStrorePresenter
    private lateinit var logoutPresenter: LogoutPresenter
    private lateinit var adapter: AddCashServiceAdapter
    private val logOutTimerUtil = LogOutTimerUtil()

    override fun layoutId(): Int = R.layout.activity_abc_store

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(toolbar)
        supportActionBar?.title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        tvtoolbar.text = getString(R.string.payments_abc_store)
        // The adapter reports a tapped item with its data, and openItem picks the screen by the
        // item's id.
        adapter = AddCashServiceAdapter(this, object : AddCashServiceAdapter.onItemClickListener {
            override fun itemClick(add: AddCashData, position: Int) = openItem(add)
        })
        // Three columns, with ViewHelper's item offset of 8 around each tile.
        rv.layoutManager = GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false)
        rv.addItemDecoration(ViewHelper.ItemOffsetDecoration(this, 8))
        rv.adapter = adapter
        // Retry runs the same load as the first one, which also clears the error view.
        btnretry.setOnClickListener { loadStores() }
        presenter = ABCStrorePresenter(this)
        presenter.attachView(this)
        logoutPresenter = LogoutPresenter(this)
        logoutPresenter.attachView(this)
        loadStores()
    }

    private fun loadStores() {
        // Any previous error view is hidden and the grid shown again before each load.
        ProgressUtils(this).hideErrorLayout(errorLayout)
        rv.visibility = View.VISIBLE
        showLoading(true)
        presenter.addstoreservice()
    }

    override fun showSuccess(addcash: AddCashModel) {
        // The reply's data list goes to the adapter as the grid's items.
        adapter.setItems(addcash.data)
    }

    override fun showError(errorCode: Int) {
        showLoading(false)
        // ProgressUtils turns the code into the error image and text, using the grid and the
        // progress bar passed with them.
        ProgressUtils(this).showErrorView(errorCode, errorLayout, errorIv, errorTv, rv, progressBar)
    }

    override fun showLoading(show: Boolean) {
        progressBar.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showMsgError(message: String) {
        showLoading(false)
        // A blacklisted token skips the dialog and sends the user to sign-in with the task
        // cleared.
        if (message == "The token has been blacklisted") return openAuth()
        DialogHelper.showAlreadyRegMsgDialog(this, DialogMessageModel(message, "Warning", "", "", true), object : DialogHelper.DialogCallback {
            // OK closes the store screen.
            override fun okBtnPressed(code: String) = finish()
            override fun cancelBtnPressed() {}
        })
    }

    /** The ids of the add-cash menu (AddCashServiceActivity), with the same extras. */
    private fun openItem(item: AddCashData) {
        // Uses the Myanmar name when the app language is Myanmar and the English name otherwise;
        // screens that show a title receive it.
        val title = if (PrefHelper.getInstance().isMmLanguage()) item.namemm else item.name
        // Ids with no branch here, such as 6, do nothing when tapped.
        when (item.id) {
            1 -> startActivity(Intent(this, AddCashActivity::class.java).putExtra("serviceimg", item.imagepath))
            2 -> startActivity(Intent(this, AgentFindActivity::class.java).putExtra("screentype", "addcash"))
            3 -> startActivity(Intent(this, UserQrActivity::class.java))
            4 -> startActivity(Intent(this, OnlinenetBanking::class.java).putExtra("title", title))
            5 -> startActivity(Intent(this, AddCashMPUActivity::class.java))
            7 -> startActivity(Intent(this, PayAppList::class.java).putExtra("title", title))
            8 -> startActivity(Intent(this, ABC_CashCardActivity::class.java))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both presenters drop this view when the screen is destroyed.
        presenter.detachView()
        logoutPresenter.detachView()
    }

    override fun onStart() {
        super.onStart()
        // The timer runs only while the screen is visible: it is started here and stopped in
        // onStop.
        logOutTimerUtil.startLogoutTimer(this, this)
    }

    override fun onStop() {
        super.onStop()
        logOutTimerUtil.stopLogoutTimer()
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        // Every touch restarts the timer, so only an idle spell of its full length leads to
        // doLogout.
        logOutTimerUtil.startLogoutTimer(this, this)
    }

    /** The idle time ran out: signed out through the server (scuccesslogout). */
    override fun doLogout() = logoutPresenter.requestLogout()

    /**
     * Once the server has confirmed the sign-out, the sign-in screen replaces everything.
     */
    override fun scuccesslogout(logoutmodel: LogoutModel) = openAuth()

    private fun openAuth() {
        // CLEAR_TASK with NEW_TASK empties the back stack, so Back from sign-in cannot return to
        // the signed-in screens.
        startActivity(Intent(this, AuthActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up behaves as Back and closes the store screen.
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }
}
