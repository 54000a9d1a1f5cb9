/*
 * Hosts the three sign-up steps as pages of a pager with a dot indicator. The step fragments move
 * the flow forward by calling goToStep once their server call succeeds. Back or the toolbar's Up
 * arrow walks it back one page at a time until the first page, where it closes the screen.
 */
package com.pelridor.abcpay.new_ui

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.widget.TextView
import com.pelridor.abcpay.NonSwipableViewpager
import com.pelridor.abcpay.R
import com.pelridor.abcpay.base.base_ui.BaseActivity
import com.pelridor.abcpay.new_ui.register_step_frag.StepOneFragment
import com.pelridor.abcpay.new_ui.register_step_frag.StepThreeFragment
import com.pelridor.abcpay.new_ui.register_step_frag.StepTwoFragment
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator

/** The user sign-up steps: who (1), where (2), then the SMS code is sent (3); the dots show the step. */
class RegisterStepActivity : BaseActivity() {
    lateinit var dotsIndicator: SpringDotsIndicator
    @JvmField var viewPager: NonSwipableViewpager? = null
    lateinit var toolbar: Toolbar
    lateinit var tvtoolbar: TextView

    /**
     * Each step is created once and kept here; getItem below hands out these same instances by
     * position, 0 to 2.
     */
    private val steps: List<Fragment> = listOf(StepOneFragment(), StepTwoFragment(), StepThreeFragment())

    override fun layoutId(): Int = R.layout.activity_register_step

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = ""
        tvtoolbar.text = getString(R.string.create_account)
        // Keeping all three pages alive stops the pager from destroying a step's view, so entries
        // typed in step one survive while the user is on step three.
        viewPager!!.offscreenPageLimit = steps.size
        viewPager!!.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment = steps[position]
            override fun getCount(): Int = steps.size
        }
        dotsIndicator.setViewPager(viewPager!!)
    }

    /** Shows step [index] (0-based). */
    fun goToStep(index: Int) {
        viewPager!!.currentItem = index
    }

    /** Up and back go one step back, and leave from the first step. */
    override fun onBackPressed() {
        val current = viewPager!!.currentItem
        // From page 1 or 2 it moves one page left; on page 0 the activity closes as usual.
        if (current in 1 until steps.size) goToStep(current - 1) else super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Up goes through the same back logic, so it also steps back rather than closing the
            // screen at once.
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
