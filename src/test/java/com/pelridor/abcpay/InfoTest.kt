/*
 * Checks the information screens: fees, partners, help, share, the web pages and a randomly placed
 * button. Most tests sign in to home and then open a screen by class name with Device.start,
 * relative to the app package. The stub server is restarted before each test, and one test
 * restarts it on a copy of its data with the partner list emptied. Web content is read back
 * through Robolectric's WebView shadow, which records what was loaded.
 */
package com.pelridor.abcpay

import android.content.Intent
import android.support.v4.view.ViewPager
import android.support.v7.widget.AppCompatButton
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.pelridor.abcpay.ui.fees_list.FeesListActivity
import com.pelridor.abcpay.ui.fragment.helpsupport.HelpSupportActivity
import com.pelridor.abcpay.ui.fragment.helpsupport.ShareAbcPayAppActivity
import com.pelridor.abcpay.ui.home.HomeActivity
import com.pelridor.abcpay.ui.home.fragment.HomeFragment
import com.pelridor.abcpay.ui.partner_lsit.PartnerActivity
import com.pelridor.abcpay.ui.partner_lsit.PartnerDetailActivity
import com.pelridor.abcpay.ui.usermanual.User_Manual
import com.pelridor.abcpay.ui.webview.LinkWebviewActivity
import com.pelridor.abcpay.ui.webview.WebviewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import stubserver.ServerHost
import java.io.File

/**
 * The information screens. Home's drawer, which opens most of them, is not joined yet: those are
 * opened by class name after sign-in, as `tools/start`'s `start` step does.
 */
@RunWith(AppTestRunner::class)
class InfoTest {
    @Before
    fun seed() {
        ServerHost.restart()
    }


    /**
     * Returns the HTML last passed to loadDataWithBaseURL on the WebView with this id, so tests
     * search the markup rather than rendered text.
     */
    private fun page(device: Device, id: String) = shadowOf(device.view(id) as WebView).lastLoadDataWithBaseURL.data

    @Test
    fun feeTableOpensOneKindAtATime() {
        val device = home().start(".ui.fees_list.FeesListActivity")
        assertTrue(device.activity is FeesListActivity)
        val texts = device.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("ဝန်ဆောင်ခများ", "Transfer", "Cash Out", "Bill Payment")))
        // A kind's rows stay hidden until its heading is tapped.
        assertFalse(texts.contains("To an ABC Pay wallet"))
        device.tap("Transfer")
        assertTrue(device.texts().containsAll(listOf("To an ABC Pay wallet", "Free", "To a phone without ABC Pay", "1%")))
        device.tap("Cash Out") // the open kind closes
        // Cash Out's 500 MMK appears while Transfer's rows disappear, so only one kind is open at
        // a time.
        assertTrue(device.texts().contains("500 MMK"))
        assertFalse(device.texts().contains("To an ABC Pay wallet"))
    }

    @Test
    fun partnerGridOpensThePartnersDetail() {
        val device = home().start(".ui.partner_lsit.PartnerActivity")
        assertTrue(device.activity is PartnerActivity)
        val texts = device.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("မိတ်ဖက်များ", "Supermarket", "09420003333", "Golden Pharmacy")))
        device.tap("Golden Pharmacy")
        assertTrue(device.activity is PartnerDetailActivity)
        assertTrue(device.texts().containsAll(listOf("No. 5, 78th Street, Chanayethazan, Mandalay", "www.goldenpharmacy.example",
            "ဆိုင်၏ QR ကုဒ်ကို စကန်ဖတ်၍ ပေးချေပါ။"))) // the Myanmar detail, the app's default language
    }

    @Test
    fun noPartnersLeavesAnEmptyScreen() {
        val data = File.createTempFile("data", ".json")
        // Replaces the partners array in a copy of the server data with an empty one, writes the
        // copy to a temp file, and restarts the server on it.
        data.writeText(File("stubs/server/data.json").readText().replace(Regex("\"partners\": \\[[^]]*]"), "\"partners\": []"))
        ServerHost.restart(data)
        val device = home().start(".ui.partner_lsit.PartnerActivity")
        assertTrue(device.activity is PartnerActivity)
        // With no partners, the title is the only text left on the screen.
        assertEquals(listOf("မိတ်ဖက်များ"), device.texts())
    }

    @Test
    fun helpDialsTheChosenHotlineAndOpensTheUserManual() {
        val device = home().start(".ui.fragment.helpsupport.HelpSupportActivity")
        assertTrue(device.activity is HelpSupportActivity)
        assertTrue(device.texts().containsAll(listOf("Help & Support", "Phone", "WhatsApp", "Facebook", "Youtube", "User Manual")))
        // Phone opens the hotline list. Picking a number sends a dial intent, read back as the
        // last intent sent outside the app.
        device.tap("Phone").tap("09420002222")
        val dial = device.outside.last()
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:09420002222", dial.dataString)
        device.tap("User Manual")
        assertTrue(device.activity is User_Manual)
        assertTrue(device.texts().contains("How to use ABC Pay"))
        assertTrue(page(device, "message").contains("Getting started"))
    }

    @Test
    fun aHotlineListShownAcrossARotationStillDials() {
        // The rotation rebuilds the activity while the hotline list is showing, and the tap
        // afterwards must still produce the dial intent.
        val device = home().start(".ui.fragment.helpsupport.HelpSupportActivity").tap("Phone").rotate()
        device.tap("09420002222")
        assertEquals("tel:09420002222", device.outside.last().dataString)
    }

    @Test
    fun shareAppSendsTheUsersInvitation() {
        val device = home().start(".ui.fragment.helpsupport.ShareAbcPayAppActivity")
        assertTrue(device.activity is ShareAbcPayAppActivity)
        device.tap("SMS")
        val sms = device.outside.last()
        assertEquals("smsto:", sms.dataString)
        // The body is the assertion message, so a failure shows it. It must also end with the
        // referral link that carries the signed-in user's phone.
        assertTrue(sms.getStringExtra("sms_body"), sms.getStringExtra("sms_body").startsWith("Aung Aung invites you to ABC Pay"))
        assertTrue(sms.getStringExtra("sms_body").endsWith("https://www.wallet.example/app?ref=09420000001"))
    }

    @Test
    fun webPagesShowTheServersPagesAndTheBannersLink() {
        val device = home()
        val banner = ((device.activity as HomeActivity).supportFragmentManager.findFragmentByTag("home") as HomeFragment).banner
        // The banner's first child is its pager. Moving to index 2 and settling lays out the third
        // page, which is then clicked as the pager's last child.
        val pager = banner.getChildAt(0) as ViewPager
        pager.currentItem = 2
        device.settle()
        pager.getChildAt(pager.childCount - 1).performClick() // the third ad, a web link
        device.settle()
        assertTrue(device.activity is LinkWebviewActivity)
        assertEquals("https://www.wallet.example/promotions", shadowOf(device.view("link_webview") as WebView).lastLoadedUrl)

        // Back leaves the link page. The privacy page opens by class name with no page extra, and
        // nextBtn returns to home.
        device.back().start(".ui.webview.WebviewActivity")
        assertTrue(device.activity is WebviewActivity)
        assertTrue(device.texts().contains("Privacy Policy"))
        assertTrue(page(device, "link_webview").contains("share them with no one"))
        device.tap("nextBtn")
        assertTrue(device.activity is HomeActivity)

        // as a drawer entry opens a tutorial
        device.activity.startActivity(Intent(device.activity, WebviewActivity::class.java).putExtra("page", "deposit-tutorial"))
        device.settle()
        assertTrue(device.texts().contains("How to deposit"))
        assertTrue(page(device, "link_webview").contains("Upload a photo of the slip"))
    }

    @Test
    fun randomViewShowsItsButtonSomewhereOnTheScreen() {
        val device = Device().launch().start(".RandomView")
        Thread.sleep(2500) // its timer runs in real time
        device.settle()
        val button = device.view("X") as AppCompatButton
        val margins = button.layoutParams as ViewGroup.MarginLayoutParams
        assertEquals(View.VISIBLE, button.visibility)
        // The margins keep the button at least one button width from the left and one button
        // height from the top, and its right edge must stay within the parent's width.
        assertTrue(margins.leftMargin >= button.width && margins.topMargin >= button.height)
        assertTrue(margins.leftMargin + button.width <= (button.parent as View).width)
    }
}
