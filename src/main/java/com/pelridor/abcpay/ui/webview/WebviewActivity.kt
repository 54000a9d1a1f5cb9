/*
 * The "page" extra selects one of four API observables. The chosen one runs on the io scheduler,
 * and its result sets the toolbar title and the WebView's HTML on the main thread. The
 * subscription is kept in disposables and disposed in onDestroy, so a late reply can't reach the
 * views of a destroyed screen. Next only reports RESULT_OK to the caller.
 */
package com.pelridor.abcpay.ui.webview

import android.app.Activity
import android.os.Bundle
import android.support.v7.widget.AppCompatButton
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.pelridor.abcpay.R
import com.pelridor.abcpay.base.base_ui.BaseActivity
import com.pelridor.abcpay.network.ProvideRetrofitGson
import com.pelridor.abcpay.utils.Log
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * A page of the server with its title: the extra "page" names it (privacy-policy, deposit-tutorial,
 * onlinebanking-tutorials or trouble-shootings; the privacy policy when absent). Next closes it, read.
 */
class WebviewActivity : BaseActivity() {
    @JvmField var webview: WebView? = null
    lateinit var tvtoolbar: TextView
    lateinit var nextbtn: AppCompatButton
    private val disposables = CompositeDisposable()

    override fun layoutId(): Int = R.layout.activity_webview

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val api = ProvideRetrofitGson.provideApiService(this)
        // Any value other than the three listed, or a missing extra, falls to the privacy policy.
        val page = when (intent.getStringExtra("page")) {
            "deposit-tutorial" -> api.calldeposittutorial()
            "onlinebanking-tutorials" -> api.callonlinebankingtutorial()
            "trouble-shootings" -> api.calltroubleshooting()
            else -> api.callprivacypolicy()
        }
        disposables.add(page.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            tvtoolbar.text = it.title
            // A null data field loads an empty page.
            webview?.loadDataWithBaseURL(null, it.data ?: "", "text/html", "utf-8", null)
        }, { Log.e("mylog", "web page error " + it.message) }))
    }

    /**
     * The clicked view is not checked, so every view bound to this handler closes the screen as
     * read.
     */
    fun btnEvent(view: View) {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onDestroy() {
        // Disposing cancels a request still in flight and drops its callbacks.
        disposables.dispose()
        super.onDestroy()
    }
}
