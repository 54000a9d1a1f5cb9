package com.pelridor.abcpay.ui.home

import android.content.Intent
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.design.widget.BottomNavigationView
import android.support.design.widget.NavigationView
import android.support.v4.widget.DrawerLayout
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.CardView
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.orhanobut.hawk.Hawk
import com.pelridor.abcpay.R
import com.pelridor.abcpay.base.base_ui.BaseActivity
import com.pelridor.abcpay.model.local.LogoutModel
import com.pelridor.abcpay.new_ui.AuthActivity
import com.pelridor.abcpay.ui.logout.LogoutMVpView
import com.pelridor.abcpay.ui.home.fragment.HomeFragment
import com.pelridor.abcpay.ui.logout.LogoutPresenter
import com.pelridor.abcpay.utils.LogOutTimerUtil
import com.pelridor.abcpay.ui.webview.LinkWebviewActivity

/**
 * The home screen the user lands on after login: the dashboard (HomeFragment in viewframe: who is
 * signed in, the balance and the services); the drawer lists and quick icons come with their own jobs. Like the other signed-in screens, it signs the user out after the idle time.
 */
class HomeActivity : BaseActivity(), LogOutTimerUtil.LogOutListener, LogoutMVpView, HomeFragment.RefreshClickListenter {
    lateinit var drawerLayout: DrawerLayout
    @JvmField
    var navigationView: NavigationView? = null
    lateinit var bottomNav: BottomNavigationView
    lateinit var toolbar: Toolbar
    lateinit var notificationIv: AppCompatImageView
    lateinit var serchframe: CardView
    lateinit var edsearch: AppCompatTextView
    lateinit var txtnoticount: TextView
    lateinit var rvsetting: RecyclerView
    lateinit var rvinfo: RecyclerView
    lateinit var rvfinal: RecyclerView
    lateinit var eye: AppCompatImageView
    lateinit var eyeoff: AppCompatImageView
    lateinit var transgo: AppCompatImageView
    lateinit var goscan: AppCompatImageView
    lateinit var useramount: AppCompatTextView
    lateinit var pt: AppCompatTextView
    lateinit var cashbacck: AppCompatTextView
    lateinit var dotcashback: AppCompatTextView
    lateinit var balance: AppCompatTextView
    lateinit var bamount: AppCompatTextView
    lateinit var camount: AppCompatTextView
    lateinit var countlabel: AppCompatTextView
    lateinit var txtcount: AppCompatTextView
    lateinit var dotcount: AppCompatTextView
    lateinit var viewchild: ConstraintLayout
    lateinit var viewfirst: ConstraintLayout
    lateinit var ivpromo: AppCompatImageView
    lateinit var ivtransfer: AppCompatImageView
    lateinit var ivcashin: AppCompatImageView
    lateinit var viewframe: FrameLayout
    lateinit var viewlayout: RelativeLayout

    private val logOutTimerUtil = LogOutTimerUtil()
    private lateinit var logoutpresenter: LogoutPresenter

    /** The action list the dashboard last asked for (callactionlist); the lists that show it come with their own jobs. */
    var actionMode: Int = 0
        private set

    override fun layoutId(): Int = R.layout.activity_home

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logoutpresenter = LogoutPresenter(this)
        logoutpresenter.attachView(this)
        setSupportActionBar(toolbar)
        supportActionBar?.title = getString(R.string.app_name)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.viewframe, HomeFragment(), "home").commit()
        }
        // a link the app was opened with (LoginActivity hands it on): shown in the link viewer
        if (savedInstanceState == null) intent.getStringExtra("link")?.let {
            startActivity(Intent(this, LinkWebviewActivity::class.java).putExtra("link", it))
        }
    }

    /** Pull-to-refresh on the dashboard: its view is rebuilt, which loads balance, services and ads again. */
    override fun onpullRefresh() {
        val home = supportFragmentManager.findFragmentByTag("home") ?: return
        supportFragmentManager.beginTransaction().detach(home).commitNow()
        supportFragmentManager.beginTransaction().attach(home).commitNow()
    }

    /** The dashboard reports which action list goes with the screen it leaves for (1, 6: AppConstants.modeOne, sixValue). */
    fun callactionlist(mode: Int) {
        actionMode = mode
    }

    /** The drawer's back arrow closes the drawer. */
    fun btnEvent(view: View) {
        drawerLayout.closeDrawers()
    }

    override fun onStart() {
        super.onStart()
        logOutTimerUtil.startLogoutTimer(this, this)
    }

    override fun onStop() {
        super.onStop()
        logOutTimerUtil.stopLogoutTimer()
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        logOutTimerUtil.startLogoutTimer(this, this)
    }

    override fun doLogout() {
        logoutpresenter.requestLogout()
    }

    /** The server has ended the session: the signed-in keys go, and the auth screen opens in a new task. */
    override fun scuccesslogout(logoutmodel: LogoutModel) {
        Hawk.put("asdf1234", "false")
        Hawk.delete("logininroloe123")
        Hawk.delete("login")
        val intent = Intent(this, AuthActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    override fun onDestroy() {
        logoutpresenter.detachView()
        super.onDestroy()
    }
}
