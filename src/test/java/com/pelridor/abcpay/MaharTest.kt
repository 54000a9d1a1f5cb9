/*
 * Each test restarts the stub server, signs in and reaches the Mahar screen through the bills and
 * mahar helpers, which also check each screen they land on. The two purchase tests then take the
 * same path: buy, confirm with confirmWithPin, go back to the receipt on MaharMobilePackage, and
 * finally return to Home to read the balance. The link and app tests do not buy anything. They
 * watch the intents the app sends out and the file it saves.
 */
package com.pelridor.abcpay

import android.Manifest
import android.content.Intent
import android.os.Environment
import android.widget.EditText
import com.pelridor.abcpay.ui.home.HomeActivity
import com.pelridor.abcpay.ui.maharmobile.MaharMobilePackage
import com.pelridor.abcpay.ui.pass_confirm.PasswordConfirm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.ServerHost
import java.io.File

/** Mahar from Home's Bill Payment: packages and films bought for a Mahar account, the accounts paid for before, the Mahar link and app. */
@RunWith(AppTestRunner::class)
class MaharTest {
    @Before
    fun seed() {
        // Every balance below is taken from the seeded 150,000 MMK, so each test needs a fresh
        // server.
        ServerHost.restart()
    }

    /** Past Home's dialogs, Bill Payment's list of services. */
    private fun bills(device: Device): Device {
        device.pastHomeDialogs()
        return device.tap("ဘေလ်ပေးဆောင်")
    }

    private fun mahar(device: Device): Device {
        // Fails the test unless tapping "မဟာ" opens MaharMobilePackage. The same device is
        // returned so that calls can be chained.
        bills(device).tap("မဟာ")
        assertTrue(device.activity is MaharMobilePackage)
        return device
    }

    /**
     * Each text must match one whole screen text exactly. If it does not, the failure message
     * lists every text the screen showed.
     */
    private fun has(device: Device, vararg texts: String) = assertTrue(device.texts().toString(), device.texts().containsAll(texts.toList()))

    private fun account(device: Device) = (device.view("etacc") as EditText)

    /** The confirm dialog's OK, then the PIN: the purchase is paid and its receipt shows. */
    private fun confirmWithPin(device: Device) {
        device.tap("btnDialogOk")
        assertTrue(device.activity is PasswordConfirm)
        // The PIN is typed into the field in one step, then submitted. Success returns to the
        // Mahar screen with its receipt, not to Home.
        device.type("ed_password", "135790").tap("btnSubmit")
        assertTrue(device.activity is MaharMobilePackage)
        has(device, "Payment Successful")
    }

    @Test
    fun packageIsBoughtForThePhonesOwnMaharAccount() {
        val device = mahar(signedIn())
        has(device, "မဟာ မိုဘိုင်း ( တစ်ရက် )", "မဟာ မိုဘိုင်း ( တစ်လ )", "6500 MMK", "နောက်ဆုံးမိုးရာသီ", "1,500 MMK")
        // Buying with an empty account field is refused before any confirm dialog opens, and the
        // error appears on the field itself.
        device.tap("mp_btnbuy")
        assertEquals("Mahar account is required", account(device).error.toString())
        // checkaccbtn fills the field with the account linked to the signed-in phone.
        device.tap("checkaccbtn")
        assertEquals("MH-100001", account(device).text.toString())
        device.tap("mp_btnbuy")
        has(device, "Aung Aung", "Daily", "400 MMK")
        confirmWithPin(device)
        has(device, "MH-100001", "Daily", "400 MMK", "You paid 400 MMK for Daily on Mahar account MH-100001.")
        device.tap("btnDialogOk")
        assertTrue(device.activity is HomeActivity)
        // 150,000 less the 400 MMK daily package gives 149,600.
        has(device, "149,600MMK")
    }

    @Test
    fun filmIsBoughtForATypedAccountWhichHistoryThenOffers() {
        val device = mahar(signedIn())
        // The film button shows something with a Close button, which must be dismissed before the
        // account can be typed.
        device.tap("imgflim")
        has(device, "Close")
        device.tap("Close")
        // An unknown account is refused with a message, and its OK must be tapped before the test
        // types a different account.
        device.type("etacc", "MH-999999").tap("abcpaybtn")
        has(device, "No Mahar account was found with this ID.")
        device.tap("OK").type("etacc", "MH-100002").tap("abcpaybtn")
        has(device, "Su Su Hlaing", "The Last Monsoon", "2,500 MMK")
        confirmWithPin(device)
        device.tap("btnDialogOk")
        // 150,000 less the 2,500 MMK film gives 147,500.
        has(device, "147,500MMK")

        // Going back into Mahar, the history lists the account that was just paid, and picking it
        // fills the account field.
        mahar(device).tap("txthistory")
        has(device, "MH-100002")
        device.tap("MH-100002")
        assertEquals("MH-100002", account(device).text.toString())
    }

    @Test
    fun maharLinkOpensAndTheMaharAppIsDownloadedToInstall() {
        val device = bills(signedIn()).tap("မဟာ App")
        // single fails unless exactly one VIEW intent left the app, so the link is opened only
        // once.
        val link = device.outside.single { it.action == Intent.ACTION_VIEW }.dataString!!
        assertTrue(link, link.startsWith(ServerHost.server.baseUrl() + "mahar-app/mahar.apk?device="))
        device.tap("မဟာ").tap("maharbtn").waitFor(1000) // the offer asks for storage as it opens and, granted, downloads at once
        // The install intent must point at the file saved in the app's own external Downloads
        // directory.
        device.outside.single { it.action == Intent.ACTION_INSTALL_PACKAGE && it.dataString!!.endsWith("/files/Download/Mahar.apk") }
        val downloads = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        // The saved file must be 131072 bytes long, the full download.
        assertEquals(131072L, File(downloads, "Mahar.apk").length())
    }

    /** Storage refused for good: the warning closes for good; granted later, the offer downloads after a rotation. */
    @Test
    fun theMaharAppOfferOutlivesARefusalAndARotation() {
        val app = RuntimeEnvironment.getApplication()
        val device = bills(signedIn()).tap("မဟာ")
        // Permission is refused before the offer asks for it, so the request fails and the warning
        // shows.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        device.tap("maharbtn")
        assertTrue(device.texts().contains("Can not Continue without permission."))
        device.tap("cv_close_button")
        assertFalse(device.texts().contains("Can not Continue without permission."))
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE) // in the phone's settings
        // Granting permission alone starts nothing. Only the offer's recreation after the rotation
        // asks again.
        device.rotate().waitFor(1000) // the offer, recreated, asks again and downloads
        device.outside.single { it.action == Intent.ACTION_INSTALL_PACKAGE && it.dataString!!.endsWith("/files/Download/Mahar.apk") }
    }
}
