/*
 * Shows a full-screen dialog that loads a list of NRC townships through SNRCPresenter, lets the
 * user narrow it by typing, and lets them pick one entry. When the view is created, the presenter
 * loads data using the stored query. The first model that arrives is cached, so each later search,
 * and each time the search box is cleared, starts again from that full list. Typing is debounced:
 * each edit cancels the pending search runnable, and a new one is posted that calls the presenter
 * after the delay. Choosing an item that has a name passes it to chooseCallback and dismisses the
 * dialog.
 */
package com.pelridor.abcpay.ui.fragment.search_nrc

import android.annotation.SuppressLint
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
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.pelridor.abcpay.R
import com.pelridor.abcpay.model.local.NRCTownshipModel
import com.pelridor.abcpay.utils.Log
import com.pelridor.abcpay.utils.error_utils.ErrorMessageUtils
import com.pelridor.abcpay.utils.progress_utils.ProgressUtils
import com.airbnb.lottie.LottieAnimationView

import java.util.ArrayList

/**
 * The query comes in through the constructor and is kept in the arguments, and the fragment or
 * activity that showed the dialog is the callback again, so a dialog the system recreates (through
 * the no-argument constructor) works on.
 */
@SuppressLint("ValidFragment")
class SearchNRCDialogFragment(query: String = "") : DialogFragment(), SearchNRCMvpView, TextWatcher,
    SNRCAdapter.callback {

    private lateinit var fragmentActivity: FragmentActivity
    private lateinit var progressUtils: ProgressUtils
    private lateinit var presenter: SNRCPresenter
    private lateinit var adapter: SNRCAdapter
    /**
     * Set in onAttach or setCallback; if neither happens before an item with a name is clicked,
     * itemClick throws because this lateinit field is uninitialised.
     */
    private lateinit var mCallback: chooseCallback
    /**
     * Holds only the first model passed to showSuccess, so it is the full list that searches
     * filter and that a blank search box brings back.
     */
    private var tempSortedModel: NRCTownshipModel? = null
    /**
     * True only between onStop and the next onStart, so onStart attaches the presenter again only
     * after a stop, never right after initPresenter already did.
     */
    private var viewDetached = false
    private val tempSortedList = ArrayList<NRCTownshipModel.NRCData>()

    @BindView(R.id.rv)
    lateinit var rv: RecyclerView

    @BindView(R.id.searchEd)
    lateinit var searchEd: EditText

    @BindView(R.id.error_layout)
    lateinit var errorLayout: ViewGroup

    @BindView(R.id.error_iv)
    lateinit var errorIv: ImageView

    @BindView(R.id.error_tv)
    lateinit var errorTv: TextView

    @BindView(R.id.progressBar)
    lateinit var progressBar: LottieAnimationView

    private var delay: Long = 1000 // 1 second after user stops typing
    /**
     * Created with no looper argument, so it posts to the looper of the thread that builds the
     * fragment; inputFinishChecker runs there.
     */
    private val handler = Handler()
    private var searchKeyword = ""
    /**
     * The query passed to presenter.loadNRC; onCreate refreshes it from the arguments.
     */
    private var dataquery = ""

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // The cast requires the host context to be a FragmentActivity. The callback is taken from
        // the target fragment first, then the activity, and is left unset if neither implements
        // chooseCallback.
        fragmentActivity = context as FragmentActivity
        ((targetFragment ?: context) as? chooseCallback)?.let { mCallback = it }
    }

    init {
        dataquery = query
        // kept in the arguments too: the system hands them back to the dialog it recreates
        arguments = Bundle().apply { putString("query", query) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            android.support.v4.app.DialogFragment.STYLE_NORMAL, R.style.DialogFragmentTheme
        )
        // Falls back to the constructor value only when the arguments are missing or have no
        // "query" entry.
        dataquery = arguments?.getString("query") ?: dataquery
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_dialog_search_nrc, container, false)
        // Binding must happen here, before onViewCreated, because initView and initComponents use
        // the bound views.
        ButterKnife.bind(this, view)
        return view
    }

    override fun onStart() {
        super.onStart()
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        dialog.window?.attributes?.windowAnimations = R.style.DialogAnimation
        // On the first start viewDetached is false, because onViewCreated has already attached the
        // presenter.
        if (viewDetached) {
            presenter.attachView(this@SearchNRCDialogFragment)
            viewDetached = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: the presenter and the adapter must exist before callNRC, because its
        // results reach showSuccess, which writes to the adapter.
        initPresenter()
        initView()
        initComponents()
        callNRC()
    }

    override fun onStop() {
        super.onStop()
        // The view is detached on every stop and attached again in onStart.
        presenter.detachView()
        viewDetached = true
    }

    override fun onDestroyView() {
        // Cancels a pending search so it cannot run against views that are being destroyed.
        handler.removeCallbacks(inputFinishChecker)
        super.onDestroyView()
    }

    private fun initPresenter() {
        presenter = SNRCPresenter(fragmentActivity)
        presenter.attachView(this@SearchNRCDialogFragment)

    }

    private fun initView() {
        adapter = SNRCAdapter()
        val mLayoutManager1 = LinearLayoutManager(fragmentActivity)

        rv.layoutManager = mLayoutManager1
        rv.hasFixedSize()
        rv.adapter = adapter
        rv.visibility = View.VISIBLE
        adapter.setCallback(this@SearchNRCDialogFragment)
    }

    private fun initComponents() {
        val errorMessageUtils = ErrorMessageUtils(fragmentActivity)
        searchEd.addTextChangedListener(this)
        searchEd.isEnabled = true
        progressUtils = ProgressUtils(fragmentActivity)

    }

    interface chooseCallback {
        fun itemChoose(choose: String)
    }

    override fun itemClick(item: NRCTownshipModel.NRCData) {
        // Items without a name are ignored and the dialog stays open.
        if (item.name != null) {
            mCallback.itemChoose(item.name!!)
            dismiss()
        }

    }

    fun setCallback(callback: chooseCallback) {
        mCallback = callback
    }

    override fun showLoading(show: Boolean) {
        // Visibility only toggles between GONE and VISIBLE; a bar that is INVISIBLE is left as it
        // is.
        if (show) {
            if (progressBar.visibility == View.GONE) {
                progressBar.visibility = View.VISIBLE
            }
        } else {
            if (progressBar.visibility == View.VISIBLE)
                progressBar.visibility = View.GONE
        }
    }

    override fun showSuccess(nrctownship: NRCTownshipModel) {
        // Later loads are shown but not cached, so a blank search box restores the first list, not
        // the latest one.
        if (tempSortedModel == null) {
            tempSortedModel = nrctownship
        }
        hideRv(false)
        searchEd.isEnabled = true
        adapter.setData(nrctownship.data)
    }

    @OnClick(R.id.back_iv)
    fun btnEvent(view: View) {
        when (view.id) {
            R.id.back_iv -> dismiss()
        }
    }

    override fun showSuccessSearch(key: String) {
        hideRv(false)
        // Resetting to the cached full list before filtering makes each keyword filter all
        // townships, not the previous result. For example, searching "ab" and then "a" still finds
        // items that "ab" had excluded. If nothing is cached, the filter runs on an empty adapter.
        adapter.clear()
        tempSortedModel?.let { adapter.setData(it.data) }
        adapter.filter.filter(key)
    }

    override fun showError(type: Int) {
        showErrorLayout(type)
        searchEd.isEnabled = true
    }

    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

    }


    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Runs before afterTextChanged for the same edit, so at most one search is pending, and
        // each keystroke restarts the one-second wait.
        handler.removeCallbacks(inputFinishChecker)
    }

    override fun afterTextChanged(s: Editable?) {
        val stringKeyword = s.toString()
        val numberOfSpaces = stringKeyword.trim().length
        // Text made only of spaces trims to length 0 and counts as empty. For example, "   "
        // clears the list and shows the cached model again without searching.
        if (numberOfSpaces == 0) {
            clearAdapter()
            val model = tempSortedModel
            if (model != null) {
                showSuccess(model)
            }
        } else {
            if (s!!.isNotEmpty()) {
                hideErrorView()
                searchKeyword = s.trim().toString()
                // For example, typing "ab" and then "c" within the second cancels the "ab" search,
                // and only "abc" is sent, one second after the last key.
                handler.postDelayed(inputFinishChecker, delay)
            } else {
                refreshSearchList()
            }
        }
    }

    private fun refreshSearchList() {
        rv.visibility = View.VISIBLE
        showLoading(false)
        adapter.clear()

        if (tempSortedList.isNotEmpty()) {
            Log.i("mylog", "temp sorted list is not emptyp")
            adapter.setData(tempSortedList)           // set sorted data into customized adapter
        } else {
            Log.d("mylog", "temp sorted list is emptyp")
            callNRC()
        }
    }

    /**
     * call search nrc after inputFinishChecker method calling
     */
    private fun searchApiCall() {
        Log.i("mylog", "stringkeyword $searchKeyword")
        presenter.searchNRC(searchKeyword)
    }


    private val inputFinishChecker = Runnable { // when user didn't typing in second, start search nrc

        // The loading bar shown here is hidden again by showErrorLayout when the search fails.
        showLoading(true)
        searchApiCall()
    }

    private fun showErrorLayout(type: Int) {
        // The loading bar is hidden before the error layout is shown, so both never appear
        // together.
        showLoading(false)
        progressUtils.showError(
            type,
            errorLayout,
            errorIv,
            errorTv,
            rv,
            null
        )

    }

    private fun callNRC() {
        presenter.loadNRC(dataquery)
        // Called from onViewCreated once the adapter and progressUtils are ready.
        showLoading(true)
    }

    private fun clearAdapter() {
        adapter.clear()
    }

    private fun hideErrorView() {
        progressUtils.hideError(errorLayout)

    }

    private fun hideRv(hide: Boolean) {
        // Like showLoading, this only switches between VISIBLE and GONE, leaving an INVISIBLE list
        // unchanged.
        if (hide) {
            if (rv.visibility == View.VISIBLE) {
                rv.visibility = View.GONE
            }
        } else {
            if (rv.visibility == View.GONE) {
                rv.visibility = View.VISIBLE
            }
        }
    }

}
