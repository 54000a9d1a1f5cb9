/*
 * Shows a full-screen dialog listing transaction records so the user can choose a card number.
 * When its view is created, it builds the presenter, the list adapter and the progress helper,
 * then asks the presenter for the records and shows a Lottie loading animation. The presenter
 * answers through showSuccess, which fills the adapter, or through showError, which hides the
 * animation and shows the error layout in place of the list. Tapping a row passes that row's card
 * number to the chooseCallback set through setCallback, then closes the dialog.
 */
package com.pelridor.abcpay.ui.maharmobile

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
import com.pelridor.abcpay.model.local.MaharTransModel
import com.pelridor.abcpay.utils.error_utils.ErrorMessageUtils
import com.pelridor.abcpay.utils.progress_utils.ProgressUtils
import com.airbnb.lottie.LottieAnimationView

class MaharTransDialog:DialogFragment(),MaharTransMvpView,MaharRecAdapter.callback{


    @BindView(R.id.rl_trans_list)
    lateinit var rv: RecyclerView


    @BindView(R.id.animation_view)
    lateinit var progressBar: LottieAnimationView

    @BindView(R.id.layout_error)
    lateinit var errorLayout: ViewGroup

    @BindView(R.id.iv_error)
    lateinit var errorIv: ImageView

    @BindView(R.id.tv_error)
    lateinit var errorTv: TextView

    private lateinit var fragmentActivity: FragmentActivity
    private lateinit var presenter: MaharTransPresenter
    private lateinit var progressUtils: ProgressUtils
    private lateinit var adapter: MaharRecAdapter
    private lateinit var mCallback:chooseCallback

    interface chooseCallback{

        fun itemChoose(choose:String)

    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host context is not a FragmentActivity. The
        // stored activity is the context for the presenter, the layout manager and the helpers.
        fragmentActivity = context as FragmentActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so that it applies when the dialog is built later.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val root = inflater.inflate(R.layout.mahar_fixed_dialog, container, false)
        ButterKnife.bind(this, root)
        return root
    }


    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart, so the full-screen size and the slide animation are
        // applied here, after super.onStart.
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.window?.attributes?.windowAnimations = R.style.DialogAnimationLeftRight
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initPresenter()
        initView()
        // The order matters. The presenter and the adapter must exist before the request is made.
        // progressUtils must exist too, because when offline the presenter reports the error
        // synchronously inside getMaharRecord.
        initComponents()
        callTransRecord()
    }

    private fun callTransRecord(){
        presenter.getMaharRecord()
        // Network results arrive later, on the main thread, so the animation is shown before any
        // success can hide it.
        showLoading(true)
    }

    private fun initComponents(){
        ErrorMessageUtils(fragmentActivity)
        progressUtils = ProgressUtils(fragmentActivity)
    }

    private fun initPresenter(){
        presenter = MaharTransPresenter(fragmentActivity)
        presenter.attachView(this)
    }


    private fun initView(){
        adapter = MaharRecAdapter()
        rv.layoutManager = LinearLayoutManager(fragmentActivity)
        rv.hasFixedSize()
        rv.adapter = adapter
        rv.visibility = View.VISIBLE
        adapter.setCallback(this)
    }


    /**
     * Hides the animation first, then lets ProgressUtils fill the error views for the given type
     * code and the list view.
     */
    private fun showErrorLayout(type: Int) {
        showLoading(false)
        progressUtils.showErrorView(type, errorLayout, errorIv, errorTv, rv, null)
    }

    override fun showSuccess(success: MaharTransModel) {
        val getData = success.data
        if(getData!=null) adapter.setData(getData)
    }


    override fun showError(type: Int) {
        showErrorLayout(type)
    }


    override fun showLoading(show: Boolean) {
        if (show) {
            // Visibility only changes from the opposite state, so repeated calls with the same
            // flag have no effect.
            if(progressBar.visibility == View.GONE) progressBar.visibility = View.VISIBLE
        }else{
            if(progressBar.visibility == View.VISIBLE) progressBar.visibility = View.GONE
        }
    }

    override fun itemClick(item: MaharTransModel.MaharTransData) {
        val cardNo = item.cardNo
        // A row with a null card number closes the dialog without notifying the host.
        if(cardNo!=null){
            mCallback.itemChoose(cardNo)
        }
        dismiss()
    }


    /**
     * This must be called before any row is tapped, because mCallback is lateinit and is read in
     * itemClick.
     */
    fun setCallback(callback:chooseCallback){
        mCallback = callback
    }


    @OnClick(R.id.iv_close)
    fun btnEvent(view:View){
        // Only iv_close is bound to this handler, so this is the single branch.
        when(view.id){
            R.id.iv_close->{
                dismiss()
            }
        }
    }


}
