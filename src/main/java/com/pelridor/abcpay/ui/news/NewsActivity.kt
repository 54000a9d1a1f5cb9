/*
 * Screen that shows the news list: it creates a NewPresenter, attaches itself as the view and
 * requests the list during creation, then renders whatever the presenter reports back. Success
 * fills a NewAdapter bound to the RecyclerView, errors go to ProgressUtils together with the
 * shared error views, and tapping an item opens NewDetail with that item's id. The toolbar colour
 * depends on a user type read from Hawk. The presenter is detached in onDestroy so late network
 * callbacks no longer reach this activity.
 */
package com.pelridor.abcpay.ui.news

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import butterknife.BindView
import com.pelridor.abcpay.R
import com.pelridor.abcpay.base.base_ui.BaseActivity
import com.pelridor.abcpay.model.local.NewsModel
import com.pelridor.abcpay.utils.error_utils.ErrorMessageUtils
import com.pelridor.abcpay.utils.progress_utils.ProgressUtils
import com.orhanobut.hawk.Hawk

class NewsActivity : BaseActivity(), NewsMvpView,NewAdapter.callback {


    private lateinit var presenter: NewPresenter
    private lateinit var adapter: NewAdapter
    @BindView(R.id.progressBar)
    lateinit var progressBar: ProgressBar
    @BindView(R.id.network_error_layout)
    lateinit var errorLayout: ViewGroup
    @BindView(R.id.error_image_view)
    lateinit var errorIv: ImageView
    @BindView(R.id.error_message_text_view)
    lateinit var errorTv: TextView
    @BindView(R.id.rv)
    lateinit var rv: RecyclerView
    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar
    @BindView(R.id.tvtoolbar)
    lateinit var tvtoolbar: TextView
    var usertype: String? = null
    private lateinit var progressUtils: ProgressUtils

    override fun layoutId() = R.layout.activity_news

    private fun callNewlist() {
        presenter.NewNotilsit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The order matters: the presenter, progress helper and adapter must all exist before
        // callNewlist, because the offline case calls showError synchronously during that call and
        // the network callbacks later use the adapter.
        intPresenter()
        initComponents()
        initRv()
        callNewlist()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    private fun initComponents() {

        ErrorMessageUtils(this)

        // Reads the stored user type with an empty-string default, so a missing value takes the
        // non-agent toolbar colour below.
        usertype= Hawk.get("logininroloe123","")
        progressUtils = ProgressUtils(this)

        toolbar.title = ""
        setSupportActionBar(toolbar)

        if (usertype.equals("agent")) {
            supportActionBar?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#F9A602")))
        } else {
            supportActionBar?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#2FC3FF")))
        }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        tvtoolbar.setTextColor(Color.parseColor("#ffffff"))
        tvtoolbar.text = "News"


    }

    private fun initRv() {
        adapter= NewAdapter()
        rv.layoutManager = LinearLayoutManager(this)
        rv.hasFixedSize()
        rv.adapter = adapter
        rv.visibility=View.VISIBLE
        adapter.setCallback(this)

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The up arrow enabled in initComponents acts as back, and the event still falls through
        // to super afterwards.
        if (id == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)

    }

            override fun showError(type: Int) {
                showErrorLayout(type)

             }

    private fun showErrorLayout(type: Int) {
        // Hides the progress bar first, then hands the error type, the error views and rv to
        // ProgressUtils.
        showLoading(false)
        progressUtils.showErrorView(
            type,
            errorLayout,
            errorIv,
            errorTv,
            rv,
            null
        )

    }


            override fun showLoading(show: Boolean) {
                   // Only GONE and VISIBLE are switched, so a bar left INVISIBLE stays that way
                   // whichever value show has.
                   if (show) {
                       if(progressBar.visibility==View.GONE){
                       progressBar.visibility = View.VISIBLE
                       }
                          } else {
                          if (progressBar.visibility == View.VISIBLE) {
                               progressBar.visibility = View.GONE
                           }
                       }

              }

            override fun showSuccess(new: NewsModel) {
                adapter.setData(new.data!!)
            }

            fun intPresenter() {
                presenter= NewPresenter(this)
                presenter.attachView(this)
            }

    override fun itemClick(item: NewsModel.NewsData) {
           val intent=Intent(this,NewDetail::class.java)
             // The id goes in as a String extra under noti_id, so it is read back with
             // getStringExtra rather than an integer getter.
             intent.putExtra("noti_id",item.id.toString())
             startActivity(intent)
    }


}
