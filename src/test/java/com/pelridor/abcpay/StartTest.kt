package com.pelridor.abcpay

import android.widget.TextView
import com.pelridor.abcpay.new_ui.AuthActivity
import com.pelridor.abcpay.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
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
        device.waitFor(1500)
        assertTrue(device.activity is AuthActivity)
        assertTrue(device.texts().containsAll(listOf("Login", "Register", "Agent Login", "Become an Agent")))
    }
}
