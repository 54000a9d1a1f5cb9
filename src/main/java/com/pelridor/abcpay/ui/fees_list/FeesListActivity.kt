/*
 * Displays a fee list as an expandable list: each group pairs an icon and a type with its
 * services, and each child row shows a service name, original price and service fee. onCreate
 * attaches the two presenters, styles the toolbar, asks FeesListPresenter for the list and shows
 * the progress bar. The presenter answers through showSuccess, showError or showmsgError.
 * showSuccess builds parallel group and child lists for FeekExpendableAdapter and keeps only one
 * group open at a time. An inactivity timer runs from onStart to onStop and restarts on every
 * touch, and doLogout with onLogoutSuccess sends the user to AuthActivity.
 */
package com.pelridor.abcpay.ui.fees_list

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView

import com.pelridor.abcpay.R
import com.pelridor.abcpay.base.base_ui.BaseActivity
import com.pelridor.abcpay.model.local.DialogMessageModel
import com.pelridor.abcpay.model.local.FeeslistModel
import com.pelridor.abcpay.model.local.LogoutModel
import com.pelridor.abcpay.model.local.Model_Search_Child
import com.pelridor.abcpay.model.local.Model_Search_Group
import com.pelridor.abcpay.new_ui.AuthActivity
import com.pelridor.abcpay.ui.logout.LogoutMVpView
import com.pelridor.abcpay.ui.logout.LogoutPresenter
import com.pelridor.abcpay.utils.LogOutTimerUtil
import com.pelridor.abcpay.utils.PrefHelper
import com.pelridor.abcpay.utils.dialoghelper.DialogHelper
import com.pelridor.abcpay.utils.dynamic.MyStringUty
import com.pelridor.abcpay.utils.error_utils.ErrorMessageUtils
import com.pelridor.abcpay.utils.progress_utils.ProgressUtils
import com.airbnb.lottie.LottieAnimationView

import com.orhanobut.hawk.Hawk

import java.util.ArrayList

/**
 * Serves as the view for both FeesListPresenter and LogoutPresenter, and as the listener that
 * LogOutTimerUtil is started with.
 */
class FeesListActivity : BaseActivity(), FeesListMvpView, LogOutTimerUtil.LogOutListener, LogoutMVpView {


    @BindView(R.id.error_tv)
    lateinit var errorTv: TextView
    @BindView(R.id.error_layout)
    lateinit var errorLayout: ViewGroup
    @BindView(R.id.progressBar)
    lateinit var progressBar: LottieAnimationView
    @BindView(R.id.tv_toolbar)
    lateinit var tvtoolbar: TextView
    @BindView(R.id.rv)
    lateinit var rv: ExpandableListView
    @BindView(R.id.error_iv)
    lateinit var errorIv: ImageView

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    /**
     * parentlist and childDataItems are filled in step, so the group at index n has its children
     * at index n of childDataItems.
     */
    private var parentlist: ArrayList<Model_Search_Group>? = null
    /**
     * Replaced by a new list for each group in showSuccess, so groups never share one children
     * list.
     */
    private var childlist: ArrayList<Model_Search_Child>? = null
    private var childDataItems: ArrayList<ArrayList<Model_Search_Child>>? = null
    private var expandableListView: ExpandableListView? = null

    /**
     * Compared with "agent" to pick one of two fixed toolbar colours.
     */
    private var type: String? = null
    private lateinit var presenter: FeesListPresenter
    private lateinit var logoutpresenter: LogoutPresenter
    /**
     * Created in initComponent during onCreate, which runs before onStart and onUserInteraction
     * use it.
     */
    lateinit var logOutTimerUtil: LogOutTimerUtil

    /**
     * Sends the request first and then shows the progress bar, so intPresenter must already have
     * run or the lateinit presenter throws.
     */
    private fun callfesslist() {
        presenter.loadFeeslist()
        showLoading(true)
    }

    override fun layoutId(): Int = R.layout.activity_fees_list

    private fun initComponent() {
        logOutTimerUtil = LogOutTimerUtil()


        // Defaults to an empty string when nothing is stored, which takes the else branch below.
        type = Hawk.get("logininroloe123", "")

        setSupportActionBar(toolbar)
        if (type == "agent") {
            supportActionBar?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#F9A602")))
        } else {
            supportActionBar?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#2FC3FF")))
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = ""
        supportActionBar?.setHomeButtonEnabled(true)
        tvtoolbar.setTextColor(Color.parseColor("#ffffff"))
        // When isMmLanguage is true, the title is fees_mm run through MyStringUty.translate;
        // otherwise it is the fess_list string.
        tvtoolbar.text = if (PrefHelper.getInstance().isMmLanguage()) (MyStringUty.translate(getString(R.string.fees_mm))) else getString(R.string.fess_list)
        tvtoolbar.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
        ProgressUtils(this)
        ErrorMessageUtils(this)
    }

    private fun initRv() {
    }

    fun setChildItems(childList: ArrayList<String>) {}
    /**
     * Rebuilds both lists from scratch on each call, and a null data leaves the screen unchanged.
     * For example, two entries with 3 and 1 children give parentlist a size of 2 and
     * childDataItems sizes of 3 and 1.
     */
    override fun showSuccess(result: FeeslistModel) {

            if (result.data != null) {
                 parentlist = ArrayList()
                 childDataItems = ArrayList()

                 var data=result.data

                    // Each `!!` here and below expects icon, type, child and serviceName to be
                    // non-null, and a null throws NullPointerException partway through the build.
                    for (j in data!!) {
                        var childitems = ArrayList<String>()
                        setChildItems(childitems)

                        childlist = ArrayList()



                        var Model_Search_Group: Model_Search_Group = Model_Search_Group()
                        Model_Search_Group.icon = j.icon!!
                        Model_Search_Group.type = j.type!!

                        var child = j.child


                        for (i in child!!) {
                            var chilbmodel = Model_Search_Child()
                            chilbmodel.serviceName=i.serviceName!!
                            chilbmodel.originalPrice=i.originalPrice
                            // The fee is stored as text through toString, while originalPrice is
                            // copied unchanged.
                            chilbmodel.serviceFee=i.servicefee.toString()

                            childlist!!.add(chilbmodel)

                        }
                        // The same list object becomes the group's data and, through
                        // getChildDataItemsList, the matching entry of childDataItems.
                        Model_Search_Group.data = childlist!!

                        parentlist!!.add(Model_Search_Group)
                        getChildDataItemsList()!!.add(childlist!!)

                    }


                    expandableListView = findViewById<View>(R.id.rv) as ExpandableListView
                    val expandableListAdapter =
                        FeekExpendableAdapter(this, parentlist, childDataItems);
                    expandableListView!!.setAdapter(expandableListAdapter);
                    // Makes the list behave like an accordion. previousGroup starts at -1, and
                    // expanding group 2 after group 0 collapses group 0 and then records 2.
                    expandableListView!!.setOnGroupExpandListener(object: ExpandableListView.OnGroupExpandListener {

                        private var previousGroup = -1

                        override fun onGroupExpand(groupPosition: Int) {

                            if (groupPosition != previousGroup)

                            // Collapse the expanded group

                                rv!!.collapseGroup(previousGroup)

                            previousGroup = groupPosition
                        }
                    })



            }

    }

    fun getChildDataItemsList(): ArrayList<ArrayList<Model_Search_Child>>? {

        return childDataItems;
    }

    /**
     * Both presenters get this activity as their view. onDestroy detaches them.
     */
    open fun intPresenter() {
        presenter = FeesListPresenter(this)
        presenter.attachView(this)
        logoutpresenter = LogoutPresenter(this)
        logoutpresenter.attachView(this)
    }

    private fun showErrorLayout(errorCode: Int) {


    }

    override fun showError(errorCode: Int) {
        showErrorLayout(errorCode)
    }

    /**
     * Changes visibility only from GONE to VISIBLE and back, so an INVISIBLE bar stays as it is.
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


        // Only this exact message text goes to AuthActivity. Any other message opens a warning
        // dialog whose OK button closes this screen and whose cancel does nothing.
        if (message == "The token has been blacklisted") {
            val intent = Intent(this, AuthActivity::class.java)
            // CLEAR_TASK together with NEW_TASK clears the current task, so Back cannot return to
            // this screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)

        } else {
            DialogHelper.getInstance().showAlreadyRegMsgDialog(this,
                DialogMessageModel(message, "Warning", "", "", true),
                object : DialogHelper.DialogCallback {
                    override fun okBtnPressed(phone: String) {


                        this@FeesListActivity.finish()
                    }

                    override fun cancelBtnPressed() {}
                })
        }
    }


    /**
     * Asks the server to log out through logoutpresenter; the reply arrives in onLogoutSuccess.
     */
    override fun doLogout() {
        logoutpresenter.requestLogout()
    }

    /**
     * The LogoutModel content is not read; any success leads to AuthActivity in a cleared task.
     */
    override fun onLogoutSuccess(logoutmodel: LogoutModel) {

        val intent = Intent(this@FeesListActivity, AuthActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Order matters: the presenters must exist before callfesslist, and initComponent creates
        // the timer that onStart needs.
        intPresenter()
        initComponent()
        initRv()
        callfesslist()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the views attached in intPresenter before the activity goes away.
        presenter.detachView()
        logoutpresenter.detachView()

    }

    /**
     * Returns true for every item, and only the home arrow acts, by going back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return true
    }

    override fun onStart() {
        super.onStart()
        // The timer starts each time the screen becomes visible.
        logOutTimerUtil.startLogoutTimer(this, this)
    }

    override fun onStop() {
        super.onStop()
        // Stopping it while the screen is hidden means doLogout is not triggered by time spent in
        // the background.
        logOutTimerUtil.stopLogoutTimer()
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        // Each touch or key press restarts the countdown, so only idle time counts toward logout.
        logOutTimerUtil.startLogoutTimer(this, this)
    }
}
