/*
 * Shows three stored settings and writes each change straight back to Hawk. The two switches store
 * their state as the strings "true" or "false". The logout row opens DialogHelper's time dialog,
 * stores the text it returns and then redraws the row from Hawk. The action bar takes one color
 * for the agent role and another for every other role, read from Hawk's "logininroloe123".
 */
package com.pelridor.abcpay.ui.setting

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.SwitchCompat
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.widget.RelativeLayout
import android.widget.TextView
import com.orhanobut.hawk.Hawk
import com.pelridor.abcpay.App.AppConstants
import com.pelridor.abcpay.R
import com.pelridor.abcpay.base.base_ui.BaseActivity
import com.pelridor.abcpay.utils.dialoghelper.DialogHelper

/**
 * The app's settings, kept in Hawk where the rest of the app reads them: the notification sound
 * ("soundcheck", read by the push messages), sign-in by fingerprint ("fingercheck", read by login;
 * both on until switched off) and the idle time before signing out (logoutTimeKey, in minutes, read
 * by LogOutTimerUtil; 5 until one is chosen).
 */
class SettingActivity : BaseActivity() {
    /**
     * Nullable, unlike the other views, so the title is set only when this view is bound.
     */
    @JvmField
    var tvtoolbar: TextView? = null
    lateinit var toolbar: Toolbar
    lateinit var switchsoundtoggel: SwitchCompat
    lateinit var switchfingertoggle: SwitchCompat
    lateinit var logout_time: RelativeLayout
    lateinit var tvalue: AppCompatTextView

    override fun layoutId(): Int = R.layout.activity_setting

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(toolbar)
        val agent = Hawk.get("logininroloe123", "") == "agent"
        // Hawk's default empty string counts as not an agent, so an unknown role gets the
        // non-agent color.
        supportActionBar?.setBackgroundDrawable(ColorDrawable(Color.parseColor(if (agent) "#F9A602" else "#2FC3FF")))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = ""
        tvtoolbar?.text = getString(R.string.setting_title)

        // The state is read before the listener is attached, so restoring it writes nothing back.
        // A missing key reads as on, and any stored text other than "true" reads as off.
        switchsoundtoggel.isChecked = Hawk.get("soundcheck", "true") == "true"
        switchsoundtoggel.setOnCheckedChangeListener { _, on -> Hawk.put("soundcheck", on.toString()) }
        switchfingertoggle.isChecked = Hawk.get("fingercheck", "true") == "true"
        switchfingertoggle.setOnCheckedChangeListener { _, on -> Hawk.put("fingercheck", on.toString()) }

        // Fills the row once at start; okBtnPressed calls it again after the new choice is stored.
        showLogoutTime()
        logout_time.setOnClickListener {
            DialogHelper.showLogoutTimeDialog(this, object : DialogHelper.DialogCallback {
                override fun okBtnPressed(data: String) {
                    // The dialog's text is stored as given. Cancel leaves the stored time
                    // untouched.
                    Hawk.put(AppConstants.logoutTimeKey, data)
                    showLogoutTime()
                }

                override fun cancelBtnPressed() {}
            })
        }
    }

    private fun showLogoutTime() {
        // Until a time is chosen the row shows 5 through the setting_minutes format.
        tvalue.text = getString(R.string.setting_minutes, Hawk.get(AppConstants.logoutTimeKey, "5"))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow behaves like the back key.
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }
}
