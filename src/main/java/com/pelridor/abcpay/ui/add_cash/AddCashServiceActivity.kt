/*
 * Shows a three-column grid of add-cash services loaded through AddCashPresenter and opens the
 * matching screen when one is tapped. onCreate runs intPresenter, initComponents, initRv and then
 * callAddCashList, so the presenters, views and adapter exist before the list is requested.
 * Presenter results come back through showSuccess, showError, showMsgError and showLoading.
 * LogOutTimerUtil starts in onStart, restarts on every user interaction and stops in onStop;
 * calllogout sends sign-out to LogoutPresenter. Both presenters are attached on create and
 * detached on destroy.
 */
package com.pelridor.abcpay.ui.add_cash

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.FragmentActivity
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

import com.pelridor.abcpay.App.AppConstants
import com.pelridor.abcpay.R
import com.pelridor.abcpay.base.base_ui.BaseActivity
import com.pelridor.abcpay.model.local.AddCashData
import com.pelridor.abcpay.model.local.AddCashModel
import com.pelridor.abcpay.model.local.DialogMessageModel
import com.pelridor.abcpay.model.local.LogoutModel
import com.pelridor.abcpay.new_ui.AuthActivity
import com.pelridor.abcpay.new_ui.agent.AgentFindActivity
import com.pelridor.abcpay.ui.abc_cashcard.ABC_CashCardActivity
import com.pelridor.abcpay.ui.home.UserQrActivity
import com.pelridor.abcpay.ui.home.fragment.adapter.AddCashServiceAdapter
import com.pelridor.abcpay.ui.home.fragment.addcashservice.AddCashMvpView
import com.pelridor.abcpay.ui.home.fragment.addcashservice.AddCashPresenter
import com.pelridor.abcpay.ui.logout.LogoutMVpView
import com.pelridor.abcpay.ui.logout.LogoutPresenter
import com.pelridor.abcpay.utils.LogOutTimerUtil
import com.pelridor.abcpay.utils.PrefHelper
import com.pelridor.abcpay.utils.dialoghelper.DialogHelper
import com.pelridor.abcpay.utils.error_utils.ErrorMessageUtils
import com.pelridor.abcpay.utils.progress_utils.ProgressUtils
import com.pelridor.abcpay.utils.view.ViewHelper

import com.orhanobut.hawk.Hawk

class AddCashServiceActivity : BaseActivity(), AddCashMvpView, LogOutTimerUtil.LogOutListener,
    LogoutMVpView {


    /**
     * Asks the logout service to end the session; scuccesslogout below handles the success reply
     * by opening AuthActivity.
     */
    override fun calllogout() {
        logoutpresenter.requestLogout()
    }

    @BindView(R.id.btn_retry)
    lateinit var btnretry: Button
    /**
     * Created in initComponents; showErrorLayout passes it the error views and rv.
     */
    private lateinit var progressUtils: ProgressUtils
    @BindView(R.id.error_iv)
    lateinit var errorIv: ImageView
    @BindView(R.id.error_layout)
    lateinit var errorLayout: ViewGroup
    @BindView(R.id.error_tv)
    lateinit var errorTv: TextView
    @BindView(R.id.tv_toolbar)
    lateinit var tvtoolbar: TextView
    /**
     * Created in initComponents, which runs in onCreate before onStart first uses it.
     */
    lateinit var logOutTimerUtil: LogOutTimerUtil
    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar


    /**
     * Built in initRv; showSuccess calls setItems on it, so a result arriving before initRv would
     * hit an uninitialized lateinit.
     */
    private lateinit var adapter: AddCashServiceAdapter
    private var addcashlist: ArrayList<AddCashData> = ArrayList()
    private lateinit var presenter: AddCashPresenter
    private lateinit var logoutpresenter: LogoutPresenter
    /**
     * Set to this in initComponents; doLocalLogout uses it as the Intent context.
     */
    private lateinit var fragmentActivity: FragmentActivity
    @BindView(R.id.rv)
    lateinit var rv: RecyclerView
    @BindView(R.id.progress_bar)
    lateinit var progressBar: ProgressBar

    /**
     * Replaces the grid contents with the list from the model; the list order sets the grid
     * positions.
     */
    override fun showSuccess(addcash: AddCashModel) {
        adapter.setItems(addcash!!.data)
    }

    override fun showError(errorCode: Int) {
        showErrorLayout(errorCode)
    }

    /**
     * Hides the spinner, then passes the error code, the error views and rv to ProgressUtils so
     * the error layout can stand in for the list.
     */
    private fun showErrorLayout(errorCode: Int) {
        showLoading(false)

        progressUtils.showErrorView(
            errorCode, errorLayout, errorIv, errorTv,
            rv, null
        )
    }

    /**
     * Only switches between GONE and VISIBLE. For example, showLoading(true) on a GONE bar makes
     * it VISIBLE, and a second call changes nothing; an INVISIBLE bar is left as it is by both
     * branches.
     */
    override fun showLoading(show: Boolean) {
        if (show) {
            if (progressBar.visibility == View.GONE)
                progressBar.visibility = View.VISIBLE
        } else {
            if (progressBar.visibility == View.VISIBLE)
                progressBar.visibility = View.GONE
        }
    }

    override fun showMsgError(message: String) {

        // Only this exact server message skips the dialog and signs out locally through doLocalLogout,
        // without calling the logout service. Any other message shows a warning whose OK button
        // closes this screen.
        if (message == "The token has been blacklisted") {

            doLocalLogout()

        } else {
            DialogHelper.showAlreadyRegMsgDialog(this, DialogMessageModel(message, "Warning","","",true), object : DialogHelper.DialogCallback{
                override fun okBtnPressed(code: String) {
                    finish()
                }

                // Cancel does nothing, so the dialog closes and the list stays open.
                override fun cancelBtnPressed() {
                }

            })

        }

    }

    override fun layoutId(): Int = R.layout.activity_add_cash_service
    /**
     * Read from Hawk in initComponents; only the value "agent" selects the orange toolbar.
     */
    var type: String? = null

    private fun initComponents() {

        type = Hawk.get("logininroloe123","")

        fragmentActivity = this
        logOutTimerUtil = LogOutTimerUtil()
        val errorMessageUtils = ErrorMessageUtils(this)
        progressUtils = ProgressUtils(this)



        toolbar.title = ""
        setSupportActionBar(toolbar)

        // If the key is absent, Hawk returns the "" default, which is not "agent", so the toolbar
        // gets #2FC3FF.
        if (type == "agent"){
            supportActionBar?.setBackgroundDrawable(ColorDrawable(Color.parseColor(
                "#F9A602"
            )))
        }else{
            supportActionBar?.setBackgroundDrawable(ColorDrawable(Color.parseColor(
                "#2FC3FF"
            )))
        }
        // onOptionsItemSelected handles the up arrow as android.R.id.home.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        tvtoolbar?.setTextColor(Color.parseColor(
            "#ffffff"
        ))
        tvtoolbar?.text = getString(R.string.add_cash_title)
        // Uses dip rather than sp, so the title size does not follow the system font scale.
        tvtoolbar.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)

        var name1 = Hawk.get("amt1234","")


    }

    /**
     * A tap passes the item's id, image path and both names to handleServieIntent, which picks the
     * target screen by id.
     */
    private fun initRv() {
        adapter = AddCashServiceAdapter(this, object : AddCashServiceAdapter.onItemClickListener {

            override fun itemClick(item: AddCashData, position: Int) {
                handleServieIntent(item.id,item.imagepath,item.name,item.namemm)
            }
        })

        adapter.setType(AppConstants.layoutType)
        // Three columns, filled row by row; for example, eight services lay out as rows of 3, 3
        // and 2.
        rv.layoutManager = GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false)
        rv.addItemDecoration(ViewHelper.ItemOffsetDecoration(this, 8))
        rv.isNestedScrollingEnabled = false
        rv.adapter = adapter

    }

    /**
     * Must run before callAddCashList, because presenter is a lateinit that is only assigned here.
     */
    fun intPresenter(){
        presenter = AddCashPresenter(this)
        presenter.attachView(this)
        logoutpresenter = LogoutPresenter(this)
        logoutpresenter.attachView(this)
    }

    private fun callAddCashList(){
        presenter.addCashService()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intPresenter()
        initComponents()
        initRv()
        callAddCashList()


        // Retry restarts the activity instead of calling the presenter again, so the new onCreate
        // requests the list afresh.
        btnretry.setOnClickListener { v -> onRetryClick(this@AddCashServiceActivity, v) }

    }

    override fun onDestroy() {
        super.onDestroy()

        presenter.detachView()
        logoutpresenter.detachView()
    }

    private fun onRetryClick(activity: AddCashServiceActivity, view: View) {
        activity.restartActivity()
    }

    /**
     * Reuses this activity's own intent, so its extras carry over; the fade animation replaces the
     * default transition.
     */
    private fun restartActivity() {
        val intent = intent
        finish()
        startActivity(intent)
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }


    /**
     * Ids with no branch open nothing, but overridePendingTransition at the end still runs.
     */
    private fun handleServieIntent(id: Int, img: String, name: String, namemm: String) {

        //1---> add cash
        //2---> agent
        //3---> qrcode
        //4---> online banking

        when(id){

            1 ->{
                var intent = Intent(this, AddCashActivity::class.java)
                intent.putExtra("serviceimg",img)
                startActivity(intent)

            }
            2 ->{
                var intent = Intent(this, AgentFindActivity::class.java)
                intent.putExtra("screentype","addcash")
                startActivity(intent)
            }
            3 ->{
                startActivity(Intent(this, UserQrActivity::class.java))
            }
            4 ->{

                var intent = Intent(this, OnlinenetBanking::class.java)
                // Picks the title in the app's current language: namemm when isMmLanguage is true,
                // otherwise name.
                var nameIntent: String = if (PrefHelper.getInstance().isMmLanguage())
                    namemm
                else
                    name
                intent.putExtra("title",nameIntent)
                startActivity(intent)

            }
            5 ->{
                startActivity(Intent(this, AddCashMPUActivity::class.java))
            }
            6 ->{
                startActivity(Intent(this, BankDepositActivity::class.java))
            }
            7 ->{
                var intent = Intent(this, PayAppList::class.java)
                // Uses the same language rule as id 4 for the PayAppList title.
                var nameIntent: String = if (PrefHelper.getInstance().isMmLanguage())
                    namemm
                else
                    name
                intent.putExtra("title",nameIntent)
                startActivity(intent)
            }

            8 ->{
                startActivity(Intent(this, ABC_CashCardActivity::class.java))
            }

        }
        // Sets the slide animation for whichever screen the when block started.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)


    }

    /**
     * Leaves this screen through the default back handling, followed by finish.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val mainIntent = Intent(Intent.ACTION_MAIN)
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        finish()
    }


    /**
     * Starts the idle timer each time the screen becomes visible; this activity is passed as both
     * context and listener.
     */
    override fun onStart() {
        super.onStart()
        logOutTimerUtil.startLogoutTimer(this, this)
    }

    /**
     * Stops the timer while the screen is not visible.
     */
    override fun onStop() {
        super.onStop()
        logOutTimerUtil.stopLogoutTimer()
    }
    override fun onUserInteraction() {
        super.onUserInteraction()
        // Restarts the timer on each touch or key press, so idle time counts from the last
        // interaction.
        logOutTimerUtil.startLogoutTimer(this, this)
    }



    override fun onOptionsItemSelected(item: MenuItem): Boolean {


        // The up arrow closes this screen; all items, the up arrow included, still reach super.
        if (item!!.itemId == android.R.id.home) {

            val mainIntent = Intent(Intent.ACTION_MAIN)
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            finish()

        }

        return super.onOptionsItemSelected(item)

    }

    /**
     * Sets "asdf1234" to "false" and deletes three Hawk keys, then starts AuthActivity. CLEAR_TASK
     * together with NEW_TASK removes every activity in the task, this one included, so no finish
     * call is needed.
     */
    private fun doLocalLogout() {

        // Drop the stored session before returning to sign-in
        Hawk.put("asdf1234", "false")
        Hawk.delete("logininroloe123")
        Hawk.delete("login")
        Hawk.delete("qwerpo12")

        val intent = Intent(fragmentActivity, AuthActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    /**
     * Unlike doLocalLogout, this path does not change any Hawk keys before opening AuthActivity.
     */
    override fun scuccesslogout(logoutmodel: LogoutModel) {

        // These are the same flags as doLocalLogout, so both sign-out paths leave an empty back stack
        // under AuthActivity.
        val intent = Intent(this, AuthActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

}
