/*
 * Shows a full-screen dialog listing the notifications for one page number, which comes from its
 * arguments. NotiFragPresenter loads the list, and NotiAdapter displays it. Tapping an item
 * records the tap and opens a screen chosen by the item's type, with request code 1; a returned
 * status of "true" reloads the fragment. The host activity must implement
 * OnBrandNotiClickListener, and a HomeActivity host is also told when the view is created and
 * destroyed. A logout timer runs from onStart to onStop, and when it fires, LogoutPresenter logs
 * the user out and the task is cleared to AuthActivity.
 */
package com.pelridor.abcpay.ui.noti

import android.app.Activity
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

import com.pelridor.abcpay.App.AppConstants
import com.pelridor.abcpay.R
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

import com.orhanobut.hawk.Hawk

/**
 * Implements the presenter view, adapter callback, timer listener and logout view, so this one
 * fragment receives the callbacks of all four collaborators.
 */
class Noti_Frag_view : DialogFragment(), NotiFragMvpView, NotiAdapter.callback,
    LogOutTimerUtil.LogOutListener, LogoutMVpView {

    @BindView(R.id.txtversion)
    lateinit var txtversion: TextView
    @BindView(R.id.mainlayout)
    lateinit var mainlayout: RelativeLayout
    private val mList = ArrayList<NotiModel.NotiListData>()
    private lateinit var fragmentActivity: FragmentActivity
    private lateinit var presenter: NotiFragPresenter
    private lateinit var logoutPresenter: LogoutPresenter
    private lateinit var adapter: NotiAdapter
    /**
     * Read from the arguments in onViewCreated; markNotiRead and callNotiList force it non-null
     * with !!, so they may only run after that point.
     */
    var pageNum: String? = null

    @BindView(R.id.notirv)
    lateinit var notirv: RecyclerView

    @BindView(R.id.pb)
    lateinit var progressBar: LottieAnimationView

    @BindView(R.id.error_tx)
    lateinit var errorTv: TextView

    @BindView(R.id.error_iv)
    lateinit var errorIv: ImageView

    @BindView(R.id.error_cycle)
    lateinit var errorLayout: ViewGroup

    /**
     * Created in initComponents during onViewCreated, which the fragment lifecycle runs before
     * onStart starts the timer.
     */
    lateinit var logOutTimerUtil: LogOutTimerUtil

    private lateinit var progressUtils: ProgressUtils

    /**
     * Assigned in onAttach, which throws unless the host activity implements this interface.
     */
    private lateinit var brandClickListener: OnBrandNotiClickListener
    interface OnBrandNotiClickListener {
        fun onNotiUpdate()
        fun eachItemNotiUpdate()
    }

    interface RefreshInterface

    /**
     * Hides the spinner first, then hands the error type, the error views and the RecyclerView to
     * ProgressUtils.
     */
    private fun showErrorLayout(errorType: Int) {
        showLoading(false)
        progressUtils.showErrorView(errorType, errorLayout, errorIv, errorTv, notirv, null)
    }

    /**
     * Requests the count for the current page through the presenter; itemClick calls it on every
     * tap.
     */
    private fun markNotiRead() {
        presenter.getNoticount(pageNum!!)
    }

    /**
     * Starts the list request, then shows the spinner; the list arrives in setNoti, while a
     * failure goes to showError, which hides the spinner again.
     */
    private fun callNotiList() {
        presenter.getNoti(pageNum!!)
        showLoading(true)
    }

    private fun initComponents() {
        logOutTimerUtil = LogOutTimerUtil()
        val errorMessageUtils = ErrorMessageUtils(fragmentActivity)
        progressUtils = ProgressUtils(fragmentActivity)
    }


    /**
     * Both presenters must be attached to this view before any request is made, which is why
     * onViewCreated calls this before callNotiList.
     */
    private fun initPresenter() {
        presenter = NotiFragPresenter(fragmentActivity)
        presenter.attachView(this)
        logoutPresenter = LogoutPresenter(fragmentActivity)
        logoutPresenter.attachView(this)
    }

    /**
     * setCallback routes item taps back to itemClick.
     */
    private fun initView() {
        adapter = NotiAdapter()
        notirv.layoutManager = LinearLayoutManager(context!!)
        notirv.hasFixedSize()
        notirv.adapter = adapter
        notirv.visibility = View.VISIBLE
        adapter.setCallback(this)
    }

    override fun doLogout() {
        logoutPresenter.requestLogout()
    }

    /**
     * Builds the label from the version name, so a version name of 2.3 shows "Version 2.3".
     */
    fun showVersion() {
        txtversion.visibility = View.VISIBLE
        val version = VersionUtils(fragmentActivity).getVersionName()
        txtversion.text = "Version $version"
    }

    override fun showError(type: Int) {
        showErrorLayout(type)
    }

    override fun updateItemNotiCount(count: Int) {
        // Stores one less than the given count as a string; for example, a count of 5 is saved as
        // "4".
        Hawk.put("ncount123mkfl",(count-1).toString())
    }

    /**
     * Each branch changes visibility only from the opposite state, so a bar left INVISIBLE is
     * never changed by this method.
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

    /**
     * CLEAR_TASK together with NEW_TASK starts AuthActivity as the root of a fresh task, so Back
     * cannot return to this screen.
     */
    override fun onLogoutSuccess(logoutModel: LogoutModel) {

        val intent = Intent(fragmentActivity, AuthActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)



    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every launch in itemClick uses request code 1, so results from all of those detail
        // screens come through here.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                val status = data!!.getStringExtra("status")
                if (status == "true") {
                    val parentFrag = parentFragment as NotiFragment
                    // Detach and re-attach this fragment to reload the list
                    val ft = fragmentManager?.beginTransaction()?.detach(this)?.attach(this)?.commit()
                }
            }
        }
    }

    /**
     * The cast throws ClassCastException if the fragment is attached to a context that is not a
     * FragmentActivity.
     */
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        fragmentActivity = context as FragmentActivity
        if (context !is Noti_Frag_view.OnBrandNotiClickListener) {
            throw IllegalStateException("Your Activity must implement OnBrandNotiClickListener")
        }
        brandClickListener = context as Noti_Frag_view.OnBrandNotiClickListener

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in onCreate, before the dialog is built, for the full-screen
        // theme to apply.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.frag_noti_view, container, false)
        // Fills the @BindView fields, which cannot be used until this binding has run.
        ButterKnife.bind(this, view)
        return view
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Tells a HomeActivity host, in order, that the view is gone, to update counts, to refresh
        // its home view and to return to modeOne.
        if (fragmentActivity is HomeActivity) {
            (fragmentActivity as HomeActivity).onNotiViewDestroyed()
            (fragmentActivity as HomeActivity).onNotiUpdate()
            (fragmentActivity as HomeActivity).refreshHomeView()
            (fragmentActivity as HomeActivity).setMode(AppConstants.modeOne)
        }
    }

    override fun onResume() {
        super.onResume()

    }

    override fun onStart() {
        super.onStart()

        // The timer restarts on every onStart; itemClick also restarts it, so each tap counts as
        // user activity.
        logOutTimerUtil.startLogoutTimer(fragmentActivity, this)
    }

    override fun onStop() {
        super.onStop()
        logOutTimerUtil.stopLogoutTimer()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (fragmentActivity is HomeActivity) {
            (fragmentActivity as HomeActivity).onNotiViewCreated()
        }
        // A page number of "1" shows the version label; any other value hides it.
        pageNum = arguments!!.getString(Noti_Frag_view.getPageNumKey())
        if (pageNum == "1") {
            showVersion()
        } else {
            hideVersion()
        }
        // initPresenter and initView must run before callNotiList, because the request needs the
        // presenter and its results need the adapter.
        initPresenter()
        initView()
        initComponents()
        callNotiList()
    }

    /**
     * Restarts the logout timer, notifies the host, requests the count, and then opens a screen
     * chosen by the item's type.
     */
    override fun itemClick(item: NotiModel.NotiListData) {
        logOutTimerUtil.startLogoutTimer(fragmentActivity, this)
        Log.d("mylog", "item noti type " + item.type)
        updateNotiCount()
        markNotiRead()
        // A Transaction item with a transaction id opens TransactionDetail with notitype "trans";
        // without an id, it opens UploadPaymentSlipComplete with the notification id and datetime.
        if (item.type == "Transaction") {
            if (item.transactionId != null) {
                // A detail request is sent only when the item has a transaction id, alongside
                // opening TransactionDetail.
                presenter.getNotiDetail(item.id.toString())
                val intent = Intent(fragmentActivity, TransactionDetail::class.java)
                intent.putExtra("stype", "noti")
                intent.putExtra("transid", item.transactionId.toString())
                intent.putExtra("notitype", "trans")
                startActivityForResult(intent, 1)
            } else {
                val intent = Intent(fragmentActivity, UploadPaymentSlipComplete::class.java)
                intent.putExtra("stype", "noti")
                intent.putExtra("noti_id", item.id.toString())
                intent.putExtra("datetime", item.datetime)
                startActivityForResult(intent, 1)
            }
        } else if (item.type == "Transfer") {
            Log.d("mylog", "transfer trans id " + item.transactionId + item.transactiontype)
            // Transfers whose English title is "Cashout", or whose Myanmar title equals this
            // literal, open NotiDetail instead of a transaction screen.
            if (item.titleEn == "Cashout"
                || item.titleMm == "\u1004\u103e\u1011\u1031\u102f\u1010\u103b\u101a\u1030\u1001\u103d\u1004\u103b\u1038"
            ) {
                val intent = Intent(fragmentActivity, NotiDetail::class.java)
                intent.putExtra("noti_id", item.id.toString())
                startActivityForResult(intent, 1)
            } else {
                // Other transfers follow the Transaction routing, but pass the item's own
                // transactiontype as notitype.
                if (item.transactionId != null) {
                    presenter.getNotiDetail(item.id.toString())
                    val intent = Intent(fragmentActivity, TransactionDetail::class.java)
                    intent.putExtra("stype", "noti")
                    intent.putExtra("transid", item.transactionId.toString())
                    intent.putExtra("notitype", item.transactiontype.toString())
                    startActivityForResult(intent, 1)
                } else {
                    val intent = Intent(fragmentActivity, UploadPaymentSlipComplete::class.java)
                    intent.putExtra("stype", "noti")
                    intent.putExtra("noti_id", item.id.toString())
                    intent.putExtra("datetime", item.datetime)
                    startActivityForResult(intent, 1)
                }
            }
        } else if (item.type == "Promotion") {
            // True for a null id or any nonzero id, so only an id of 0 reaches the else branch;
            // for example, id 7 opens TransactionDetail and null opens NotiDetail.
            if (item.transactionId == null || item.transactionId != 0) {
                if (item.transactionId != null) {
                    presenter.getNotiDetail(item.id.toString())
                    val intent = Intent(fragmentActivity, TransactionDetail::class.java)
                    intent.putExtra("stype", "noti")
                    intent.putExtra("transid", item.transactionId.toString())
                    intent.putExtra("notitype", "trans")
                    startActivityForResult(intent, 1)
                } else {
                    val intent = Intent(fragmentActivity, NotiDetail::class.java)
                    intent.putExtra("noti_id", item.id.toString())
                    startActivityForResult(intent, 1)
                }
            } else {
                val intent = Intent(fragmentActivity, NotiDetail::class.java)
                intent.putExtra("noti_id", item.id.toString())
                startActivityForResult(intent, 1)
            }
        } else {
            // Any type other than Transaction, Transfer or Promotion opens NotiDetail with the
            // notification id.
            val intent = Intent(fragmentActivity, NotiDetail::class.java)
            intent.putExtra("noti_id", item.id.toString())
            startActivityForResult(intent, 1)
        }

    }

    /**
     * Triggers both host callbacks on every item tap.
     */
    override fun updateNotiCount() {
        brandClickListener.onNotiUpdate()
        brandClickListener.eachItemNotiUpdate()
    }

    override fun setNoti(notiModel: NotiModel) {
        val cnt = notiModel.count!!.toInt()
        // count and data are forced with !!, so a response missing either one throws here; only
        // the data list is passed to the adapter.
        val data = notiModel.data!!
        adapter.setData(data)
    }

    fun hideVersion() {
        txtversion.visibility = View.GONE
    }

    companion object {
        private const val pageNumKey = "PAGE_NUM"
        fun getPageNumKey(): String = pageNumKey
        /**
         * Stores the page id under PAGE_NUM, where onViewCreated reads it back; creating the
         * fragment without this method leaves the arguments null, and arguments!! then throws.
         */
        fun newInstance(id: String): Noti_Frag_view {
            val frag_view = Noti_Frag_view()
            val bundle = Bundle()
            bundle.putString(getPageNumKey(), id)
            frag_view.setArguments(bundle)
            return frag_view
        }

    }

}
