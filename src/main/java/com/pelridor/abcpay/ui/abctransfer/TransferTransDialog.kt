/*
 * A full-screen dialog lists transfer records fetched by TransferTransPresenter and returns the
 * receiver phone of the record the user taps. When the view is created, it builds the presenter
 * and attaches itself as the presenter's view, sets up the list and adapter, and creates the
 * progress helper. It then shows the spinner and asks for records. The presenter answers through
 * showSuccess, showError and showLoading. A tap arrives in itemClick through the adapter callback,
 * which passes the phone on to the chooseCallback set by setCallback and closes the dialog. The
 * host must call setCallback before any tap, because mCallback is lateinit.
 */
package com.pelridor.abcpay.ui.abctransfer

import android.content.Context
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.pelridor.abcpay.R
import com.pelridor.abcpay.model.local.TransferTransModel
import com.pelridor.abcpay.utils.error_utils.ErrorMessageUtils
import com.pelridor.abcpay.utils.progress_utils.ProgressUtils
import com.airbnb.lottie.LottieAnimationView

class TransferTransDialog : DialogFragment(), TransferTransMvpView, TransferTransAdapter.callback {
    private lateinit var fragmentActivity: FragmentActivity
    private lateinit var presenter: TransferTransPresenter

    @BindView(R.id.rv)
    lateinit var rv: RecyclerView

    @BindView(R.id.progressBar)
    lateinit var progressBar: LottieAnimationView

    @BindView(R.id.errorLayout)
    lateinit var errorLayout: ViewGroup

    @BindView(R.id.errorIv)
    lateinit var errorIv: ImageView

    @BindView(R.id.errorTv)
    lateinit var errorTv: TextView

    @BindView(R.id.txtempty)
    lateinit var txtempty: TextView


    private lateinit var adapter:TransferTransAdapter


    private lateinit var progressUtils: ProgressUtils
    private lateinit var mCallback:chooseCallback

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // The host must be a FragmentActivity or this cast throws; the presenter, the layout
        // manager and both helpers are all built from this reference.
        fragmentActivity = context as FragmentActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            DialogFragment.STYLE_NORMAL,
            2131820750
        );
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var view = inflater.inflate(R.layout.fragment_transfertran, container, false)
        ButterKnife.bind(this, view)
        return view
    }

    override fun onStart() {
        super.onStart()
        // The dialog's window is sized here, not in onCreate, so that it fills the screen in both
        // directions.
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        val attr = dialog.window?.attributes
        attr?.windowAnimations = R.style.AppTheme_Slide
    }


    /**
     * The steps below run in this order because the request needs the presenter, results need the
     * adapter, and errors need progressUtils, all of which are lateinit.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // init Presenter
        initPresenter()

        // init View
        initView()

        // init Fragment Components or variables
        initComponents()

        // call Restful and get Data
        callTransRecord()
    }

    private fun callTransRecord() {
        // The spinner stays up until the presenter's success path or showErrorLayout hides it.
        showLoading(true)
        presenter.getTransferRecord()
    }

    @OnClick(R.id.imgClose)
    fun btnEvent(view: View) {
        when (view.id) {
            R.id.imgClose -> {
                dismiss()
            }
        }
    }

    private fun initComponents() {
        ErrorMessageUtils(fragmentActivity)
        progressUtils = ProgressUtils(fragmentActivity)
    }


    private fun initPresenter() {
        presenter = TransferTransPresenter(fragmentActivity)
        presenter.attachView(this)
    }

    private fun initView() {
        adapter = TransferTransAdapter()
        rv.layoutManager = LinearLayoutManager(fragmentActivity)
        // Setting a fixed size tells the list that its own size does not change with its content.
        rv.setHasFixedSize(true)
        rv.adapter = adapter
        rv.visibility = VISIBLE
        adapter.setCallback(this)
    }

    override fun showSuccess(success: TransferTransModel) {
        // Null data or an empty list leaves the adapter untouched and shows the
        // empty-state text instead.
        var x = success.data?.isNotEmpty() == true
        if (x) {
            success.data?.let { adapter.setData(it) }
        }
        else
            txtempty.visibility = VISIBLE

    }

    override fun showError(type: Int) {
        showErrorLayout(type)
    }

    private fun showErrorLayout(type: Int) {
        showLoading(false)
        // The spinner is hidden first, then the presenter's type code goes to the progress helper
        // with the error views and the list.
        progressUtils.showErrorView(type, errorLayout, errorIv, errorTv, rv, null)
    }

    /**
     * Visibility changes only from the opposite state: a bar that is INVISIBLE is left as it is by
     * both calls, so show(true) on it does nothing.
     */
    override fun showLoading(show: Boolean) {
        if (show) {
            if (progressBar.visibility == GONE)
                progressBar.visibility = VISIBLE
        } else {
            if (progressBar.visibility == VISIBLE)
                progressBar.visibility = GONE
        }
    }

    override fun itemClick(item: TransferTransModel.TransferTransData) {
        // A record with no receiverPhone still closes the dialog, but the callback is not
        // notified.
        item.receiverPhone?.let { mCallback.itemChoose(it) }
        dismiss()
    }

    fun setCallback(callback: chooseCallback){
        mCallback = callback
    }

    interface chooseCallback{
        fun itemChoose(choose:String)
    }
}
