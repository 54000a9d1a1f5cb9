/*
 * Shows the app's version name, then after 1.5 seconds opens the next screen. The choice depends
 * on whether Hawk's "asdf1234" holds "true". The delayed jump is posted in onResume and removed in
 * onPause, so leaving the splash cancels it and coming back starts the full wait again.
 */
package com.pelridor.abcpay.ui.splash

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.widget.TextView
import com.pelridor.abcpay.R
import com.pelridor.abcpay.base.base_ui.BaseActivity
import com.pelridor.abcpay.new_ui.AuthActivity
import com.pelridor.abcpay.ui.login.LoginActivity
import com.orhanobut.hawk.Hawk

/** Shows the app's version, then opens login for a user who has signed in before, else the auth screen. */
class SplashActivity : BaseActivity() {
    lateinit var txtversion: TextView
    private val handler = Handler()
    private val openNext = Runnable {
        val next = if (Hawk.get("asdf1234", "") == "true") LoginActivity::class.java else AuthActivity::class.java
        startActivity(Intent(this, next))
        // Finishing removes the splash, so going back from the next screen does not return here.
        finish()
    }

    override fun layoutId(): Int = R.layout.activity_splash

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        txtversion.text = getString(R.string.version_text, packageManager.getPackageInfo(packageName, 0).versionName)
    }

    override fun onResume() {
        super.onResume()
        handler.postDelayed(openNext, 1500)
    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacks(openNext)
    }
}
