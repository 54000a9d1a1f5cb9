/*
 * Shows the hotline numbers that HotlinePresenter loads, in a RecyclerView with a progress
 * animation and an error layout. onAttach takes the activity, and onCreate sets the dialog style
 * and restores the query. onCreateView binds the views with ButterKnife, and onViewCreated builds
 * the presenter, adapter and progress helper before requesting the list. The presenter answers
 * through the HotlineMvpView methods: showSuccess fills the adapter and showError shows the error
 * layout. A click reported by the adapter goes to itemClick.
 */
package com.pelridor.abcpay.ui.fragment.hotline

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.pelridor.abcpay.R
import com.pelridor.abcpay.model.local.PhoneListModel
import com.pelridor.abcpay.utils.error_utils.ErrorMessageUtils
import com.pelridor.abcpay.utils.progress_utils.ProgressUtils
import com.airbnb.lottie.LottieAnimationView

/**
 * Full-screen dialog listing hotline numbers. Picking one passes it, with the query, to
 * chooseCallback and closes the dialog. The query is kept in the arguments, and a host activity
 * that is a chooseCallback is the callback again, so a dialog the system recreates (through the
 * no-argument constructor) works on.
 */
@SuppressLint("ValidFragment")
class HotlineDialogFragment (private var query:String = "") : DialogFragment() ,HotlineMvpView, HotlineAdapter.callback{


    /**
     * Set by setCallback, or in onAttach by a host activity that is a chooseCallback.
     */
    private lateinit var mCallback: chooseCallback
    /**
     * Set in onAttach and used as the context for the presenter, layout manager and utilities.
     */
    private lateinit var fragmentActivity: FragmentActivity
    private lateinit var presenter: HotlinePresenter
    private lateinit var adapter: HotlineAdapter
    private lateinit var progressUtils: ProgressUtils

    @BindView(R.id.error_iv)
    lateinit var errorIv: ImageView

    @BindView(R.id.error_layout)
    lateinit var errorLayout: ViewGroup

    @BindView(R.id.error_tv)
    lateinit var errorTv: TextView

    @BindView(R.id.progress_bar)
    lateinit var progressBar: LottieAnimationView

    @BindView(R.id.rv_hotline)
    lateinit var rv: RecyclerView

    /**
     * False on the first onStart, because onViewCreated has already requested the list. It is set
     * by onStop so the next onStart reattaches and reloads.
     */
    private var stopped = false


    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // The cast requires the host to be a FragmentActivity.
        this.fragmentActivity = context as FragmentActivity
        if (context is chooseCallback) mCallback = context
    }

    init {
        // kept in the arguments too: the system hands them back to the dialog it recreates
        arguments = Bundle().apply { putString("query", query) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.MyDialogFragment);
        // Uses the query from the arguments, falling back to the constructor value only if they
        // hold none.
        query = arguments?.getString("query") ?: query
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_hotline, container, false)
        ButterKnife.bind(this, view)
        return view
    }

    @OnClick( R.id.img_close)
    fun btnEvent(view: View) {
        when (view.id) {
            R.id.img_close ->dismiss()

        }
    }

    override fun onStart() {
        super.onStart()
        // Set on every start so the dialog window fills the screen.
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.window?.attributes?.windowAnimations = R.style.DialogAnimations
        if (stopped) {
            stopped = false
            presenter.attachView(this)
            callHotlineInfo()
        }
    }

    override fun onStop() {
        super.onStop()
        // The presenter is attached in onViewCreated, detached here and reattached in onStart, so
        // results that arrive later do not reach a stopped dialog.
        presenter.detachView()
        stopped = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initPresenter()
        initView()
        initUtils()
        callHotlineInfo()

    }


    private fun callHotlineInfo() {
        presenter.gethotlinelist()
    }
    private fun initUtils() {
        var errorUtils = ErrorMessageUtils(fragmentActivity!!)
        progressUtils = ProgressUtils(fragmentActivity)
    }
    private fun initPresenter() {

        presenter = HotlinePresenter(fragmentActivity)
        presenter.attachView(this)
    }

    private fun initView() {
        adapter = HotlineAdapter()
        rv.layoutManager = LinearLayoutManager(fragmentActivity)
        rv.hasFixedSize()
        rv.adapter = adapter
        rv.visibility = View.VISIBLE

        adapter.setCallback(this)

    }


    private fun showErrorLayout(type: Int) {
        showLoading(false)
        // Hides the progress animation before handing the error type and views to ProgressUtils.
        progressUtils.showErrorView(type,errorLayout, errorIv, errorTv, rv, null)
    }

    override fun itemClick(item: PhoneListModel.PhoneListData) {
        // The query from onCreate is passed along with the chosen number before the dialog closes.
        mCallback.onPhoneChosen(query,item.phone!!)
        dismiss()
    }


    override fun showError(type: Int) {
        showErrorLayout(type)
    }
    override fun showLoading(isShown: Boolean) {
        if (isShown) {
            // Visibility changes only between VISIBLE and GONE. A bar in any other state is left
            // as it is.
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
     * Implemented by the host activity or supplied through setCallback. itemClick needs one of
     * these to have been set.
     */
    interface chooseCallback {
        fun onPhoneChosen(query: String, phone: String)
    }

    fun setCallback(callback: chooseCallback) {
        this.mCallback=callback
    }

    override fun showSuccess(hotlinemodel: PhoneListModel) {
        var data = hotlinemodel.data
        // Hands the loaded list to the adapter, which replaces what it shows.
        adapter.updateData(data!!)
    }
}
