/*
 * A full-screen dialog that loads a list of business types through BusinessPresenter, shows them
 * in a RecyclerView and filters them as the user types. Each keystroke cancels the pending search
 * runnable in onTextChanged, and afterTextChanged posts it again with a 1000 ms delay, so a search
 * request goes out only once typing pauses. The presenter answers through showSuccess,
 * showSuccessSearch or showError. The first model given to showSuccess is cached and shown again
 * when the search box is cleared. Picking an item hands its name and id to the chooseCallback
 * passed to setCallback, then closes the dialog.
 */
package com.pelridor.abcpay.ui.fragment.search_business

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
import com.pelridor.abcpay.model.local.BusinesstypeModel
import com.pelridor.abcpay.utils.Log
import com.pelridor.abcpay.utils.error_utils.ErrorMessageUtils
import com.pelridor.abcpay.utils.progress_utils.ProgressUtils
import com.airbnb.lottie.LottieAnimationView
import me.myatminsoe.mdetect.MDetect
import me.myatminsoe.mdetect.Rabbit

class SearchBusinessDialogFragment : DialogFragment(), SearchBusinessMvpView,
    TextWatcher, SBusinessAdapter.callback {
    private lateinit var fragmentActivity: FragmentActivity
    /**
     * Lateinit, so setCallback must run before any item is clicked, or itemClick throws.
     */
    private lateinit var mCallback: chooseCallback
    private lateinit var presenter: BusinessPresenter
    private lateinit var adapter: SBusinessAdapter
    private lateinit var progressUtils: ProgressUtils
    private var tempSortedList: java.util.ArrayList<BusinesstypeModel.BusinesstypeData> =
        java.util.ArrayList()
    /**
     * Holds only the first model given to showSuccess; later results never replace it, so clearing
     * the search text redisplays that first list.
     */
    private var tempSortedModel: BusinesstypeModel? = null


    /**
     * The typing pause, in milliseconds, that must pass before a search request is sent.
     */
    private var delay: Long = 1000L
    private var handler: Handler = Handler()
    private var searchKeyword: String = ""

    @BindView(R.id.rv)
    lateinit var rv: RecyclerView

    @BindView(R.id.sEd)
    lateinit var searchEd: EditText

    @BindView(R.id.errorLayout)
    lateinit var errorLayout: ViewGroup

    @BindView(R.id.errorTv)
    lateinit var errorTv: TextView

    @BindView(R.id.errorIv)
    lateinit var errorIv: ImageView

    @BindView(R.id.progressBar)
    lateinit var progressBar: LottieAnimationView

    interface chooseCallback {
        fun businessitemChoose(choose: String, townid: Int)
    }

    private fun reAddSortList() {
        rv.visibility = View.VISIBLE
        showLoading(false)
        adapter.clear()

        if (!(tempSortedList.isEmpty())) {
            adapter.setData(tempSortedList)
        } else {
            callTownship()
        }
    }

    // Runs the search once typing has paused for [delay] ms
    private val input_finish_checker = Runnable {
        // Shows the spinner before sending the request; the presenter's reply through
        // showSuccessSearch or showError updates the list or error view.
        showLoading(true)
        searchApiCall()
    }

    private fun searchApiCall() {
        Log.d("mylog", "stringkeyword $searchKeyword")
        presenter.searchTownshipModel(searchKeyword)
    }


    fun setCallback(callback: chooseCallback) {
        this.mCallback = callback
    }

    private fun showErrorLayout(type: Int) {
        showLoading(false)
        progressUtils.showErrorView(type, errorLayout, errorIv, errorTv, rv, null)
    }


    override fun showSuccess(township: BusinesstypeModel) {
        // Only the first result is cached; search results passed here later leave the cache
        // unchanged.
        if (tempSortedModel == null){
            tempSortedModel = township
        }
        hideRv(false)
        searchEd.isEnabled =true
        adapter.setData(township.data)
    }

    override fun showError(type: Int) {
        showErrorLayout(type)
        searchEd.isEnabled =true

    }

    override fun afterTextChanged(s: Editable?) {
        val string = s.toString()
        // Whitespace is trimmed before measuring, so input such as three spaces counts as empty:
        // the cached list is restored and no request is sent.
        val size = string.trim().toString().length

        if (size == 0) { //in case of 0 search text
            clearAdapter()
            tempSortedModel?.let {
                showSuccess(it)
            }
        } else {
            if (s!!.isNotEmpty()) {
                hideErrorView()
                // The stored keyword is trimmed, so " cafe " is searched as "cafe".
                searchKeyword = s.toString().trim()
                // onTextChanged runs before this and has already removed any earlier post, so at
                // most one search is pending at a time.
                handler.postDelayed(input_finish_checker, delay)
            } else {
                reAddSortList()
            }
        }

    }

    /**
     * Only toggles between GONE and VISIBLE; a bar in the INVISIBLE state is left unchanged.
     */
    override fun showLoading(show: Boolean) {
        if (show) {
            if (progressBar.visibility == View.GONE)
                progressBar.visibility = View.VISIBLE
        } else {
            if (progressBar.visibility == View.VISIBLE)
                progressBar.visibility = View.GONE
        }
    }

    @OnClick(R.id.ivClose)
    fun btnEvent(view: View) {
        when (view.id) {
            R.id.ivClose -> {
                dismiss()
            }

        }
    }

    override fun showSuccessSearch(key: String) {
        hideRv(false)
        // The filter is given Unicode text: when MDetect reports that the device is not using
        // Unicode, the key is first converted with Rabbit.zg2uni.
        if (MDetect.isUnicode()) {
            adapter.filter.filter(key)
        } else {
            val unicode = Rabbit.zg2uni(key)
            adapter.filter.filter(unicode)
        }
    }


    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // Throws ClassCastException if the host is not a FragmentActivity; this activity is later
        // used to build the presenter, the layout manager and ProgressUtils.
        fragmentActivity = context as FragmentActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogFragmentTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.fragment_search_city_dialog, container, false)
        ButterKnife.bind(this, v)
        return v
    }

    override fun onStart() {
        super.onStart()
        // The presenter is attached again on every start and detached in onStop, so presenter
        // replies only reach a started dialog.
        this.presenter.attachView(this)
        // Stretches the dialog window to fill the screen.
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.window?.attributes?.windowAnimations = R.style.DialogAnimation
    }



    override fun onStop() {
        super.onStop()
        this.presenter.detachView()
    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        handler.removeCallbacks(input_finish_checker)
    }

    /**
     * The presenter and adapter are created before callTownship, so the first reply finds both
     * ready.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initPresenter()
        initView()
        initComponents()
        callTownship()

    }

    override fun itemClick(item: BusinesstypeModel.BusinesstypeData) {
        // Items without a name are ignored and the dialog stays open; a null id throws here.
        if (item.name != null){
            mCallback.businessitemChoose(item.name, item.id!!)
            dismiss()
        }
    }



    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

    }

    private fun initComponents() {
        ErrorMessageUtils(fragmentActivity)
        searchEd.addTextChangedListener(this)
        searchEd.isEnabled = true
        // showErrorLayout and hideErrorView rely on progressUtils, so this must run before any
        // presenter reply.
        progressUtils = ProgressUtils(fragmentActivity)
    }

    private fun initPresenter() {
        presenter = BusinessPresenter(fragmentActivity)
        presenter.attachView(this)
    }

    private fun initView() {
        adapter = SBusinessAdapter()
        rv.layoutManager = LinearLayoutManager(fragmentActivity)
        rv.hasFixedSize()
        rv.adapter = adapter
        rv.visibility = View.VISIBLE
        adapter.setCallback(this)

    }

    private fun clearAdapter() {
        adapter.clear()
    }

    private fun hideErrorView() {
        progressUtils.hideErrorLayout(errorLayout)
    }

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

    /**
     * Asks for the full business list and shows the spinner; showSuccess or showError later
     * updates the view.
     */
    private fun callTownship() {
        presenter.getBusiness()
        showLoading(true)
    }


}
