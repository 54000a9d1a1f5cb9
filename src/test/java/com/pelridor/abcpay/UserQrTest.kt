/*
 * Checks the My QR screen. It fetches a fresh profile code on opening and again when its timer
 * runs out, then sets an amount QR, saves the image and shares it. HomeState records the codes and
 * amount QRs the stub server issued, so the test compares them before and after each step.
 */
package com.pelridor.abcpay

import android.content.Intent
import android.os.Environment
import android.view.View
import com.pelridor.abcpay.ui.home.UserQrActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast
import stubserver.HomeState
import stubserver.ServerHost
import java.io.File

@RunWith(AppTestRunner::class)
class UserQrTest {
    @Before
    fun seed() {
        ServerHost.restart()
    }

    @Test
    fun myQrShowsTheProfileCodeSetsAnAmountSavesAndShares() {
        // Captured before the screen opens, to show that opening it asks for a new code.
        val login = HomeState.profileQr("09420000001")
        val device = home().tap("transgo").waitFor(1000)
        val qr = device.activity as UserQrActivity
        val profile = HomeState.profileQr("09420000001")
        assertNotEquals(login, profile) // profile-qr-update gave a new code
        assertTrue(profile, profile.startsWith("09420000001|"))
        assertNotNull(qr.useqr.drawable) // drawn by the QR renderer
        assertTrue(qr.txttimer.text.toString(), qr.txttimer.visibility == View.VISIBLE)
        // Five minutes of simulated time runs the timer out.
        device.waitFor(5 * 60 * 1000L) // its time is up: a new code
        assertNotEquals(profile, HomeState.profileQr("09420000001"))

        device.tap("setamt").type("qr_amount", "5000").type("qr_note", "rent").tap("qr_ok").waitFor(5000)
        assertTrue(device.texts().toString(), device.texts().contains("Amount : 5,000 MMK"))
        assertEquals(View.VISIBLE, qr.clearamt.visibility)
        // Exactly one amount QR is recorded, and the server received the amount as the plain 5000.
        assertEquals(listOf(mapOf("phone" to "09420000001", "amount" to "5000", "note" to "rent")), HomeState.amountQrs("09420000001"))

        device.tap("savetogallery")
        assertEquals("Save Image Successfully", ShadowToast.getTextOfLatestToast())
        // The saved image must be a non-empty .jpg in the ABCPay folder on external storage.
        assertTrue(File(Environment.getExternalStorageDirectory(), "ABCPay").listFiles()!!.any { it.name.endsWith(".jpg") && it.length() > 0 })
        device.tap("shareqr")
        assertEquals(Intent.ACTION_CHOOSER, device.outside.last().action)
    }
}
