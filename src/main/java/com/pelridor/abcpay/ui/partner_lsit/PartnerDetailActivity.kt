/*
 * Shows one partner's details, read from the launching Intent's string extras. onCreate sets up
 * the toolbar with an up arrow and an empty title, and puts the name in the custom title view. It
 * fills the text fields and loads the image extra with Glide. The up arrow is routed to
 * onBackPressed.
 */
package com.pelridor.abcpay.ui.partner_lsit

import android.os.Bundle
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.CardView
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.widget.TextView
import com.bumptech.glide.Glide
import com.pelridor.abcpay.R
import com.pelridor.abcpay.base.base_ui.BaseActivity
import com.pelridor.abcpay.utils.PrefHelper

/** One partner, from the extras PartnerActivity puts: name, address, number, website, detail (detailmm in Myanmar) and image. */
class PartnerDetailActivity : BaseActivity() {
    /**
     * None of these views is assigned in this file. They must be set by the time super.onCreate
     * returns, because onCreate reads them right after; an unset lateinit throws when read.
     */
    lateinit var toolbar: Toolbar
    lateinit var tvtoolbar: TextView
    lateinit var ivimg: AppCompatImageView
    lateinit var pname: AppCompatTextView
    lateinit var paddress: AppCompatTextView
    lateinit var pnumber: AppCompatTextView
    lateinit var pwebsite: AppCompatTextView
    lateinit var pdetail: AppCompatTextView
    lateinit var cardimg: CardView

    override fun layoutId(): Int = R.layout.activity_partner_detail

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = ""
        // The name extra fills both the toolbar text and the name field. getStringExtra returns
        // null for a missing extra, which leaves the TextView empty.
        tvtoolbar.text = intent.getStringExtra("name")
        pname.text = intent.getStringExtra("name")
        paddress.text = intent.getStringExtra("address")
        pnumber.text = intent.getStringExtra("number")
        pwebsite.text = intent.getStringExtra("website")
        // With Myanmar as the language the detailmm extra is shown, otherwise detail; the other
        // extra is never read.
        pdetail.text = intent.getStringExtra(if (PrefHelper.getInstance().isMmLanguage()) "detailmm" else "detail")
        Glide.with(this).load(intent.getStringExtra("image")).into(ivimg)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow acts as back, but the call still falls through to super, so the returned
        // value is super's.
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }
}
