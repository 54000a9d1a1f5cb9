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

    override fun layoutId(): Int = R.layout.activity_splash

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        txtversion.text = getString(R.string.version_text, packageManager.getPackageInfo(packageName, 0).versionName)
        Handler().postDelayed({
            val next = if (Hawk.get("asdf1234", "") == "true") LoginActivity::class.java else AuthActivity::class.java
            startActivity(Intent(this, next))
            finish()
        }, 1500)
    }
}
