/*
 * Launches the app on a fresh device and checks three things: the splash screen's version label,
 * the hand-over to the auth screen after 1.5 s, and the language flags, which recreate that screen
 * in English or Myanmar.
 */
package com.pelridor.abcpay

import android.widget.TextView
import com.pelridor.abcpay.new_ui.AuthActivity
import com.pelridor.abcpay.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class StartTest {
    @Test
    fun launcherShowsVersionThenAuthScreen() {
        val device = Device().launch()
        assertTrue(device.activity is SplashActivity)
        assertEquals("Version 1.0", (device.view("txtversion") as TextView).text.toString())
        // The splash screen moves on by itself once its delay has run; no tap is needed.
        device.waitFor(1500)
        assertTrue(device.activity is AuthActivity)
        assertTrue(device.texts().containsAll(listOf("Login", "Register", "Agent Login", "Become an Agent")))
    }

    /** Each flag recreates the auth screen in its language; the update dialog that comes again asks for storage and is answered. */
    @Test
    fun languageFlagsSwitchBetweenEnglishAndMyanmar() {
        val device = Device().launch().waitFor(1500).tap("ukFlag")
        assertTrue(device.activity is AuthActivity)
        assertFalse(device.texts().toString(), device.texts().contains("Can not Continue without permission."))
        // Reading locales[0] from the recreated activity's configuration checks the locale
        // actually applied to its resources.
        assertEquals("en", device.activity.resources.configuration.locales[0].language)
        device.tap("myanFlag")
        assertEquals("my", device.activity.resources.configuration.locales[0].language)
        assertTrue(device.texts().containsAll(listOf("Login", "Register")))
    }
}
