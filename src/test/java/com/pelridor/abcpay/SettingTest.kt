/*
 * Checks that the idle sign-out time chosen in Settings takes effect, along with the sound and
 * fingerprint switches, which are saved to Hawk as the strings "false".
 */
package com.pelridor.abcpay

import android.widget.TextView
import com.orhanobut.hawk.Hawk
import com.pelridor.abcpay.new_ui.AuthActivity
import com.pelridor.abcpay.ui.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import stubserver.ServerHost

@RunWith(AppTestRunner::class)
class SettingTest {
    @Before
    fun seed() {
        ServerHost.restart()
    }

    @Test
    fun idleTimeChosenInSettingsSignsOutAfterIt() {
        val device = home()
        device.drawer("Settings")
        assertEquals("5 min", (device.view("tvalue") as TextView).text.toString())
        device.tap("logout_time").tap("1 minute").tap("cv_close_button")
        assertEquals("1 min", (device.view("tvalue") as TextView).text.toString())
        device.tap("switchsoundtoggel").tap("switchfingertoggle")
        assertEquals("false", Hawk.get<String>("soundcheck")) // what the push messages read
        assertEquals("false", Hawk.get<String>("fingercheck")) // what login reads
        device.back()
        assertTrue(device.activity is HomeActivity)
        // 50 s idle is under the 1 minute limit, so Home stays. Another 15 s makes 65 s, past the
        // limit, and the app returns to the auth screen.
        device.waitFor(50 * 1000L)
        assertTrue(device.activity is HomeActivity)
        device.waitFor(15 * 1000L)
        assertTrue(device.activity is AuthActivity)
    }
}
