/*
 * Checks home's frame: its drawer, bottom navigation, quick icons and header. The drawer and
 * backHome helpers let each check tap something, assert which activity class opened, and then
 * return home, so every pair in the tables starts from the same screen. The stub server is
 * restarted before each test. HomeState seeds and reads the server's state, such as unread notices
 * and who is signed in.
 */
package com.pelridor.abcpay

import android.content.Intent
import android.support.v4.view.GravityCompat
import android.support.v4.widget.DrawerLayout
import com.orhanobut.hawk.Hawk
import com.pelridor.abcpay.new_ui.AuthActivity
import com.pelridor.abcpay.new_ui.agent.AgentFindActivity
import com.pelridor.abcpay.ui.add_cash.AddCashServiceActivity
import com.pelridor.abcpay.ui.cash_back.CashBackActivity
import com.pelridor.abcpay.ui.faq.FAQActivity
import com.pelridor.abcpay.ui.home.HomeActivity
import com.pelridor.abcpay.ui.home.HomeOldPassword
import com.pelridor.abcpay.ui.home.UserQrActivity
import com.pelridor.abcpay.ui.setting.SettingActivity
import com.pelridor.abcpay.ui.abctransfer.TransferActivity
import com.pelridor.abcpay.ui.fees_list.FeesListActivity
import com.pelridor.abcpay.ui.fragment.helpsupport.HelpSupportActivity
import com.pelridor.abcpay.ui.fragment.helpsupport.ShareAbcPayAppActivity
import com.pelridor.abcpay.ui.partner_lsit.PartnerActivity
import com.pelridor.abcpay.ui.promotion.Promotion_Activity
import com.pelridor.abcpay.ui.qrcode.QrcodeMainActivity
import com.pelridor.abcpay.ui.transaction.TransactionActivity
import com.pelridor.abcpay.ui.transfer.PaywithPhone
import com.pelridor.abcpay.ui.webview.WebviewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import stubserver.HomeState
import stubserver.ServerHost

/** Opens home's drawer with the toolbar's toggle (unless it is still open) and taps one of its entries. */
fun Device.drawer(entry: String): Device {
    // Lets pending work settle before the drawer's open state is read.
    waitFor(500)
    // Tapping the toggle while the drawer is open would close it, so the toggle is tapped only
    // when the drawer is shut.
    if (!(view("drawer_layout") as DrawerLayout).isDrawerOpen(GravityCompat.START)) tap("Open menu").waitFor(500)
    return tap(entry)
}

/** Back to home past the screen's dialogs (the screens without their server endpoints yet say "Not found"). */
fun Device.backHome() = repeat(3) {
    // Up to three steps. Each one dismisses an OK dialog if one shows and otherwise presses back,
    // and does nothing once home is reached. A screen that needs more than three steps is left
    // where it is.
    if (activity !is HomeActivity) if (texts().contains("OK")) tap("OK") else back()
}

@RunWith(AppTestRunner::class)
class HomeFrameTest {
    @Before
    fun seed() {
        ServerHost.restart()
    }

    @Test
    fun drawerBottomNavAndQuickIconsOpenTheirScreens() {
        HomeState.unreadNotice("09420000001")
        val device = home()
        val texts = device.texts()
        assertTrue(texts.toString(), texts.contains("4")) // the bell's unread count: this one and data.json's three
        assertFalse(texts.contains("Cashback")) // a user's header has no cashback figure
        device.tap("referral")
        assertEquals(Intent.ACTION_VIEW, device.outside.last().action)
        // Each pair is the view to tap and the activity it must open. The tap id is also the
        // assertion message, so a failure names the tap.
        for ((tap, screen) in listOf("ivcashin" to AddCashServiceActivity::class.java, "transgo" to UserQrActivity::class.java,
                "ivtransfer" to TransferActivity::class.java, "ivpromo" to Promotion_Activity::class.java,
                "goscan" to QrcodeMainActivity::class.java, "nav_transactions" to TransactionActivity::class.java,
                "nav_scan" to QrcodeMainActivity::class.java, "nav_pay" to PaywithPhone::class.java, "nav_qr" to UserQrActivity::class.java)) {
            device.tap(tap)
            assertEquals(tap, screen, device.activity.javaClass)
            device.backHome()
        }
        val screens = listOf("Settings" to SettingActivity::class.java, "Change PIN" to HomeOldPassword::class.java,
            "Transactions" to TransactionActivity::class.java, "Help & support" to HelpSupportActivity::class.java,
            "Share app" to ShareAbcPayAppActivity::class.java, "Fees" to FeesListActivity::class.java,
            "Partners" to PartnerActivity::class.java, "Trouble-shooting" to WebviewActivity::class.java,
            "FAQ" to FAQActivity::class.java, "Find agent" to AgentFindActivity::class.java)
        for ((entry, screen) in screens) {
            device.drawer(entry)
            assertEquals(entry, screen, device.activity.javaClass)
            // Find agent is last in the list and is left open, so the check after the loop reads
            // the intent that started it.
            if (screen != AgentFindActivity::class.java) device.backHome()
        }
        // The drawer must start Find agent with the screentype extra set to "home".
        assertEquals("home", device.activity.intent.getStringExtra("screentype"))
    }

    @Test
    fun agentHeaderShowsCashbackFromTheStatement() {
        val device = home("420000002", "246801") // the commissions of the agent's seeded cash-outs: 250 + 500 + 300
        val texts = device.texts()
        assertTrue(texts.toString(), texts.contains("Cashback"))
        // The sum 1050 is shown with a thousands separator and the currency.
        assertTrue(texts.toString(), texts.contains("1,050 MMK"))
        device.tap("cashbacck")
        assertTrue(device.activity is CashBackActivity)
        device.backHome()
        // Both the header tap and the drawer entry reach the same cashback screen.
        device.drawer("Cashback statement")
        assertTrue(device.activity is CashBackActivity)
    }

    @Test
    fun drawerLogoutEndsTheSessionAndReturnsToAuth() {
        val device = home()
        assertTrue(HomeState.signedIn("09420000001"))
        device.drawer("Logout")
        assertTrue(device.activity is AuthActivity)
        assertFalse(HomeState.signedIn("09420000001"))
        // Logout removes the Hawk entry under qwerpo12 and writes the string "false" under
        // asdf1234. LoginTest checks that the same key holds "true" after login.
        assertFalse(Hawk.contains("qwerpo12"))
        assertEquals("false", Hawk.get<String>("asdf1234"))
    }
}
