/*
 * Shows the sign-up terms, fetched from the server, in a web view and keeps Next disabled until
 * the box is ticked. The reply arrives as an encrypted string that is decrypted, parsed with Gson
 * and loaded as HTML. Next opens whichever screen nextStep names and closes this one; subclasses
 * such as AgentTermConditionActivity only swap that target.
 */
package com.pelridor.abcpay.new_ui

import android.content.Intent
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.TextView
import android.widget.Toast
import com.google.gson.Gson
import com.pelridor.abcpay.Crypt
import com.pelridor.abcpay.R
import com.pelridor.abcpay.base.base_ui.BaseActivity
import com.pelridor.abcpay.model.local.TermsCondition
import com.pelridor.abcpay.network.ProvideRetrofitGson
import com.pelridor.abcpay.utils.Log
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The terms of the user sign-up: read them (from the server), tick the box, then Next opens the steps. */
open class TermConditionActivity : BaseActivity() {
    lateinit var nextBtn: AppCompatButton
    @JvmField var toolbar: Toolbar? = null
    lateinit var webView: WebView
    lateinit var termchck: CheckBox
    lateinit var viewparent: ConstraintLayout
    lateinit var tvtoolbar: TextView

    /** The screen Next opens; null where that sign-up's steps are not in the app yet. */
    open val nextStep: Class<*>? = RegisterStepActivity::class.java

    override fun layoutId(): Int = R.layout.activity_term_condition

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = ""
        tvtoolbar.text = getString(R.string.terms_title)
        // Disabled at start; only ticking the box in btnEvent turns it on.
        nextBtn.isEnabled = false
        loadTerms()
    }

    private fun loadTerms() {
        ProvideRetrofitGson.provideApiService(this).calltermscondition().enqueue(object : Callback<String> {
            override fun onResponse(call: Call<String>, response: Response<String>) {
                // A non-2xx reply leaves the web view blank, and onFailure below only logs.
                if (!response.isSuccessful) return
                // The body is encrypted text: it is decrypted with Crypt first, and only the plain
                // JSON is mapped to TermsCondition.
                val terms = Gson().fromJson(Crypt().decrypt(response.body().toString()), TermsCondition::class.java)
                // A null data field loads an empty page instead of failing.
                webView.loadDataWithBaseURL(null, terms.data ?: "", "text/html", "utf-8", null)
            }

            override fun onFailure(call: Call<String>, t: Throwable) {
                Log.e("mylog", "terms error " + t.message)
            }
        })
    }

    fun btnEvent(view: View) {
        when (view.id) {
            R.id.termchck -> nextBtn.isEnabled = termchck.isChecked
            R.id.nextBtn -> {
                // The tick is checked again here, so a tap on Next without it only shows a toast.
                if (termchck.isChecked) {
                    // With no next screen set, Next does nothing and the user stays on the terms.
                    val next = nextStep ?: return
                    startActivity(Intent(this, next))
                    // Closing the terms means Back from the steps does not return here.
                    finish()
                } else {
                    Toast.makeText(this, getString(R.string.accept_terms), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }
}
