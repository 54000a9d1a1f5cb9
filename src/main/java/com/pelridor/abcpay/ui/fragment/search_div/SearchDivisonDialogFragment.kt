/*
 * Shows a full-screen dialog that lists divisions from SearchDivPresenter and lets the user pick
 * one, handing its division and divisionmm to a chooseCallback before dismissing. onViewCreated
 * builds the presenter, adapter and text listener in that order, then requests the full list, and
 * the presenter answers through the SearchDivMvpView methods. The first DivisionModel given to
 * showSuccess is cached. That cache restores the list when the search box is cleared and is the
 * source for local filtering in showSuccessSearch. Typing is debounced through a shared Handler,
 * so a search runs once, a delay after the last keystroke.
 */
package com.pelridor.abcpay.ui.fragment.search_div

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.pelridor.abcpay.R
import com.pelridor.abcpay.model.local.DivisionModel
import com.pelridor.abcpay.utils.Log
import com.pelridor.abcpay.utils.error_utils.ErrorMessageUtils
import com.pelridor.abcpay.utils.progress_utils.ProgressUtils
import com.airbnb.lottie.LottieAnimationView

class SearchDivisonDialogFragment : DialogFragment(),
         SearchDivMvpView ,TextWatcher,
        SDivisionAdapter.callback {


    /**
     * Receives the chosen item's division and divisionmm values from itemClick.
     */
    interface chooseCallback {
        fun itemChoose(choose:String,choosemm:String)
    }


    @BindView(R.id.rv)
    lateinit var rv: RecyclerView
    @BindView(R.id.search_ed)
    lateinit var searchEd :EditText
    @BindView(R.id.error_iv)
    lateinit var errorIv: ImageView
    @BindView(R.id.error_layout)
    lateinit var errorLayout: ViewGroup
    @BindView(R.id.error_tv)
    lateinit var errorTv: TextView
    @BindView(R.id.progress_bar)
    lateinit var progressBar: LottieAnimationView

    private lateinit var presenter: SearchDivPresenter
    private lateinit var fragmentActivity: FragmentActivity
    private lateinit var adapter : SDivisionAdapter
    private lateinit var progressUtils : ProgressUtils
    /**
     * Must be set through setCallback before any list item is clicked, because itemClick reads it
     * without a check and an unset lateinit throws UninitializedPropertyAccessException.
     */
    private lateinit var mCallback : chooseCallback

    private var tempSortedList = arrayListOf<DivisionModel.DivisoinData>()
    /**
     * Holds the first model passed to showSuccess; later results never replace it.
     */
    private var tempSortedModel : DivisionModel? = null

    /**
     * Debounce window in milliseconds used when posting input_finish_checker.
     */
    private var delay: Long = 1000 // 1 seconds after user stops typing
    private var handler = Handler()

    private var searchKeyword = ""

    /**
     * Order matters: the presenter must exist before callDivision uses it, and initComponents must
     * create progressUtils before text changes can reach hideErrorView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initPresenter()
        initView()
        initComponents()
        callDivision()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Cancels the pending search on each edit, so only the last edit within the delay leads to
        // a search.
        handler.removeCallbacks(input_finish_checker)
    }
    override fun afterTextChanged(s: Editable?) {
        val keyword = s.toString();
        val length =  keyword.trim().length

        // Whitespace-only input counts as empty, so the list resets to the cached full model, or
        // stays empty if nothing has loaded yet.
        if (length == 0) {
            clearAdapter()
            if (tempSortedModel != null) {
                showSuccess(tempSortedModel!!)
            }
        } else {
            // Example: typing y, a, n within one second posts and cancels the runnable twice, so a
            // single search for yan runs 1000 ms after the last key.
            if (s!!.isNotEmpty()) {
                hideErrorView()
                searchKeyword = s.trim().toString()
                handler.postDelayed(input_finish_checker, delay)
            } else {
                reAddSortList()
            }
        }
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // Throws ClassCastException if the host context is not a FragmentActivity.
        fragmentActivity = context as FragmentActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_AppCompat_Dialog)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_search_division,container,false)
        ButterKnife.bind(this,view)
        return view
    }

    override fun onStart() {
        super.onStart()
        // Attaches again on every start because onStop detaches; the first attach already happened
        // in initPresenter during onViewCreated.
        presenter.attachView(this)
        // Stretches the dialog window to fill the screen in both directions.
        dialog.window?.setLayout(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT)
        dialog.window?.attributes?.windowAnimations = R.style.MyDialogAnimation
    }

    override fun onStop() {
        super.onStop()
        presenter.detachView()
    }

    private fun initView() {
        adapter = SDivisionAdapter()
        rv.layoutManager = LinearLayoutManager(fragmentActivity)
        rv.hasFixedSize()
        rv.adapter = adapter
        rv.visibility = VISIBLE;
        adapter.setCallback(this)
    }
    private fun initPresenter() {
        presenter = SearchDivPresenter(fragmentActivity)
        presenter.attachView(this)
    }
    private fun initComponents() {
        ErrorMessageUtils(fragmentActivity)
        searchEd.addTextChangedListener(this)
        searchEd.isEnabled = true;
        progressUtils = ProgressUtils(fragmentActivity)
    }

    private fun searchApiCall() {
    Log.debug("mylog", "searchkeywordword " + searchKeyword)
        presenter.searchDivision(searchKeyword)
    }
    private fun showErrorLayout(errorType: Int) {
        showLoading(false)
        progressUtils.showErrorView(errorType, errorLayout, errorIv, errorTv,rv,null)
    }
    private fun hideErrorView() {
        progressUtils?.hideErrorLayout(errorLayout)
    }

    /**
     * Restores tempSortedList if it has entries, otherwise fetches the whole list again from the
     * presenter.
     */
    private fun reAddSortList() {
        rv.visibility = VISIBLE
        showLoading(false)
        adapter.clear()
        if (!tempSortedList.isEmpty()) {
            adapter.setData(tempSortedList)
        } else {
            callDivision()
        }
    }

    private fun clearAdapter() {
        adapter.clear()
    }
    


    /**
     * Switches only between VISIBLE and GONE; an INVISIBLE list is left as it is.
     */
    private fun hideRv(hide: Boolean) {
        if (hide) {
            if (rv.visibility == VISIBLE)
                rv.visibility = View.GONE
        } else {
            if (rv.visibility == View.GONE)
                rv.visibility = VISIBLE
        }
    }

    private fun callDivision() {
        presenter.getDivisions()
        showLoading(true)
    }


    // Runs the search once typing has paused for [delay] ms
    private val input_finish_checker: Runnable = Runnable {
        showLoading(true)
        searchApiCall()
    }


    /**
     * Like hideRv, changes the progress bar only when it is GONE or VISIBLE.
     */
    override fun showLoading(b: Boolean) {
        if (b) {
            if (progressBar.visibility == View.GONE)
                progressBar.visibility = View.VISIBLE
        } else {
            if (progressBar.visibility == VISIBLE)
                progressBar.visibility = View.GONE
        }
    }

    override fun showError(errorType: Int) {
        showErrorLayout(errorType)
        // Re-enables the search field so the user can try again after a failure.
        searchEd.isEnabled = true
    }

    /**
     * Filters the cached full list locally with s. Before showSuccess has set tempSortedModel
     * there is nothing to filter.
     */
    override fun showSuccessSearch(s: String) {
        Log.debug("mylog" , "key " + s)
        hideRv(false)
        adapter.clear()
        // Refills from the cached full list rather than the current adapter contents, so each
        // keyword filters all divisions instead of narrowing the previous result.
        tempSortedModel?.let { adapter.setData(it.data) }
        adapter.filter.filter(s)
    }
    override fun showSuccess(divisionModel: DivisionModel) {

        // Caches only the first result, so later calls cannot shrink the base list used for
        // restoring and filtering.
        if (tempSortedModel == null) {
            tempSortedModel = divisionModel
        }

        hideRv(false)
        searchEd.isEnabled = true
        adapter.setData(divisionModel.data)

    }
    override fun itemClick(data: DivisionModel.DivisoinData) {
        // Items without a division are ignored and the dialog stays open.
        if (data.division != null) {
            mCallback.itemChoose(data.division, data.divisionmm)
            dismiss()
        }
    }

    @OnClick(R.id.back_btn)
    fun btnEvent(view: View){
        // Only the back button is bound here, so this closes the dialog without calling the
        // callback.
        when(view.id){
            R.id.back_btn -> {
                dismiss()
            }
        }
    }
    fun setCallback(callback: chooseCallback){
        mCallback = callback
    }
}
