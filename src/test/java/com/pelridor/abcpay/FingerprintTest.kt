package com.pelridor.abcpay

import com.pelridor.abcpay.ui.home.HomeActivity
import com.pelridor.abcpay.ui.login.LoginActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import stubserver.ServerHost

@RunWith(AppTestRunner::class)
class FingerprintTest {
    @Test
    fun returningUserSignsInWithFingerprint() {
        ServerHost.restart()
        signedIn()
        val device = Device().launch().waitFor(1500)
        assertTrue(device.activity is LoginActivity)
        assertTrue(device.finger().activity is HomeActivity)
    }

    /** Switched off in settings, login asks for no finger, so a touch answers nothing (the first login's request ended with its screen). */
    @Test
    fun switchedOffFingerprintDoesNotSignIn() {
        ServerHost.restart()
        val device = home().drawer("Settings").tap("switchfingertoggle").back().drawer("Logout")
        device.tap("loginBtn").tap("OK").finger()
        assertTrue(device.activity is LoginActivity)
    }
}
