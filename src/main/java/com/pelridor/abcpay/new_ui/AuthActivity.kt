/*
 * Acts as the signed-out entry screen: btnEvent routes each tapped view by id to sign-in, sign-up,
 * FAQ or the agent finder, or switches the language. On creation it attaches an AuthPresenter and
 * asks it to check the installed version. The presenter replies through showCheckVersionSuccess,
 * which may raise the update dialog. The presenter is attached in onCreate and detached in
 * onDestroy.
 */
package com.pelridor.abcpay.new_ui

import android.content.Intent
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.CardView
import android.view.View
import com.pelridor.abcpay.R
import com.pelridor.abcpay.base.base_ui.BaseActivity
import com.pelridor.abcpay.locale.LocaleHelper
import com.pelridor.abcpay.model.local.VersionUpdateModel
import com.pelridor.abcpay.new_ui.agent.AgentFindActivity
import com.pelridor.abcpay.ui.faq.FAQActivity
import com.pelridor.abcpay.ui.login.LoginActivity
import com.pelridor.abcpay.ui.register.RegisterOneActiviy
import com.pelridor.abcpay.ui.version_update.VersionUpdateDialogFragment

/** The signed-out hub: sign in, sign up, agent sign-in, become an agent, FAQ, find an agent and the language flags. */
class AuthActivity : BaseActivity(), AuthMvpView {
    @JvmField var loginBtn: AppCompatButton? = null
    @JvmField var registerBtn: AppCompatTextView? = null
    lateinit var ukFlag: AppCompatImageView
    lateinit var myanFlag: AppCompatImageView
    lateinit var faqlay: ConstraintLayout
    lateinit var customcard: CardView
    lateinit var newcard: CardView
    lateinit var faqcard: CardView
    lateinit var agnetcard: CardView
    private lateinit var presenter: AuthPresenter

    override fun layoutId(): Int = R.layout.activity_auth

    override fun initPresenter() {
        presenter = AuthPresenter(this)
        presenter.attachView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before checkVersion below, which needs the presenter set and attached.
        initPresenter()
        // Sends the version name of this app's installed package so the server can tell whether an
        // update is due.
        presenter.checkVersion(packageManager.getPackageInfo(packageName, 0).versionName)
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    fun btnEvent(v: View) {
        when (v.id) {
            R.id.ukFlag -> changeLanguage("en")
            R.id.myanFlag -> changeLanguage("my")
            // The user and agent sign-in buttons share LoginActivity, just as both sign-up entries
            // share RegisterOneActiviy below.
            R.id.loginBtn, R.id.btn_AgentLogin -> startActivity(Intent(this, LoginActivity::class.java))
            R.id.ll_location -> startActivity(Intent(this, AgentFindActivity::class.java))
            R.id.faqlay -> startActivity(Intent(this, FAQActivity::class.java))
            R.id.registerBtn, R.id.cst_become_agent -> startActivity(Intent(this, RegisterOneActiviy::class.java))
        }
    }

    private fun changeLanguage(language: String) {
        LocaleHelper.setLocale(this, language)
        // Rebuilds the activity so its layout is inflated again in the new locale; without it the
        // open screen keeps the old language.
        recreate()
    }

    /** A newer version on the server: the update dialog, forced or optional as the server says. */
    override fun showCheckVersionSuccess(versionUpdateModel: VersionUpdateModel) {
        // Both 0 and 1 pass on to the dialog, which gets the whole model so it can tell forced
        // from optional.
        if (versionUpdateModel.forceDownload == null) return
        val dialog = VersionUpdateDialogFragment()
        dialog.setData(versionUpdateModel)
        dialog.show(supportFragmentManager, "version_update")
    }
}
