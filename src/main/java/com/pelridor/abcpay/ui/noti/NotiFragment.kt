package com.pelridor.abcpay.ui.noti

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.widget.AppCompatImageView
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import com.orhanobut.hawk.Hawk
import com.pelridor.abcpay.App.AppConstants
import com.pelridor.abcpay.R
import com.pelridor.abcpay.base.base_ui.BaseFragment
import com.pelridor.abcpay.model.local.Notitype
import com.pelridor.abcpay.utils.progress_utils.ProgressUtils

/**
 * The notification list that home's bell opens over the dashboard: a tab per kind (notifications_type),
 * each a page of that kind's notifications (kind 1, the messages of ABC Pay itself, as
 * SystemNoti_Fragment_view under the app's version; the others as Noti_Frag_view), with its unread count
 * (notifications/type-count) beside its name. Its back arrow, like back, returns to the dashboard.
 */
class NotiFragment : BaseFragment(), NotiMvpView {
    @JvmField
    var viewPager: ViewPager? = null
    lateinit var tab_layout: TabLayout
    lateinit var back: AppCompatImageView
    lateinit var apptoolbar: FrameLayout

    private lateinit var presenter: NotiPresenter
    private val types = ArrayList<Notitype.NotitypeData>()
    /** The tab whose unread count is on its way (the counts are asked for one tab at a time), or -1. */
    private var counting = -1

    override fun layoutId() = R.layout.fragment_noti

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = NotiPresenter(context!!)
        presenter.attachView(this)
        presenter.getNotiyype()
    }

    /** Back from a notification's screen: the counts again (reading it marked it read). */
    override fun onResume() {
        super.onResume()
        loadCounts()
    }

    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }

    fun btnEvent(view: View) {
        fragmentManager?.popBackStack()
    }

    /** Each tab's unread count, asked for again. */
    fun loadCounts() {
        if (counting >= 0 || types.isEmpty()) return
        counting = 0
        presenter.getNoticount(types[0].id.toString())
    }

    private fun title(position: Int): String? {
        val type = types[position]
        return if (Hawk.get(AppConstants.localeName, "").contains("myanmar")) type.namemm else type.name
    }

    override fun setLoading(show: Boolean) {}

    override fun showNotitype(notitype: Notitype) {
        types.clear()
        types.addAll(notitype.data.orEmpty())
        // every page stays while the list shows: a page's view going tells home the list has closed
        viewPager?.offscreenPageLimit = types.size
        viewPager?.adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getCount() = types.size

            override fun getItem(position: Int): Fragment {
                val id = types[position].id.toString()
                if (id != "1") return Noti_Frag_view.newInstance(id)
                val page = SystemNoti_Fragment_view()
                page.arguments = Bundle().apply { putString(SystemNoti_Fragment_view.PAGE_NUM, id) }
                return page
            }

            override fun getPageTitle(position: Int) = title(position)
        }
        tab_layout.setupWithViewPager(viewPager)
        loadCounts()
    }

    override fun showCount(count: Int?) {
        val position = counting
        if (position < 0 || position >= types.size) return
        tab_layout.getTabAt(position)?.text = title(position) + if (count != null && count > 0) " ($count)" else ""
        counting = if (position + 1 < types.size) position + 1 else -1
        if (counting >= 0) presenter.getNoticount(types[counting].id.toString())
    }

    override fun showError(type: Int) {
        Toast.makeText(context, ProgressUtils(context!!).getMessage(type), Toast.LENGTH_SHORT).show()
    }
}
