/*
 * Collects the new PIN and starts the confirm screen with it and the old PIN. onCreate colours the
 * bar by the stored role, styles both buttons, stops the system keyboard and keeps the old PIN
 * from the starting intent. btnEvent then builds the PIN in edpass one click at a time, by view
 * id, and on submit hands both PINs on.
 */
package com.pelridor.abcpay.ui.home

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatEditText
import android.support.v7.widget.Toolbar
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import com.pelridor.abcpay.R
import com.pelridor.abcpay.base.base_ui.BaseActivity
import com.pelridor.abcpay.utils.view.ViewHelper

import com.orhanobut.hawk.Hawk

/**
 * Change PIN, step 2: the new PIN on the same keypad as the old one (HomeOldPassword's layout),
 * handed with the old PIN to HomeConfirmPasswordActivity, which checks and sends both.
 */
class HomeNewPasswordActivity : BaseActivity() {
    lateinit var submitBtn: AppCompatButton
    lateinit var cancelBtn: AppCompatButton
    lateinit var toolbar: Toolbar
    lateinit var tvtoolbar: TextView
    lateinit var edpass: AppCompatEditText

    /**
     * Null when the starting intent carries no oldpassword extra; it is passed on unchanged either
     * way.
     */
    private var oldPassword: String? = null

    override fun layoutId(): Int = R.layout.activity_home_oldpassword

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(toolbar)
        val agent = Hawk.get("logininroloe123", "") == "agent"
        // The stored role "agent" gets the orange bar; any other value, or none, gets the blue
        // one.
        supportActionBar?.setBackgroundDrawable(ColorDrawable(Color.parseColor(if (agent) "#F9A602" else "#2FC3FF")))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = ""
        tvtoolbar.setTextColor(Color.parseColor("#ffffff"))
        tvtoolbar.text = getString(R.string.home_new_pin)
        tvtoolbar.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
        ViewHelper.setButtonColor(this, submitBtn, ContextCompat.getColor(this, R.color.colorPrimary))
        ViewHelper.setButtonColor(this, cancelBtn, ContextCompat.getColor(this, R.color.colorAccent))
        // The PIN is typed only through the keypad buttons, so the system keyboard stays hidden
        // when edpass gains focus.
        edpass.showSoftInputOnFocus = false
        oldPassword = intent.getStringExtra("oldpassword")
    }

    /** The keypad's digits add to the PIN (6 at most), delKey takes the last one off. */
    fun btnEvent(view: View) {
        val pin = edpass.text.toString()
        when (view.id) {
            R.id.cancelBtn -> onBackPressed()
            R.id.delKey -> if (pin.isNotEmpty()) edpass.setText(pin.dropLast(1))
            R.id.submitBtn -> {
                // Only emptiness is checked here, so a PIN shorter than six digits is still sent
                // on.
                if (pin.isEmpty()) {
                    edpass.error = "Please input your password"
                } else {
                    val intent = Intent(this, HomeConfirmPasswordActivity::class.java)
                    intent.putExtra("newpassword", pin)
                    intent.putExtra("oldpassword", oldPassword)
                    startActivity(intent)
                }
            }
            else -> if (pin.length < 6) edpass.setText(pin + (view as TextView).text)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow behaves like the cancel button.
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }
}
