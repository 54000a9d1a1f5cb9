package com.pelridor.abcpay.ui.maharmobile

import android.os.Bundle
import android.support.v7.widget.AppCompatEditText
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import com.pelridor.abcpay.R
import com.pelridor.abcpay.base.base_ui.BaseActivity

/** Mahar packages and films: the screen only; its jobs come with their own issue. */
class MaharMobilePackage : BaseActivity() {
    lateinit var toolbar: Toolbar
    lateinit var tvtoolbar: TextView
    lateinit var tvwalletamt: TextView
    lateinit var pPackageProgressBar: ProgressBar
    lateinit var pPackageErrorTv: TextView
    lateinit var pPackageErrorLayout: ViewGroup
    lateinit var pPackageRv: RecyclerView
    lateinit var pflimProgressBar: ProgressBar
    lateinit var pflimErrorTv: TextView
    lateinit var pflimErrorLayout: ViewGroup
    lateinit var pflimRv: RecyclerView
    lateinit var etacc: AppCompatEditText

    override fun layoutId(): Int = R.layout.activity_mahar_mobile_package

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbar.title = ""
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    /** The check-account, packages and history buttons; they come with the screen's jobs. */
    fun btnEvent(view: View) {
    }
}
