/*
 * Shows a three-column grid of partners that a presenter loads, fills a header with the first
 * partner's fields, and opens a detail screen when a partner is tapped. onCreate attaches both
 * presenters, styles the action bar by the stored role, sets up the grid and then asks for the
 * list. The presenter answers through showLoading, showSuccess, showError or showmsgError. An
 * inactivity logout timer starts in onStart, is started again on each user interaction and stops
 * in onStop. doLogout, onLogoutSuccess and a blacklisted-token message all lead back to
 * AuthActivity.
 */
package com.pelridor.abcpay.ui.partner_lsit

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import butterknife.BindView

import com.pelridor.abcpay.R
import com.pelridor.abcpay.base.base_ui.BaseActivity
import com.pelridor.abcpay.locale.LocaleHelper
import com.pelridor.abcpay.model.local.DialogMessageModel
import com.pelridor.abcpay.model.local.LogoutModel
import com.pelridor.abcpay.model.local.PartnerModel
import com.pelridor.abcpay.new_ui.AuthActivity
import com.pelridor.abcpay.ui.logout.LogoutMVpView
import com.pelridor.abcpay.ui.logout.LogoutPresenter
import com.pelridor.abcpay.utils.LogOutTimerUtil
import com.pelridor.abcpay.utils.PrefHelper
import com.pelridor.abcpay.utils.dialoghelper.DialogHelper
import com.pelridor.abcpay.utils.dynamic.MyStringUty
import com.pelridor.abcpay.utils.error_utils.ErrorMessageUtils
import com.pelridor.abcpay.utils.progress_utils.ProgressUtils

import com.orhanobut.hawk.Hawk

class PartnerActivity : BaseActivity(), PartnerMvpView, PartnerListAdapter.callback,
    LogOutTimerUtil.LogOutListener, LogoutMVpView {

    @BindView(R.id.rv)
    lateinit var rv: RecyclerView

    @BindView(R.id.error_iv)
    lateinit var errorIv: ImageView

    @BindView(R.id.error_tv)
    lateinit var errorTv: TextView

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.error_layout)
    lateinit var errorLayout: ViewGroup

    @BindView(R.id.progressBar)
    lateinit var progressBar: ProgressBar

    @BindView(R.id.tvtoolbar)
    lateinit var tvtoolbar: TextView

    @BindView(R.id.txtname)
    lateinit var txtname: TextView

    @BindView(R.id.websitename)
    lateinit var websitename: TextView

    @BindView(R.id.partneeraddress)
    lateinit var partneeraddress: TextView

    @BindView(R.id.businessname)
    lateinit var businessname: TextView

    @BindView(R.id.contant)
    lateinit var contant: TextView


    /**
     * Created in initRv, so it must exist before showSuccess hands it data.
     */
    private lateinit var adapter: PartnerListAdapter

    private lateinit var presenter: PartnerlistPresenter
    private lateinit var logoutPresenter: LogoutPresenter
    private lateinit var logOutTimerUtil: LogOutTimerUtil

    private lateinit var progressUtils: ProgressUtils
    private lateinit var role: String

    override fun layoutId(): Int = R.layout.activity_partner

    private fun callPartnerlist() {
        presenter.loadPartnerList()
    }

    private fun setupActionBar() {
        // Read from Hawk under the key "logininroloe123"; when the key is missing, the empty
        // default falls into the non-agent branch.
        role = Hawk.get("logininroloe123", "")
        // The timer is created here, so setupActionBar must run before onStart uses it, or the
        // lateinit property throws.
        logOutTimerUtil = LogOutTimerUtil()
        setSupportActionBar(toolbar)
        // Agents get an orange action bar, everyone else a blue one
        if (role == "agent") {
            supportActionBar?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#F9A602")))

        } else {
            supportActionBar?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#2FC3FF")))
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = ""
        supportActionBar?.setHomeButtonEnabled(true)
        tvtoolbar.setTextColor(Color.parseColor("#ffffff"))
        // The title text goes through MyStringUty.convertText only when PrefHelper reports the Mm
        // language.
        tvtoolbar.text = if (PrefHelper.getInstance().isMmLanguage()) {
            MyStringUty.convertText(getString(R.string.partner_mm))
        } else {
            getString(R.string.partner)
        }
        progressUtils = ProgressUtils(this)
        ErrorMessageUtils(this)
    }

    private fun initRv() {
        adapter = PartnerListAdapter()
        // Three columns, vertical orientation, not reversed.
        rv.layoutManager = GridLayoutManager(this,3,LinearLayout.VERTICAL,false)

        rv.hasFixedSize()
        rv.adapter = adapter
        rv.visibility = View.VISIBLE
        // Registering this activity as the callback is what routes a tapped cell to itemClick.
        adapter.setCallback(this)
    }

    /**
     * Passes the error widgets and the list to progressUtils, which must already have been created
     * in setupActionBar.
     */
    private fun showErrorLayout(errorCode: Int) {
        progressUtils.showErrorView(
            errorCode,
            errorLayout,
            errorIv,
            errorTv,
            rv,
            null
        )
    }

    override fun doLogout() {
        logoutPresenter.requestLogout()
    }

    /**
     * Both presenters attach this activity as their view; this must happen before callPartnerlist,
     * and onDestroy later detaches both.
     */
    fun intPresenter(){
        presenter = PartnerlistPresenter(this)
        presenter.attachView(this)

        logoutPresenter = LogoutPresenter(this)
        logoutPresenter.attachView(this)
    }

    override fun showError(errorCode: Int) {

        showErrorLayout(errorCode)
    }

    fun getLogOutTimerUtil(): LogOutTimerUtil {
        return this.logOutTimerUtil
    }

    /**
     * onStart, onStop and onUserInteraction use whichever instance is held when they run.
     */
    fun setLogOutTimerUtil(timerUtil: LogOutTimerUtil) {
        this.logOutTimerUtil = timerUtil
    }

    /**
     * Only switches between GONE and VISIBLE; a bar that is INVISIBLE is left unchanged in both
     * branches.
     */
    override fun showLoading(show: Boolean) {
        if(show){
            if (progressBar.visibility == View.GONE) progressBar.visibility = View.VISIBLE
        } else {
            if (progressBar.visibility == View.VISIBLE) progressBar.visibility = View.GONE
        }
    }

    override fun showmsgError(message: String) {
        // Exact, case-sensitive match. Any other text, including an empty string, shows a
        // "Warning" dialog instead.
        if (message == "The token has been blacklisted") {
            val intent = Intent(this, AuthActivity::class.java)
            // CLEAR_TASK together with NEW_TASK empties the current task, so pressing back cannot
            // return to this screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } else {

            DialogHelper.instance.showAlreadyRegMsgDialog(
                this,
                DialogMessageModel(message, "Warning", "", "", true),
                object : DialogHelper.DialogCallback {
                    override fun okBtnPressed(data: String) {
                        // OK closes this screen; cancel leaves the dialog's outcome without
                        // further action.
                        finish()
                    }

                    override fun cancelBtnPressed() {
                    }
                })

        }
    }

    override fun onLogoutSuccess(logoutmodel: LogoutModel) {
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
     * Order matters: presenters first, then setupActionBar, which creates the timer and
     * progressUtils, then initRv for the adapter. Only then comes the load request, whose
     * callbacks depend on all of these.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intPresenter()
        setupActionBar()
        initRv()
        callPartnerlist()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the two attachView calls made in intPresenter.
        presenter.detachView()
        logoutPresenter.detachView()

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {

            android.R.id.home -> {
                onBackPressed()
            }
        }

        // Returns true for every item, so any menu selection counts as handled; only home acts, as
        // back.
        return true
    }

    override fun onStart() {
        super.onStart()
        // The timer is given this activity as both its context and its listener.
        logOutTimerUtil.startLogoutTimer(this, this)
    }

    override fun onStop() {
        super.onStop()
        logOutTimerUtil.stopLogoutTimer()
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        // Android calls this on each touch, key or trackball event, so startLogoutTimer runs again
        // on every such event.
        logOutTimerUtil.startLogoutTimer(this, this)
    }

    override fun showSuccess(partnerlist: PartnerModel) {
        // The full list goes to the adapter even when it is empty; in that case the header views
        // keep their previous text.
        adapter.setItems(partnerlist.data!!)

        // The header shows the first partner's details
        if (partnerlist.data!!.isNotEmpty()) {
            txtname.text=partnerlist.data!![0].name
            businessname.text=partnerlist.data!![0].businessType
            contant.text=partnerlist.data!![0].contactNo
            partneeraddress.text=partnerlist.data!![0].address
            websitename.text=partnerlist.data!![0].website
        }

    }

    /**
     * Copies the tapped partner's fields into extras under fixed keys that PartnerDetailActivity
     * reads.
     */
    override fun itemClick(item: PartnerModel.PartnerData) {
        val intent = Intent(this, PartnerDetailActivity::class.java)
        intent.putExtra("name",item.name)
        intent.putExtra("address",item.address)
        intent.putExtra("number",item.contactNo)
        intent.putExtra("website",item.website)
        intent.putExtra("detail",item.detail)
        // Only detailmm is passed through toString() before it is stored.
        intent.putExtra("detailmm",item.detailmm.toString())
        intent.putExtra("image",item.image)
        startActivity(intent)
    }


}
