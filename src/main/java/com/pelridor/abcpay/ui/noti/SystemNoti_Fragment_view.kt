/*
 * A dialog fragment that lists notifications for one page, loads them through NotiFragPresenter
 * and opens a detail screen when an item is tapped. onAttach keeps the host activity.
 * onViewCreated reads the page argument, builds the presenters, adapter and helpers, then requests
 * the list. Results come back through the view callbacks setNoti, showError and showLoading. An
 * inactivity timer runs between onStart and onStop; when it fires, doLogout asks LogoutPresenter
 * to log out, and scuccesslogout clears the task and opens AuthActivity.
 */
package com.pelridor.abcpay.ui.noti

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.pelridor.abcpay.R
import com.pelridor.abcpay.App.AppConstants
import com.pelridor.abcpay.model.local.LogoutModel
import com.pelridor.abcpay.model.local.NotiModel
import com.pelridor.abcpay.new_ui.AuthActivity
import com.pelridor.abcpay.ui.home.HomeActivity
import com.pelridor.abcpay.ui.logout.LogoutMVpView
import com.pelridor.abcpay.ui.logout.LogoutPresenter
import com.pelridor.abcpay.ui.transaction.TransactionDetail
import com.pelridor.abcpay.utils.Log
import com.pelridor.abcpay.utils.LogOutTimerUtil
import com.pelridor.abcpay.utils.VersionUtils
import com.pelridor.abcpay.utils.error_utils.ErrorMessageUtils
import com.pelridor.abcpay.utils.progress_utils.ProgressUtils
import com.airbnb.lottie.LottieAnimationView

class SystemNoti_Fragment_view : DialogFragment(), NotiFragMvpView, NotiAdapter.callback,
    LogOutTimerUtil.LogOutListener, LogoutMVpView {
    /**
     * The adapter's count callback is accepted but its value is ignored.
     */
    override fun typecount(count: Int) {
    }

    /**
     * Filled from the PAGE_NUM argument in onViewCreated; callNotiList forces it non-null, so a
     * missing argument throws.
     */
    private var pageNum: String? = null

    private lateinit var progressUtils: ProgressUtils
    /**
     * Set in onAttach by casting the context, so a host that is not a FragmentActivity fails with
     * ClassCastException.
     */
    private lateinit var activity: FragmentActivity
    private var notilist: MutableList<NotiModel.NotiListData> = ArrayList()
    private lateinit var presenter: NotiFragPresenter

    private lateinit var adapter: NotiAdapter

    /**
     * Stays null unless the host implements OnBrandNotiClickListener.
     */
    private var onBrandClickListener: OnBrandNotiClickListener? = null

    @BindView(R.id.mainlayout)
    lateinit var mainlayout: RelativeLayout
    @BindView(R.id.notirv)
    lateinit var notirv: RecyclerView
    @BindView(R.id.progress_bar)
    lateinit var progressBar: LottieAnimationView
    @BindView(R.id.error_iv)
    lateinit var errorIv: ImageView
    @BindView(R.id.error_tv)
    lateinit var errorTv: TextView
    @BindView(R.id.error_layout)
    lateinit var errorLayout: ViewGroup
    @BindView(R.id.txt_version)
    lateinit var txtversion: TextView

    lateinit var logOutTimerUtil: LogOutTimerUtil

    private var logoutPresenter: LogoutPresenter? = null

    companion object {
        val PAGE_NUM = "PAGE_NUM"
    }

    override fun doLogout() {
        // The timer only starts in onStart, which runs after onViewCreated has created
        // logoutPresenter.
        logoutPresenter!!.requestLogout()
    }

    private fun callNotiList() {
        // The loading animation is shown after the request is issued and is hidden again by
        // showErrorLayout or a showLoading(false) call.
        presenter.getNoti(pageNum!!)
        showLoading(true)
    }


    private fun initComponents() {

        // Must be created before onStart and itemClick use it; onViewCreated runs first, so it is
        // ready in time.
        logOutTimerUtil = LogOutTimerUtil()

        val errorMessageUtils = ErrorMessageUtils(activity)
        progressUtils = ProgressUtils(activity)

    }

    private fun initPresenter() {
        presenter = NotiFragPresenter(activity)
        presenter.attachView(this)

        logoutPresenter = LogoutPresenter(activity)
        logoutPresenter!!.attachView(this)
    }

    override fun setNoti(notimodel: NotiModel) {
        // A response whose data is null throws here.
        adapter.setData(notimodel.data!!)
    }

    private fun initView() {
        txtversion.visibility = View.VISIBLE
        val versionName = VersionUtils(activity).getVersionName()
        txtversion.text = "Version $versionName"

        adapter = NotiAdapter()
        notirv!!.layoutManager = LinearLayoutManager(context!!)
        notirv.setHasFixedSize(true)
        notirv.adapter = adapter
        notirv.visibility = View.VISIBLE

        adapter.setCallback(this)

    }

    override fun updateNotiCount() {

        // When no listener is registered, the forced unwrap throws and the catch swallows it, so
        // the call does nothing.
        try {
            onBrandClickListener!!.onNotiUpdate()
        } catch (e: Exception) {
            // the host activity may not listen for count updates
        }

    }


    private fun showErrorLayout(type: Int) {
        // The loading animation is hidden before the error view is shown, so the two do not appear
        // together.
        showLoading(false)
        progressUtils.showErrorView(
            type, errorLayout, errorIv, errorTv,
            notirv, null
        )
    }

    override fun showError(type: Int) {
        showErrorLayout(type)
    }

    override fun showLoading(show: Boolean) {
        if (show) {
            // Visibility is only changed when it differs from the wanted state; INVISIBLE is left
            // untouched in both branches.
            if (progressBar.visibility == View.GONE) {
                progressBar.visibility = View.VISIBLE
            }
        } else {
            if (progressBar.visibility == View.VISIBLE) {
                progressBar.visibility = View.GONE
            }
        }
    }

    override fun scuccesslogout(logoutmodel: LogoutModel) {
        val mIntent = Intent(activity, AuthActivity::class.java)
        // CLEAR_TASK together with NEW_TASK empties the back stack, so Back cannot return to
        // screens from the ended session.
        mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(mIntent)
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        activity = context as FragmentActivity
        if (context is OnBrandNotiClickListener) {
            onBrandClickListener = context
        }
    }

    interface OnBrandNotiClickListener {
        fun onNotiUpdate()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.common_dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_noti_view, container, false)
        // The @BindView fields are unusable until this bind has run.
        ButterKnife.bind(this, view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // On close, a HomeActivity host is told the view closed, refreshes its counts and home
        // view, and resets its current fragment key.
        if (activity is HomeActivity) {
            (activity as HomeActivity).onNotiViewClosed()
            (activity as HomeActivity).onNotiUpdate()
            (activity as HomeActivity).refreshHomeView()
            (activity as HomeActivity).setCurrentFragment(AppConstants.fragmentKey)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        // The timer restarts every time the dialog becomes visible and is stopped in onStop.
        logOutTimerUtil.startLogoutTimer(activity, this)
    }

    override fun onStop() {
        super.onStop()
        logOutTimerUtil.stopLogoutTimer()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (activity is HomeActivity) {
            (activity as HomeActivity).onNotiViewOpened()
        }

        // A fragment created without arguments throws here.
        pageNum = arguments!!.getString(PAGE_NUM)
        Log.log("mylog", "page check $pageNum")
        // Presenters and the adapter must exist before callNotiList, because results are delivered
        // to setNoti, which uses the adapter.
        initPresenter()
        initView()
        initComponents()
        callNotiList()
    }

    override fun itemClick(notiListData: NotiModel.NotiListData) {
        // Restarting the timer makes a tap count as user activity.
        logOutTimerUtil.startLogoutTimer(activity, this)
        updateNotiCount()
        // A "Transaction" item also asks the presenter for its detail and opens TransactionDetail
        // with transactionId under "transid"; any other type opens NotiDetail with the
        // notification id under "noti_id".
        if (notiListData.type == "Transaction") {
            presenter.getNotiDetail(notiListData.id.toString())
            val intent = Intent(activity, TransactionDetail::class.java)
            intent.putExtra("transid", notiListData.transactionId.toString())
            startActivity(intent)
        } else {
            val intent = Intent(activity, NotiDetail::class.java)
            intent.putExtra("noti_id", notiListData.id.toString())
            startActivity(intent)
        }
    }
}
