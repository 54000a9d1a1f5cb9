/*
 * Each test restarts the stub server, so the bell starts at 3 unread notices. The tests then
 * follow that count as notices arrive and are opened. The list, its tabs, the detail screens and
 * the push notifications all read and change the same read state on the server, so a notice opened
 * anywhere lowers the bell on return. The bell and past helpers read the count and close the
 * recurring OK notice. The last tests start the messaging service and push data messages, then
 * follow the posted notifications to their screens, both signed in and signed out.
 */
package com.pelridor.abcpay

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.support.v4.app.FragmentActivity
import android.view.View
import android.widget.TextView
import com.google.firebase.messaging.FirebaseMessagingService
import com.pelridor.abcpay.fcm.FMessagingService
import com.pelridor.abcpay.ui.dynamic.MobileTopUpDynamicActivity
import com.pelridor.abcpay.ui.home.HomeActivity
import com.pelridor.abcpay.ui.login.LoginActivity
import com.pelridor.abcpay.ui.news.NewDetail
import com.pelridor.abcpay.ui.news.NewsActivity
import com.pelridor.abcpay.ui.noti.NotiDetail
import com.pelridor.abcpay.ui.noti.Noti_Frag_view
import com.pelridor.abcpay.ui.noti.UploadPaymentSlipComplete
import com.pelridor.abcpay.ui.splash.SplashActivity
import com.pelridor.abcpay.ui.transaction.TransactionDetail
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import stubserver.NoticeState
import stubserver.ServerHost

@RunWith(AppTestRunner::class)
class NoticesTest {
    @Before
    fun seed() {
        ServerHost.restart()
    }

    /** The bell's unread count. */
    private fun Device.bell() = (view("txtnoticount") as TextView).text.toString()

    /** Past the no-Play-services notice that the dashboard shows again as it comes back. */
    private fun Device.past() = apply { if (texts().contains("OK")) tap("OK") }

    @Test
    fun aPaymentsNoticeIsUnreadUntilTheListOpensItsReceipt() {
        val device = home()
        assertEquals("3", device.bell()) // data.json's notices of the user
        device.tap("ဖုန်းငွေဖြည့်").type("phoneNumberInput", "450123456").tap("3,000 MMK").tap("btnDialogOk").pin("135790")
        device.tap("btnDialogOk").past() // the top-up's result: home
        // A paid top-up adds its own notice, so the count rises from 3 to 4.
        assertEquals("4", device.bell())

        // The list replaces the dashboard in the same activity. The Transactions tab counts its
        // own unread notices, 2 here.
        device.tap("notification_iv")
        device.shows("Transactions (2)")
        assertEquals(View.GONE, device.view("viewfirst").visibility) // the list in the dashboard's place
        // Opening the top-up's receipt marks its notice read. On return the bell drops from 4 to 3
        // and the tab from (2) to (1).
        device.tap("Mobile Top-up")
        assertTrue(device.activity is TransactionDetail)
        device.shows("MPT (09450123456)")
        device.back()
        assertEquals("3", device.bell())
        device.shows("Transactions (1)")

        device.tap("Online Banking") // a notice without a transaction: the payment slip's
        assertTrue(device.activity is UploadPaymentSlipComplete)
        device.shows("The amount on the slip you sent from KBZ Bank cannot be read. Please send a clearer photo of it.")
        device.back()
        // Opening the slip notice also counts as reading it, so the bell drops from 3 to 2.
        assertEquals("2", device.bell())
        device.shows("Transactions")

        device.back().past() // the dashboard again
        assertTrue(device.activity is HomeActivity)
        assertEquals(View.VISIBLE, device.view("viewfirst").visibility)
        device.shows("146,950MMK") // the dashboard loaded again: 150,000 less the top-up
    }

    @Test
    fun aPromotionShowsItsPageAndBuyNowOpensItsServiceAndAnEmptyTabListsNothing() {
        val device = home().tap("notification_iv")
        // The notice pages are child fragments of the fragment tagged "noti", and !! fails the
        // test if that fragment is missing.
        val pages = (device.activity as FragmentActivity).supportFragmentManager.findFragmentByTag("noti")!!.childFragmentManager.fragments
        // The page whose pageNum is "3" has no notices. Its list must be empty and its error
        // layout hidden, so an empty tab shows nothing rather than an error.
        val transfers = pages.filterIsInstance<Noti_Frag_view>().single { it.pageNum == "3" }
        assertEquals(0, transfers.notirv.adapter!!.itemCount)
        assertEquals(View.GONE, transfers.errorLayout.visibility)
        device.shows("Transfers")

        device.tap("5% bonus on top-ups")
        assertTrue(device.activity is NotiDetail)
        device.shows("Every mobile top-up of 5,000 MMK or more until Sunday gives 5% back as points.")
        device.tap("buynow")
        assertTrue(device.activity is MobileTopUpDynamicActivity)
        // buylater returns Home. Reading the promotion brings the bell from 3 to 2 and leaves one
        // unread notice on the ABC Pay tab.
        device.back().tap("buylater")
        assertTrue(device.activity is HomeActivity)
        assertEquals("2", device.bell())
        device.shows("ABC Pay (1)")
    }

    @Test
    fun pushMessagesPostNotificationsThatOpenTheirScreens() {
        val device = home()
        val app = RuntimeEnvironment.getApplication()
        // Starting the service with ACTION_NEW_TOKEN and a token extra delivers a new token, which
        // the server must then hold for the signed-in phone.
        Robolectric.buildService(FMessagingService::class.java, Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", "token-1"))
            .create().startCommand(0, 1)
        // settle lets the token reach the server before NoticeState is checked.
        device.settle()
        assertEquals("token-1", NoticeState.deviceToken("09420000001"))

        // A data push with a type and id posts a notification, and message_en becomes its text.
        device.push(mapOf("type" to "Promotion", "id" to "3", "title_en" to "5% bonus on top-ups", "message_en" to "Top up any phone this week."))
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertEquals("Top up any phone this week.", manager.activeNotifications.single().notification.extras.getString(Notification.EXTRA_TEXT))
        device.notification()
        assertTrue(device.activity is NotiDetail)
        device.shows("5% bonus on top-ups")
        device.back()
        assertEquals("2", device.bell()) // its details read

        // A Transfer push carries a transaction_id, so its notification opens TransactionDetail
        // for that transaction instead of a notice page.
        device.push(mapOf("type" to "Transfer", "id" to "2", "transaction_id" to "4", "title_en" to "Transfer", "message_en" to "You received 80,000 MMK."))
        device.notification()
        assertTrue(device.activity is TransactionDetail)
        device.shows("Hla Hla (09420000003)")
        device.back()

        device.push(mapOf("gcm.notification.body" to "Your wallet was updated.")) // no data: the app opens as its icon does
        device.notification()
        assertTrue(device.activity is SplashActivity)
    }

    @Test
    fun aPushMessageWhileSignedOutOpensItsScreenAfterLogin() {
        // No home(): the app is launched and left signed out when the push arrives.
        val device = Device().launch().waitFor(1500)
        device.push(mapOf("type" to "Promotion", "id" to "3", "title_en" to "5% bonus on top-ups", "message_en" to "Top up any phone this week."))
        // Following the notification while signed out leads, past an OK dialog, to LoginActivity.
        device.notification().tap("OK")
        assertTrue(device.activity is LoginActivity)
        device.type("edphone", "420000001").type("edpass", "135790").tap("loginbtn")
        // The OTP is the one the stub server last issued for the phone in its 09 form, entered key
        // by key. After btnSubmit and a wait, loginbtn is tapped once more.
        ServerHost.server.lastOtp("09420000001").forEach { device.tap(it.toString()) }
        device.tap("btnSubmit").waitFor(2000).tap("loginbtn")
        // After login, the pending push opens its promotion instead of Home.
        assertTrue(device.activity is NotiDetail)
        device.shows("Every mobile top-up of 5,000 MMK or more until Sunday gives 5% back as points.")
    }

    @Test
    fun newsListsTheNewestFirstAndOpensAnItem() {
        val device = home().drawer("News")
        assertTrue(device.activity is NewsActivity)
        val texts = device.texts()
        // The water-bill item must have an index of at least 0, meaning it is present, and below
        // the Mandalay item's index. If the Mandalay item is missing, its index is -1 and the
        // range is empty, so this also fails.
        assertTrue(texts.toString(), texts.indexOf("Pay your water bill") in 0 until texts.indexOf("New agents in Mandalay"))
        device.tap("New agents in Mandalay")
        assertTrue(device.activity is NewDetail)
        device.shows("Add cash and cash out at twenty new agents across Mandalay, open seven days a week.")
        device.shows("25-11-2026 10:00 AM")
    }
}
