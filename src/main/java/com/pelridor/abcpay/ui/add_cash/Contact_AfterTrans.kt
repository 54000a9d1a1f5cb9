package com.pelridor.abcpay.ui.add_cash

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.widget.RelativeLayout
import android.widget.TextView
import com.pelridor.abcpay.R
import com.pelridor.abcpay.base.base_ui.BaseActivity

/**
 * The contacts screen that follows a transaction: only its views (the list, its parent, the
 * toolbar). Nothing in the app opens it and nothing says what its list holds.
 */
class Contact_AfterTrans : BaseActivity() {
    lateinit var rvcontact: RecyclerView
    lateinit var viewparent: RelativeLayout
    lateinit var toolbar: Toolbar
    lateinit var tvtoolbar: TextView

    override fun layoutId(): Int = R.layout.activity_contact_after_trans

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(toolbar)
        supportActionBar?.title = ""
        rvcontact.layoutManager = LinearLayoutManager(this)
    }
}
