/*
 * Fetches a bank list through BankListPresenter, shows it in a full-screen dialog, and hands the
 * tapped row back to whoever registered a chooseCallback. onAttach keeps the host activity.
 * onViewCreated then builds the presenter, adapter and error helpers and asks for the list. The
 * presenter answers through showSuccess, showError, showLoading or showmsgError. setCallback must
 * be called before any row is tapped.
 */
package com.pelridor.abcpay.ui.bank_info

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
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
import com.pelridor.abcpay.model.local.BankListModel
import com.pelridor.abcpay.new_ui.AuthActivity
import com.pelridor.abcpay.utils.error_utils.ErrorMessageUtils
import com.pelridor.abcpay.utils.progress_utils.ProgressUtils
import com.airbnb.lottie.LottieAnimationView

class BankListDialogFragmet : DialogFragment(), BankListMvpView, BankListAdapter.callback {


    @BindView(R.id.eidth_translation_error_iv)
    lateinit var errorIv: ImageView

    @BindView(R.id.editHis_error)
    lateinit var errorLayout: ViewGroup

    @BindView(R.id.editHis_error_message)
    lateinit var errorTv: TextView

    @BindView(R.id.banklist_progress_bar)
    lateinit var progressBar: LottieAnimationView

    @BindView(R.id.banklistRv)
    lateinit var rv: RecyclerView

    private lateinit var presenter: BankListPresenter
    private lateinit var adapter: BankListAdapter
    private lateinit var fragmentActivity: FragmentActivity
    private lateinit var utils: ErrorMessageUtils
    private lateinit var progressUtils: ProgressUtils
    private lateinit var choiceCallback: chooseCallback
    /**
     * Nothing in this class posts to this handler.
     */
    private var handler: Handler = Handler()


    private fun requestBankList() {
        presenter.getBankinfolist()
    }

    private fun initUtils() {
        utils = ErrorMessageUtils(fragmentActivity)
        progressUtils = ProgressUtils(fragmentActivity)
    }

    private fun initPresenter() {
        presenter = BankListPresenter(fragmentActivity)
        presenter.attachView(this)
    }

    private fun initRecyclerView() {
        adapter = BankListAdapter()
        rv.layoutManager = LinearLayoutManager(fragmentActivity)
        rv.hasFixedSize()
        rv.adapter = adapter
        rv.visibility = View.VISIBLE
        // Row taps come back through this callback to itemClick.
        adapter.setCallback(this)
    }

    private fun displayError(type: Int) {
        // Hides the spinner first so it does not keep playing over the error view.
        showLoading(false)
        progressUtils.showErrorView(type, errorLayout, errorIv, errorTv, rv, null)
    }

    override fun showSuccess(bankmodel: BankListModel) {
        adapter.setData(bankmodel.data)
    }

    override fun showError(type: Int) {
        displayError(type)
    }

    /**
     * Only switches between VISIBLE and GONE, so a bar that is INVISIBLE stays as it is.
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


    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // The cast throws if the host is not a FragmentActivity. The presenter, the error helpers,
        // the layout manager and the sign-in Intent all use this reference.
        fragmentActivity =  context as FragmentActivity


    }

    @OnClick(R.id.closedialog)
    fun btnEvent(view: View) {
        when (view.id) {
            // The when has only the close button branch. Clicks on any other bound view do
            // nothing.
            R.id.closedialog -> dismiss()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is built, or the theme is not applied.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialogFragmentTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val v = inflater.inflate(R.layout.banklist_dialog, container, false)
        ButterKnife.bind(this, v)


        return v
    }

    override fun onStart() {
        super.onStart()
        // onViewCreated runs before onStart, so the presenter exists by now. This attach pairs
        // with detachView in onStop, so the view is reattached each time the dialog becomes
        // visible again.
        presenter.attachView(this)
        // The dialog window exists only after creation, so the full-screen size is set here rather
        // than in onCreateView.
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val animations = dialog.window?.attributes
        // Sets the animation style on the window's own attributes object.
        animations?.windowAnimations = R.style.DialogAnimationLeftRight
    }

    override fun onStop() {
        super.onStop()
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter, adapter and error helpers must all exist before the request, because the
        // reply methods use every one of them.
        initPresenter()
        initRecyclerView()
        initUtils()
        requestBankList()
    }


    override fun showmsgError(message: String) {
        // A blacklisted token means the session is gone: restart at the sign-in screen
        if (message == "The token has been blacklisted") {
            val intent = Intent(fragmentActivity, AuthActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            // CLEAR_TASK only takes effect together with NEW_TASK, so the old task is wiped and
            // sign-in starts fresh.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } else {
            // Any other message goes into the error layout, while the list view stays as it was.
            showLoading(false)
            errorTv.text = message
            errorLayout.visibility = View.VISIBLE
        }
    }


    override fun itemClick(item: BankListModel.BankListData) {
        // choiceCallback is lateinit, so a tap before setCallback throws
        // UninitializedPropertyAccessException. The dialog closes only after the host has the
        // chosen bank.
        choiceCallback.itemChoose(item.bankName.toString(),item.bankNamemm.toString(),item.accountNumber.toString(),item.id)
        dismiss()
    }

    /**
     * The host implements this to receive the chosen bank's two names, its account number and its
     * id.
     */
    interface chooseCallback {
        fun itemChoose(bname:String,bnamemm:String,bacc:String,id:Int)
    }

    fun setCallback(callback: chooseCallback) {
        this.choiceCallback = callback
    }
}
