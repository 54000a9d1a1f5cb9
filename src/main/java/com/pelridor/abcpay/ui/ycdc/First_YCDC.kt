/*
 * Collects a YCDC lookup value, either a tax payer id or a bill id chosen by a radio group, and
 * passes it on to YCDCActivity. onCreate calls initComponet, which styles the toolbar, reads the
 * incoming "id" extra and attaches a LogoutPresenter. It then shows only the input card that
 * matches the checked radio button and keeps it in step through a change listener. The Next button
 * checks that the chosen field is not empty and then starts YCDCActivity with the extras "id",
 * "type" and "data". The logout callbacks do nothing.
 */
package com.pelridor.abcpay.ui.ycdc

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v7.widget.AppCompatEditText
import android.support.v7.widget.CardView
import android.support.v7.widget.Toolbar
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.pelridor.abcpay.App.AppConstants
import com.pelridor.abcpay.R
import com.pelridor.abcpay.base.base_ui.BaseActivity
import com.pelridor.abcpay.model.local.LogoutModel
import com.pelridor.abcpay.ui.logout.LogoutMVpView
import com.pelridor.abcpay.ui.logout.LogoutPresenter
import com.pelridor.abcpay.utils.LogOutTimerUtil

class First_YCDC : BaseActivity(), LogoutMVpView, LogOutTimerUtil.LogOutListener {

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar
    @BindView(R.id.tvtoolbar)
    lateinit var tvtoolbar: TextView
    @BindView(R.id.card_billid)
    lateinit var cardbillid: CardView
    @BindView(R.id.card_taxpayerid)
    lateinit var cardtaxpayerid: CardView
    @BindView(R.id.et_billid)
    lateinit var etbillid: AppCompatEditText
    @BindView(R.id.et_taxpayerid)
    lateinit var ettaxpayerid: AppCompatEditText
    @BindView(R.id.rd_billid)
    lateinit var rdbillid: RadioButton
    @BindView(R.id.rd_payerid)
    lateinit var rdpayerid: RadioButton
    @BindView(R.id.radiogroup)
    lateinit var radiogroup: RadioGroup

    private var id: String = ""
    private lateinit var presenter: LogoutPresenter
    private var usertype: String? = null
    private var typeid: String = ""
    /**
     * Layout used for this screen, given to BaseActivity through this override.
     */
    override fun layoutId(): Int {
        return R.layout.activity_first__y_c_d_c
    }

    private fun initComponet() {

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = ""
        supportActionBar?.setHomeButtonEnabled(true)
        tvtoolbar.setTextColor(Color.parseColor("#ffffff"))
        tvtoolbar.setText("YCDC")
        tvtoolbar.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18F)
        // Agents get the orange bar; any other value, including null, gets the blue one.
        if (usertype == "agent") {
            supportActionBar?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#F9A602")))
        } else {
            supportActionBar?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#2FC3FF")))
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The string template turns a missing extra into the text "null", so id is never Kotlin
        // null.
        id = "${intent.getStringExtra("id")}"
        intPresenter()

        // The starting visibility follows whichever button the layout leaves checked; if neither
        // is checked, both cards keep their layout visibility.
        if (rdpayerid.isChecked) {
            cardbillid.visibility = View.GONE
            cardtaxpayerid.visibility = View.VISIBLE
        } else if (rdbillid.isChecked) {
            cardtaxpayerid.visibility = View.GONE
            cardbillid.visibility = View.VISIBLE
        }

        // Only one card is visible at a time, so the field read by btnEvent is always the one the
        // user can see.
        radiogroup.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rd_billid -> {
                    cardtaxpayerid.visibility = View.GONE
                    cardbillid.visibility = View.VISIBLE
                }

                R.id.rd_payerid -> {
                    cardbillid.visibility = View.GONE
                    cardtaxpayerid.visibility = View.VISIBLE
                }
            }
        }

    }

    /**
     * Creates the logout presenter and attaches this activity as its view; it runs once, from
     * initComponet.
     */
    fun intPresenter() {
        presenter = LogoutPresenter(this)
        presenter.attachView(this)
    }

    @OnClick(R.id.btnNext_YCDC)
    fun btnEvent(view: View) {
        when (view.id) {
            R.id.btnNext_YCDC -> {
                // The intent is built up front but started only when the chosen field has text.
                val intent = Intent(this, YCDCActivity::class.java)
                if (rdpayerid.isChecked) {

                    // typeid is set before validation, so it already holds firstOption even when
                    // the empty field stops navigation.
                    typeid = AppConstants.firstOption
                    // Converting the text to a String and testing isEmpty rejects only a
                    // blank-free empty field, so input made only of spaces still passes.
                    if ("${ettaxpayerid.text}".isEmpty()) {
                        ettaxpayerid.requestFocus()
                        ettaxpayerid.error = "Tax Payer id is required"
                    } else {
                        intent.putExtra("id", id)
                        intent.putExtra("type", typeid)
                        // "data" carries the typed value, and "type" tells YCDCActivity whether it
                        // is a tax payer id (firstOption) or a bill id (secondOption).
                        intent.putExtra("data", "${ettaxpayerid.text}")
                        startActivity(intent)
                    }

                } else if (rdbillid.isChecked) {

                    typeid = AppConstants.secondOption
                    if ("${etbillid.text}".isEmpty()) {
                        etbillid.requestFocus()
                        etbillid.error = "Bill ID is requird"
                    } else {
                        intent.putExtra("id", id)
                        intent.putExtra("type", typeid)
                        intent.putExtra("data", "${etbillid.text}")
                        startActivity(intent)
                    }

                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initComponet reads the bound views, so it has to run after super.onCreate.
        initComponet()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow behaves like the back button; the result still comes from the
            // superclass.
            android.R.id.home -> {
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The logout listener callback is left empty, so timer-driven logout has no effect on this
     * screen.
     */
    override fun doLogout() {

    }

    override fun onLogoutSuccess(logoutmodel: LogoutModel) {
    }
}
