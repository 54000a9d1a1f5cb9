/*
 * Shows a full-screen dialog that searches services as the user types and hands the tapped item
 * back through a callback. Each edit cancels any pending search and posts a new one on a Handler,
 * so the presenter is asked only once typing pauses; the presenter then reports through
 * showSuccess or showError. On view creation the presenter is built first, then the adapter and
 * list, then the list is filled from JSON in shared preferences, so the adapter must exist before
 * that load. The first successful result is kept and shown again whenever the field is cleared.
 */
package com.pelridor.abcpay.ui.fragment.search_service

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

import com.pelridor.abcpay.R
import com.pelridor.abcpay.model.local.SearchServiceModel
import com.pelridor.abcpay.utils.error_utils.ErrorMessageUtils
import com.pelridor.abcpay.utils.progress_utils.ProgressUtils
import com.airbnb.lottie.LottieAnimationView

import com.google.gson.Gson
import com.orhanobut.hawk.Hawk

class SearchServiceDialogFragment : DialogFragment(), SearchSeviceMvpView, TextWatcher
    , SearchServiceAdapter.callback {

    @BindView(R.id.progressBar)
    lateinit var progressBar: LottieAnimationView
    @BindView(R.id.rv)
    lateinit var rv: RecyclerView
    @BindView(R.id.search_ed)
    lateinit var searchEd: EditText
    @BindView(R.id.error_layout)
    lateinit var errorLayout: ViewGroup
    @BindView(R.id.error_iv)
    lateinit var errorIv: ImageView
    @BindView(R.id.error_tv)
    lateinit var errorTv: TextView


    private lateinit var fragmentActivity: FragmentActivity
    private lateinit var progressUtils: ProgressUtils

    private lateinit var presenter: SearchServicePresenter

    private lateinit var adapter: SearchServiceAdapter

    // The same Runnable instance is kept so onTextChanged can cancel exactly the pending post with
    // removeCallbacks.
    private val inputFinishChecker = Runnable { runDelayedSearch(this) }

    // Debounce delay: a search starts only after 1000 ms with no further edits.
    private var delayMillis: Long = 1000
    private val handler = Handler()
    // Set in afterTextChanged and read by searchApiCall when the delayed runnable fires, so the
    // search uses the text present at the last edit.
    private var keyword = ""

    private lateinit var callback: chooseCallback
    private var cachedSearch: SearchServiceModel? = null;
    // Restored by reAddSortList, which sets it on the adapter only when it is non-empty.
    private val sortedList = ArrayList<SearchServiceModel.SearchData>()


    interface chooseCallback {
        fun itemChoose(data: SearchServiceModel.SearchData)
    }

    fun setCallback(callback: chooseCallback) {
        this.callback = callback
    }

    private fun hideErrorView() {
        progressUtils.hideErrorLayout(errorLayout)
    }

    // Loading is shown and the old rows are cleared before the request, so stale results are not
    // visible while the presenter works.
    private fun runDelayedSearch(fragment: SearchServiceDialogFragment) {
        fragment.showLoading(true)
        fragment.clearAdapter();
        fragment.searchApiCall();
    }


    private fun showErrorLayout(type: Int) {
        showLoading(false)
        progressUtils.showErrorView(type, errorLayout, errorIv, errorTv, rv, null)

    }

    // The field is re-enabled so the user can edit and search again after a failure.
    override fun showError(type: Int) {
        showErrorLayout(type)
        searchEd.isEnabled = true
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // Throws ClassCastException if the host context is not a FragmentActivity.
        fragmentActivity = context as FragmentActivity
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.fullScreenDialogFragmentTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.fragment_search_service, container, false)
        ButterKnife.bind(this, v)
        return v
    }

    override fun onStart() {
        super.onStart()
        // presenter is assigned in onViewCreated, which runs before onStart, so the lateinit is
        // set here.
        presenter.attachView(this)
    }

    override fun onStop() {
        super.onStop()
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: initComponents calls adapter methods, and adapter is created in initView.
        initPresenter()
        initView()
        initComponents()
    }

    private fun initComponents() {

        ErrorMessageUtils(fragmentActivity)

        searchEd!!.addTextChangedListener(this)
        searchEd!!.isEnabled = true
        progressUtils = ProgressUtils(fragmentActivity)
        var b = ArrayList<SearchServiceModel.SearchData>()
        var gs = Gson()
        var pref = context?.getSharedPreferences("data", Context.MODE_PRIVATE)
        // An empty default means no stored list, and the adapter is left untouched; the !! throws
        // if preferences could not be obtained.
        var text: String = pref?.getString("key", "")!!
        if (text.length == 0) {
            b = ArrayList()
        } else {
            var adapterData = ArrayList<SearchServiceModel.SearchData>()

            val storedData = gs.fromJson(text, Array<SearchServiceModel.SearchData>::class.java)
            for (i in 0..storedData.size - 1) {
                adapterData.add(storedData[i])
            }
            var aa: SearchServiceModel.SearchData?
            var name = Hawk.get("dataid", "")

            // Walks from the end, skipping the last entry, and drops entries whose name equals the
            // Hawk value. Example with [A, B, A] and name A: i=2 skipped, i=1 kept, i=0 removed,
            // giving [B, A], which the reverse below shows as [A, B].
            if (adapterData.size > 1) {
                for (i in adapterData.size - 1 downTo 0) {
                    if (i < adapterData.size - 1) {
                        if(adapterData[i].name == name) {
                            aa = adapterData[i]
                            adapterData.remove(aa)
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
            }
             Hawk.put("list", adapterData);
           // Reversed only after the list is passed to Hawk.put, so the adapter shows it in the
           // opposite order to the one handed over.
           adapterData.reverse()
            adapter.setData(adapterData)
        }

    }

    private fun initPresenter() {
        presenter = SearchServicePresenter(fragmentActivity)
        presenter.attachView(this)
    }

    private fun initView() {
        adapter = SearchServiceAdapter()
        rv.layoutManager = LinearLayoutManager(fragmentActivity)
        rv.hasFixedSize()
        rv.adapter = adapter
        rv.visibility = View.VISIBLE
        adapter.setCallback(this)
    }

    override fun showSuccess(search: SearchServiceModel) {
        // An empty result shows the error view, yet the flow continues and sets an empty list.
        if (search.data!!.size == 0) {
            progressUtils.showErrorView(12, errorLayout, errorIv, errorTv, rv, null)
        }

        // cache in first one
        if (cachedSearch == null)
            cachedSearch = search

        hideRv(false)
        searchEd!!.isEnabled = true
        adapter.clear()
        adapter.setData(search.data!!)
    }

    private fun searchApiCall() {
        presenter.searchService(keyword)
    }

    // Only switches between VISIBLE and GONE; an INVISIBLE list is left as it is.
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

    override fun showMsgError(data: String) {

    }

    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

    }


    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
        // Each keystroke cancels the pending search, so only the post made by the latest
        // afterTextChanged survives.
        handler.removeCallbacks(inputFinishChecker)
    }


    override fun afterTextChanged(editable: Editable?) {
        // Text of only spaces counts as empty: the list is cleared and the cached first result is
        // shown again without a new search; with nothing cached, the list stays empty.
        if (editable.toString().trim().length == 0) {
            clearAdapter()
            cachedSearch?.let { showSuccess(it) }
        } else {
            if (editable!!.length > 0) {
                hideErrorView()
                // User is typing
                keyword = editable.trim().toString()

                // Example: typing "a" then "b" quickly posts twice, but the first post is removed
                // in onTextChanged, so a single search for "ab" runs 1000 ms after the last key.
                handler.postDelayed(inputFinishChecker, delayMillis)
            } else {
                reAddSortList()
            }

        }
    }

    private fun reAddSortList() {
        rv.visibility = View.VISIBLE
        showLoading(false)

        adapter.clear()
        if (sortedList.isNotEmpty())
            adapter.setData(sortedList)
    }

    private fun clearAdapter() {
        adapter.clear()
    }

    // Like hideRv, this only switches between VISIBLE and GONE.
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

    override fun itemClick(item: SearchServiceModel.SearchData) {
        // callback is lateinit, so tapping an item before setCallback throws
        // UninitializedPropertyAccessException; the dialog closes after the item is passed on.
        callback.itemChoose(item)
        this.dismiss()
    }


}
