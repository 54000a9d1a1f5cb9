package com.pelridor.abcpay.ui.home

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.design.widget.BottomNavigationView
import android.support.design.widget.NavigationView
import android.support.v4.widget.DrawerLayout
import android.support.v7.app.ActionBarDrawerToggle
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.CardView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.gson.Gson
import com.orhanobut.hawk.Hawk
import com.pelridor.abcpay.App.AppConstants
import com.pelridor.abcpay.Crypt
import com.pelridor.abcpay.R
import com.pelridor.abcpay.base.base_ui.BaseActivity
import com.pelridor.abcpay.model.local.LogoutModel
import com.pelridor.abcpay.model.local.SearchServiceModel
import com.pelridor.abcpay.network.ProvideRetrofitGson
import com.pelridor.abcpay.new_ui.AuthActivity
import com.pelridor.abcpay.new_ui.agent.AgentFindActivity
import com.pelridor.abcpay.ui.add_cash.AddCashServiceActivity
import com.pelridor.abcpay.ui.faq.FAQActivity
import com.pelridor.abcpay.ui.fragment.search_service.SearchServiceDialogFragment
import com.pelridor.abcpay.ui.logout.LogoutMVpView
import com.pelridor.abcpay.ui.home.fragment.HomeFragment
import com.pelridor.abcpay.ui.logout.LogoutPresenter
import com.pelridor.abcpay.ui.news.NewsActivity
import com.pelridor.abcpay.ui.noti.NotiFragment
import com.pelridor.abcpay.ui.noti.Noti_Frag_view
import com.pelridor.abcpay.ui.noti.SystemNoti_Fragment_view
import com.pelridor.abcpay.ui.setting.SettingActivity
import com.pelridor.abcpay.ui.transaction.TransactionActivity
import com.pelridor.abcpay.ui.fragment.helpsupport.HelpSupportActivity
import com.pelridor.abcpay.ui.fragment.helpsupport.ShareAbcPayAppActivity
import com.pelridor.abcpay.ui.fees_list.FeesListActivity
import com.pelridor.abcpay.ui.partner_lsit.PartnerActivity
import com.pelridor.abcpay.ui.webview.WebviewActivity
import com.pelridor.abcpay.ui.cash_back.CashBackActivity
import com.pelridor.abcpay.ui.abctransfer.TransferActivity
import com.pelridor.abcpay.ui.promotion.Promotion_Activity
import com.pelridor.abcpay.ui.qrcode.QrcodeMainActivity
import com.pelridor.abcpay.ui.transfer.PaywithPhone
import com.pelridor.abcpay.utils.LogOutTimerUtil
import com.pelridor.abcpay.ui.webview.LinkWebviewActivity
import lib.network.connectivity.check.NetworkChecker
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.NumberFormat
import java.util.Locale

/**
 * The home screen the user lands on after login. Below the toolbar (drawer toggle, notification bell
 * with the unread count) the header holds an agent's cashback figure, the service search and the
 * quick icons; the dashboard (HomeFragment in viewframe) shows who is signed in, the balance and the
 * services. The drawer's lists open the screens nothing else starts, and logout. Like the other
 * signed-in screens, it signs the user out after the idle time.
 */
class HomeActivity : BaseActivity(), LogOutTimerUtil.LogOutListener, LogoutMVpView, HomeFragment.RefreshClickListenter,
    SearchServiceDialogFragment.chooseCallback, Noti_Frag_view.OnBrandNotiClickListener, SystemNoti_Fragment_view.OnBrandNotiClickListener {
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
    private val myApiService by lazy { ProvideRetrofitGson.provideApiService(this) }
    private val agent: Boolean get() = Hawk.get("logininroloe123", "") == "agent"
    /** What viewframe shows, as the notification pages tell: the dashboard (AppConstants.fragmentKey) or the notifications. */
    private var currentFragment = AppConstants.fragmentKey

    /** One entry of a drawer list: its title and what it opens. */
    private class Entry(val title: Int, val open: () -> Unit)

    override fun layoutId(): Int = R.layout.activity_home

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logoutpresenter = LogoutPresenter(this)
        logoutpresenter.attachView(this)
        setSupportActionBar(toolbar)
        supportActionBar?.title = getString(R.string.app_name)
        val toggle = ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.home_open_menu, R.string.home_close_menu)
        drawerLayout.addDrawerListener(toggle)
        toggle.syncState()
        setUpDrawer()
        setUpHeader()
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.viewframe, HomeFragment(), "home").commit()
        }
        // a link the app was opened with (LoginActivity hands it on): shown in the link viewer
        if (savedInstanceState == null) intent.getStringExtra("link")?.let {
            startActivity(Intent(this, LinkWebviewActivity::class.java).putExtra("link", it))
        }
    }

    /** The drawer: settings, the app's information (the screens nothing else opens) and logout. */
    private fun setUpDrawer() {
        fill(rvsetting, listOf(
            Entry(R.string.home_settings) { open(Intent(this, SettingActivity::class.java)) },
            Entry(R.string.home_change_pin) { open(Intent(this, HomeOldPassword::class.java)) }))
        val info = arrayListOf(
            Entry(R.string.home_transactions) { open(Intent(this, TransactionActivity::class.java)) },
            Entry(R.string.home_help) { open(Intent(this, HelpSupportActivity::class.java)) },
            Entry(R.string.home_share_app) { open(Intent(this, ShareAbcPayAppActivity::class.java)) },
            Entry(R.string.home_fees) { open(Intent(this, FeesListActivity::class.java)) },
            Entry(R.string.home_faq) { open(Intent(this, FAQActivity::class.java)) },
            Entry(R.string.home_news) { open(Intent(this, NewsActivity::class.java)) },
            Entry(R.string.home_partners) { open(Intent(this, PartnerActivity::class.java)) },
            Entry(R.string.home_find_agent) { open(Intent(this, AgentFindActivity::class.java).putExtra("screentype", "home")) },
            Entry(R.string.home_privacy) { open(Intent(this, WebviewActivity::class.java).putExtra("page", "privacy-policy")) },
            Entry(R.string.home_deposit_tutorial) { open(Intent(this, WebviewActivity::class.java).putExtra("page", "deposit-tutorial")) },
            Entry(R.string.home_online_banking_tutorial) { open(Intent(this, WebviewActivity::class.java).putExtra("page", "onlinebanking-tutorials")) },
            Entry(R.string.home_trouble_shooting) { open(Intent(this, WebviewActivity::class.java).putExtra("page", "trouble-shootings")) })
        if (agent) info.add(1, Entry(R.string.home_cashback) { open(Intent(this, CashBackActivity::class.java)) })
        fill(rvinfo, info)
        fill(rvfinal, listOf(Entry(R.string.home_logout) { logoutpresenter.requestLogout() }))
    }

    private fun fill(list: RecyclerView, entries: List<Entry>) {
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = entries.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                object : RecyclerView.ViewHolder(layoutInflater.inflate(R.layout.drawer_row, parent, false)) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                (holder.itemView as TextView).setText(entries[position].title)
                holder.itemView.setOnClickListener {
                    drawerLayout.closeDrawers()
                    entries[position].open()
                }
            }
        }
    }

    private fun open(intent: Intent) = startActivity(intent)

    /**
     * The header and the bottom navigation. The dashboard shows the balance, so the header's balance
     * rows stay hidden; an agent also sees the cashback figure, which opens the cashback statement; the
     * bell opens the notifications.
     */
    private fun setUpHeader() {
        val figure = if (agent) View.VISIBLE else View.GONE
        cashbacck.visibility = figure
        dotcashback.visibility = figure
        camount.visibility = figure
        if (agent) viewchild.setBackgroundColor(Color.parseColor("#F9A602"))
        serchframe.setOnClickListener {
            val search = SearchServiceDialogFragment()
            search.setCallback(this)
            search.show(supportFragmentManager, "search")
        }
        ivcashin.setOnClickListener { open(Intent(this, AddCashServiceActivity::class.java)) }
        ivtransfer.setOnClickListener { open(Intent(this, TransferActivity::class.java)) }
        ivpromo.setOnClickListener { open(Intent(this, Promotion_Activity::class.java)) }
        goscan.setOnClickListener { open(Intent(this, QrcodeMainActivity::class.java)) }
        transgo.setOnClickListener { open(Intent(this, UserQrActivity::class.java)) }
        cashbacck.setOnClickListener { open(Intent(this, CashBackActivity::class.java)) }
        notificationIv.setOnClickListener { if (currentFragment == AppConstants.fragmentKey) openNotifications() }
        bottomNav.setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.nav_transactions -> open(Intent(this, TransactionActivity::class.java))
                R.id.nav_scan -> open(Intent(this, QrcodeMainActivity::class.java))
                R.id.nav_pay -> open(Intent(this, PaywithPhone::class.java))
                R.id.nav_qr -> open(Intent(this, UserQrActivity::class.java))
            }
            item.itemId == R.id.nav_home
        }
    }

    override fun onResume() {
        super.onResume()
        loadUnreadCount()
        loadCashback()
    }

    /** The bell's figure: the signed-in user's unread notifications, hidden when there are none. */
    private fun loadUnreadCount() {
        if (!NetworkChecker.isOnline()) return
        myApiService.getunreadnoticount("Bearer " + Hawk.get("qwerpo12", "")).enqueue(object : Callback<String> {
            override fun onResponse(call: Call<String>, response: Response<String>) {
                if (!response.isSuccessful) return
                val count = JSONObject(Crypt().decrypt(response.body().toString())).optInt("count")
                txtnoticount.text = count.toString()
                txtnoticount.visibility = if (count > 0) View.VISIBLE else View.GONE
            }

            override fun onFailure(call: Call<String>, t: Throwable) {}
        })
    }

    /** An agent's cashback figure: the total of the agent's cashback statement (agent-cashback). */
    private fun loadCashback() {
        if (!agent || !NetworkChecker.isOnline()) return
        myApiService.getcashback().enqueue(object : Callback<String> {
            override fun onResponse(call: Call<String>, response: Response<String>) {
                if (!response.isSuccessful) return
                val days = JSONObject(Crypt().decrypt(response.body().toString())).optJSONArray("data")
                var total = 0L
                for (i in 0 until (days?.length() ?: 0)) total += days!!.getJSONObject(i).optLong("totalCashback")
                camount.text = NumberFormat.getNumberInstance(Locale.US).format(total) + " MMK"
            }

            override fun onFailure(call: Call<String>, t: Throwable) {}
        })
    }

    /**
     * The bell: the notification list in the dashboard's place; back brings the dashboard again (it waits
     * on the back stack: its end would end home).
     */
    private fun openNotifications() {
        supportFragmentManager.beginTransaction().replace(R.id.viewframe, NotiFragment(), "noti").addToBackStack(null).commit()
    }

    /** A notification page shows (Noti_Frag_view; SystemNoti_Fragment_view calls it opened): the header makes room. */
    fun onNotiViewCreated() {
        viewfirst.visibility = View.GONE
        viewchild.visibility = View.GONE
        currentFragment = "noti"
    }

    fun onNotiViewOpened() = onNotiViewCreated()

    /** A notification page goes (the list closes, or a page loads again): the header is back. */
    fun onNotiViewDestroyed() {
        viewfirst.visibility = View.VISIBLE
        viewchild.visibility = View.VISIBLE
    }

    fun onNotiViewClosed() = onNotiViewDestroyed()

    /** A notification was opened or read: the bell's count again. */
    override fun onNotiUpdate() = loadUnreadCount()

    /** ... and each tab's count in the list. */
    override fun eachItemNotiUpdate() {
        (supportFragmentManager.findFragmentByTag("noti") as? NotiFragment)?.loadCounts()
    }

    /** The list closed: the header's other figure again (the dashboard loads its own as it shows again). */
    fun refreshHomeView() = callactionlist(AppConstants.sixValue)

    /** AppConstants.modeOne: the dashboard shows again. */
    fun setMode(mode: Int) {
        if (mode == AppConstants.modeOne) currentFragment = AppConstants.fragmentKey
    }

    fun setCurrentFragment(key: String) {
        currentFragment = key
    }

    /** Pull-to-refresh on the dashboard: its view is rebuilt, which loads balance, services and ads again. */
    override fun onpullRefresh() {
        val home = supportFragmentManager.findFragmentByTag("home") ?: return
        supportFragmentManager.beginTransaction().detach(home).commitNow()
        supportFragmentManager.beginTransaction().attach(home).commitNow()
    }

    /**
     * The dashboard, whose view goes (a pull-to-refresh rebuilds it), has the header's figures loaded
     * again with it: 1 (AppConstants.modeOne) the bell's unread count, 6 (sixValue) an agent's cashback.
     */
    fun callactionlist(mode: Int) {
        if (isFinishing) return
        when (mode) {
            AppConstants.modeOne -> loadUnreadCount()
            AppConstants.sixValue -> loadCashback()
        }
    }

    /**
     * A service chosen in the search opens as the dashboard's grid opens it, and joins the recent
     * searches the search shows next time (SharedPreferences "data", "key": a JSON list, newest last;
     * Hawk "dataid": the last one's name).
     */
    override fun itemChoose(data: SearchServiceModel.SearchData) {
        val pref = getSharedPreferences("data", Context.MODE_PRIVATE)
        val recents = ArrayList<SearchServiceModel.SearchData>()
        val stored = pref.getString("key", "")!!
        if (stored.isNotEmpty()) recents.addAll(Gson().fromJson(stored, Array<SearchServiceModel.SearchData>::class.java))
        recents.add(data)
        pref.edit().putString("key", Gson().toJson(recents)).apply()
        Hawk.put("dataid", data.name)
        (supportFragmentManager.findFragmentByTag("home") as HomeFragment).openServiceById(data.id!!)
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

    /** The server has ended the session (idle time or the drawer's logout): the signed-in keys go, and the auth screen opens in a new task. */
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
