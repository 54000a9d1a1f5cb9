/*
 * Waits on Home after signing in to check that the session ends by itself, with the stub server
 * restarted before the test. The wait is split in two so the test can show that four idle minutes
 * leave Home open and the fifth moves to AuthActivity.
 */
package com.pelridor.abcpay

import com.orhanobut.hawk.Hawk
import com.pelridor.abcpay.new_ui.AuthActivity
import com.pelridor.abcpay.ui.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import stubserver.ServerHost

@RunWith(AppTestRunner::class)
class LogoutTest {
    @Before
    fun seed() {
        ServerHost.restart()
    }

    @Test
    fun idleHomeSignsOutAfterFiveMinutes() {
        val device = signedIn()
        device.waitFor(4 * 60 * 1000L)
        assertTrue(device.activity is HomeActivity)
        device.waitFor(60 * 1000L)
        assertTrue(device.activity is AuthActivity)
        // Once signed out, the key "qwerpo12" must be gone from Hawk and "asdf1234" must hold the
        // string "false".
        assertFalse(Hawk.contains("qwerpo12"))
        assertEquals("false", Hawk.get<String>("asdf1234"))
    }
}
