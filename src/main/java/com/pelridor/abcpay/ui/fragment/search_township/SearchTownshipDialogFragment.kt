/*
 * Shows a full-screen dialog that lists townships and lets the user pick one. When the view is
 * created it posts the division keyword to the presenter, then fills the adapter with the list the
 * presenter returns. Typing restarts a one-second timer on a Handler; when the timer runs out, the
 * trimmed text goes to the presenter as a search, and the search result is filtered locally over
 * the first list that was cached. Picking a row hands the English name, the Myanmar name and the
 * id to a chooseCallback and closes the dialog. The presenter is attached in onStart and detached
 * in onStop.
 */
package com.pelridor.abcpay.ui.fragment.search_township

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
import com.pelridor.abcpay.model.local.TownshipModel
import com.pelridor.abcpay.utils.error_utils.ErrorMessageUtils
import com.pelridor.abcpay.utils.progress_utils.ProgressUtils
import com.airbnb.lottie.LottieAnimationView

import okhttp3.MediaType
import okhttp3.RequestBody

import org.json.JSONObject

/**
 * The query comes in through the constructor and is kept in the arguments, and the fragment or
 * activity that showed the dialog is the callback again, so a dialog the system recreates (through
 * the no-argument constructor) works on.
 */
@SuppressLint("ValidFragment")
class SearchTownshipDialogFragment(query: String = "") : DialogFragment(), SearchTownshipMvpView, TextWatcher,
    STownshipAdapter.callback {

    @BindView(R.id.error_iv)
    lateinit var errorIv: ImageView
    @BindView(R.id.error_layout)
    lateinit var errorLayout: ViewGroup
    @BindView(R.id.error_tv)
    lateinit var errorTv: TextView
    @BindView(R.id.progress_bar)
    lateinit var progressBar: LottieAnimationView
    @BindView(R.id.rv)
    lateinit var rv: RecyclerView
    @BindView(R.id.search_ed)
    lateinit var searchEd: EditText

    private lateinit var adapter: STownshipAdapter
    private val tempSortedList = ArrayList<TownshipModel.TownshipData>()
    /**
     * Holds the first full list from showSuccess, and only that one; both local filtering and
     * clearing the search box go back to it.
     */
    private var tempSortedModel: TownshipModel? = null
    /**
     * This is the idle time in milliseconds between the last keystroke and the search request.
     */
    private var delay: Long = 1000 // 1 seconds after user stops typing
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the fragment, so the
     * search runnable runs on that thread.
     */
    private val handler = Handler()
    private var dataquery = ""

    /**
     * This is the division sent by callTownship. onCreate replaces it with the "query" argument
     * when one is present.
     */
    private var searchKeyword: String = query

    init {
        // kept in the arguments too: the system hands them back to the dialog it recreates
        arguments = Bundle().apply { putString("query", query) }
    }

    private lateinit var fragmentActivity: FragmentActivity
    private lateinit var presenter: SearchTownshipPresenter

    private lateinit var progressUtils: ProgressUtils
    /**
     * This is lateinit, so it must be set through setCallback or onAttach before a row is clicked,
     * or itemClick throws.
     */
    private lateinit var mCallback: chooseCallback

    /**
     * Each keystroke removes this runnable and posts it again, so only the text left after a pause
     * of delay ms is searched.
     */
    private val input_finish_checker: Runnable = Runnable {
        showLoading(true)
        searchApiCall()

    }

    interface chooseCallback {
        fun townitemChoose(choose: String, choosemm: String, townid: Int)
    }

    /**
     * Shows the rows in tempSortedList again when there are any; otherwise it fetches the whole
     * township list from the presenter again.
     */
    private fun reAddSortList() {
        rv.visibility = View.VISIBLE
        showLoading(false)
        adapter.clear()

        if (!tempSortedList.isEmpty()) {
            adapter.setData(tempSortedList)
        } else {
            callTownship()
        }

    }

    private fun searchApiCall() {
        presenter.searchTownshipModel(dataquery)
    }


    private fun showErrorLayout(type: Int) {
        showLoading(false)
        progressUtils.showErrorView(type, errorLayout, errorIv, errorTv, rv, null)
    }


    /**
     * Sends a JSON body such as {"division":"<searchKeyword>"} as text/plain UTF-8, then shows the
     * spinner until the presenter answers.
     */
    private fun callTownship() {
        val jsonObject = JSONObject()
        jsonObject.put("division", searchKeyword)
        val body = RequestBody.create(
            MediaType.parse("text/plain; charset=utf-8"), jsonObject.toString()
        )

        presenter.getTownshipModel(body)
        showLoading(true)

    }

    fun setCallback(callback: chooseCallback) {
        this.mCallback = callback
    }

    private fun clearAdapter() {
        adapter.clear()
    }

    private fun hideErrorView() {
        progressUtils.hideErrorLayout(errorLayout)
    }

    /**
     * Switches only between VISIBLE and GONE, so an INVISIBLE list stays the way it is.
     */
    private fun hideRv(hide: Boolean) {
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

    private fun initComponents() {
        ErrorMessageUtils(fragmentActivity)
        searchEd.addTextChangedListener(this)
        searchEd.isEnabled = true
        progressUtils = ProgressUtils(fragmentActivity)

    }

    private fun initPresenter() {
        presenter = SearchTownshipPresenter(fragmentActivity)
        presenter.attachView(this)

    }

    private fun initView() {

        adapter = STownshipAdapter()
        rv.layoutManager = LinearLayoutManager(fragmentActivity)
        rv.hasFixedSize()
        rv.adapter = adapter
        rv.visibility = View.VISIBLE
        adapter.setCallback(this)
    }


    /**
     * Enables the search box again, so the user can retry after an error.
     */
    override fun showError(type: Int) {
        showErrorLayout(type)
        searchEd.isEnabled = true
    }


    override fun afterTextChanged(p0: Editable?) {
        val s = p0.toString()
        val trimmedString = s.trim()

        // A blank or whitespace-only query restores the cached full list instead of searching.
        if (trimmedString.length == 0) {
            clearAdapter()
            tempSortedModel?.let {
                showSuccess(tempSortedModel!!)
            }
            return
        }

        // Example: typing "Yan " stores "Yan" in dataquery, and the search fires 1000 ms after the
        // last change.
        if (p0!!.length > 0) {
            hideErrorView()
            dataquery = p0.trim().toString()
            handler.postDelayed(input_finish_checker, delay)
        } else {
            reAddSortList()
        }
    }

    /**
     * Changes visibility only when it is VISIBLE or GONE, so calling it twice with the same value
     * does nothing.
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

    @OnClick(R.id.btn_cancel)
    fun btnEvent(view: View) {
        when (view.id) {
            R.id.btn_cancel -> dismiss()

        }
    }

    /**
     * Filters locally over the cached full list, not the server result. Before showSuccess has
     * stored tempSortedModel there is nothing to filter.
     */
    override fun showSuccessSearch(key: String) {
        hideRv(false)
        adapter.clear()
        tempSortedModel?.let { adapter.setData(it.data!!) }
        adapter.filter.filter(key)
    }

    /**
     * Only the first result is cached, so later results are shown but never become the base list
     * for filtering.
     */
    override fun showSuccess(township: TownshipModel) {
        if (tempSortedModel == null) {
            tempSortedModel = township
        }
        hideRv(false)
        searchEd.isEnabled = true
        adapter.setData(township.data!!)
    }


    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    /**
     * Cancels any search still pending, so a search runs only once typing stops for the full
     * delay.
     */
    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        handler.removeCallbacks(input_finish_checker)
    }

    /**
     * A row with a null English name is ignored, and the dialog stays open.
     */
    override fun itemClick(item: TownshipModel.TownshipData) {
        item.townEn?.let {
            mCallback.townitemChoose(item.townEn, item.townMm, item.id)
            dismiss()
        }

    }

    /**
     * The target fragment is checked before the activity, and neither has to implement
     * chooseCallback. A context that is not a FragmentActivity makes the cast throw.
     */
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        fragmentActivity = context as FragmentActivity
        ((targetFragment ?: context) as? chooseCallback)?.let { mCallback = it }
    }

    /**
     * The argument written in init takes priority, so a dialog that the system recreates gets its
     * query back.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.full_screen_dialog)
        searchKeyword = arguments?.getString("query") ?: searchKeyword
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.dialog_township_search, container, false)
        ButterKnife.bind(this, view)
        return view
    }


    /**
     * Attaching again here lets results reach the view after it returns from onStop.
     */
    override fun onStart() {
        super.onStart()
        presenter.attachView(this)
        dialog.window?.setLayout(
            android.widget.RelativeLayout.LayoutParams.MATCH_PARENT,
            android.widget.RelativeLayout.LayoutParams.MATCH_PARENT
        )
        dialog.window?.attributes?.windowAnimations = R.style.SlideDialogAnimation
    }

    /**
     * After detaching, presenter results no longer reach this view until onStart attaches it
     * again.
     */
    override fun onStop() {
        super.onStop()
        presenter.detachView()

    }

    /**
     * The presenter and adapter must exist before callTownship runs, because that call uses the
     * presenter and its result fills the adapter. The views are already bound in onCreateView by
     * then.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initPresenter()
        initView()
        initComponents()
        callTownship()
    }


}
