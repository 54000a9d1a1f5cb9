/*
 * Shows a full-screen dialog that loads top-up transaction records for a query string, lists them,
 * and passes the mobile number of the picked record back to a chooseCallback. The query is
 * restored in onCreate. Views are bound in onCreateView. onViewCreated then builds the presenter,
 * the list and the helper utilities, and only after that starts the request. TopupTransPresenter
 * answers through showLoading, showSuccess and showError. A tap on an item forwards its number and
 * closes the dialog.
 */
package com.pelridor.abcpay.ui.fragment.transrecord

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
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.pelridor.abcpay.R
import com.pelridor.abcpay.model.local.TopupTransModel
import com.pelridor.abcpay.ui.dynamic.adapter.TopupTransAdapter
import com.pelridor.abcpay.utils.error_utils.ErrorMessageUtils
import com.pelridor.abcpay.utils.progress_utils.ProgressUtils
import com.airbnb.lottie.LottieAnimationView

/**
 * The query comes in through the constructor and is kept in the arguments, and a host activity
 * that is a chooseCallback is the callback again, so a dialog the system recreates (through the
 * no-argument constructor) works on.
 */
@SuppressLint("ValidFragment")

class TopupTransDialog(query:String = "") : DialogFragment(), TopupTransMvpView, TopupTransAdapter.callback {

    /**
     * Created in initPresenter during onViewCreated; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var presenter: TopupTransPresenter

    /**
     * Starts as the constructor value and is overwritten in onCreate from the arguments, so a
     * recreated dialog still queries the original string.
     */
    var typequery: String = query
    private lateinit var adapter: TopupTransAdapter

    /**
     * Filled by onAttach when the host implements chooseCallback, or by setCallback; one of the
     * two must happen before an item is tapped.
     */
    private lateinit var mCallback: chooseCallback
    private lateinit var fragmentActivity: FragmentActivity

    @BindView(R.id.progress)
    lateinit var progressBar: LottieAnimationView
    @BindView(R.id.rv)
    lateinit var rv: RecyclerView

    @BindView(R.id.layout_error)
    lateinit var errorLayout: ViewGroup
    @BindView(R.id.error_iv)
    lateinit var errorIv: ImageView
    @BindView(R.id.error_tv)
    lateinit var errorTv: TextView

    private lateinit var errorMessageUtils: ErrorMessageUtils
    private lateinit var progressUtils: ProgressUtils

    @BindView(R.id.txt_empty)
    lateinit var txtempty: TextView


    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // The host must be a FragmentActivity, otherwise this cast throws ClassCastException; the
        // activity is later used for the presenter, the layout manager and the utilities.
        fragmentActivity = context as FragmentActivity
        // A host that implements chooseCallback replaces any callback given earlier through
        // setCallback, because onAttach normally runs after setCallback is called on a new
        // instance.
        if (context is chooseCallback) mCallback = context
    }

    init {
        // kept in the arguments too: the system hands them back to the dialog it recreates
        arguments = Bundle().apply { putString("query", query) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.OnlineRequest)
        // Without arguments or without the "query" key, the value from the constructor is kept.
        typequery = arguments?.getString("query") ?: typequery
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_surgery_detail, container, false)
        ButterKnife.bind(this, view)
        return view
    }

    private fun callTransRecord(){
        presenter.getTransRecord(typequery )
        showLoading(true)
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog window exists by then; MATCH_PARENT on both axes
        // makes the dialog cover the screen.
        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT)
        dialog.window?.attributes?.windowAnimations = R.style.DialogAnimations
    }

    @OnClick(R.id.btn_back)
    fun btnEvent(view: View) {
        when (view.id) {
            R.id.btn_back -> dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initComponents must come before callTransRecord, because when offline the presenter
        // calls showError at once and showErrorLayout needs progressUtils.
        initPresenter()
        initView()
        initComponents()
        callTransRecord()
    }

    private fun initComponents(){
        errorMessageUtils = ErrorMessageUtils(fragmentActivity)
        progressUtils = ProgressUtils(fragmentActivity)
    }
    private fun initPresenter() {
        presenter = TopupTransPresenter(fragmentActivity)
        presenter.attachView(this)
    }


    private fun initView() {
        adapter = TopupTransAdapter()
        rv!!.layoutManager = LinearLayoutManager(fragmentActivity)
        rv!!.hasFixedSize()
        rv!!.adapter = adapter
        rv!!.visibility = View.VISIBLE

        adapter.setCallback(this)
    }


    /**
     * Hides the spinner first, then gives the error views, the list and the presenter's type code
     * to ProgressUtils.showErrorView.
     */
    private fun showErrorLayout(type: Int) {
        showLoading(false)
        progressUtils.showErrorView(type, errorLayout, errorIv, errorTv, rv, null)
    }

    override fun showSuccess(success: TopupTransModel) {
        // A response with null data throws here; an empty list only reveals txtempty and leaves
        // the adapter as it was. The presenter has already hidden the spinner before this is
        // called.
        if (success.data!!.isEmpty()){
            txtempty.visibility = View.VISIBLE
        } else {
            success.data?.let { adapter.setData(it) }
        }
    }

    override fun showError(type: Int) {
        showErrorLayout(type)
    }

    override fun showLoading(show: Boolean) {
        if (show) {
            // Only GONE and VISIBLE are switched, so a spinner left INVISIBLE is not changed in
            // either direction.
            if (progressBar!!.visibility == View.GONE) {
                progressBar!!.visibility = View.VISIBLE
            }
        } else {
            if (progressBar!!.visibility == View.VISIBLE) {
                progressBar!!.visibility = View.GONE
            }
        }
    }

    override fun itemClick(item: TopupTransModel.TopupTransData) {
        // A record with no mobile number forwards nothing, but the dialog is still dismissed.
        item.topupMobileNumber?.let { mCallback.itemChoose(it) }
        dismiss()
    }


    fun setCallback(callback: chooseCallback) {
        mCallback = callback
    }
    /**
     * Receives the mobile number of the record the user tapped.
     */
    interface chooseCallback {
        fun itemChoose(choose: String)
    }
}
