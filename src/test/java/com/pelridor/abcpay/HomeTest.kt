/*
 * Checks the signed-in home screen against the seeded user: the formatted balance and points,
 * which services show, masking the balance with the eye, and where a service tap leads. Each test
 * signs in from the start and closes the post-login dialogs before reading the screen.
 */
package com.pelridor.abcpay

import android.view.View
import com.orhanobut.hawk.Hawk
import com.pelridor.abcpay.ui.dynamic.ServiceListActivity
import com.pelridor.abcpay.ui.home.HomeActivity
import com.pelridor.abcpay.ui.home.fragment.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import stubserver.ServerHost

@RunWith(AppTestRunner::class)
class HomeTest {
    @Before
    fun seed() {
        ServerHost.restart()
    }

    /**
     * The home content is a fragment tagged "home" inside HomeActivity. The cast fails if any
     * other activity is on top.
     */
    private fun home(device: Device) =
        (device.activity as HomeActivity).supportFragmentManager.findFragmentByTag("home") as HomeFragment

    @Test
    fun signedInHomeShowsBalancePointsAndServices() {
        val device = signedIn()
        assertTrue(device.activity is HomeActivity)
        device.pastHomeDialogs()
        val texts = device.texts()
        assertTrue(texts.toString(), texts.contains("150,000MMK"))
        assertTrue(texts.toString(), texts.contains("My point 120 pt"))
        // Each service name must appear, and the name is the assertion message, so a failure shows
        // which one is missing.
        for (name in listOf("ငွေဖြည့်", "ဖုန်းငွေဖြည့်", "ငွေထုတ်", "ABC ငွေပေးချေမှု", "ABC စတိုး", "ဘေလ်ပေးဆောင်"))
            assertTrue(name, texts.contains(name))
        assertTrue(!texts.contains("အာမခံ")) // status 0: not on the home screen (names in Myanmar, the default language)
    }

    @Test
    fun eyeMasksTheBalanceAndShowsItAgain() {
        val device = signedIn()
        device.pastHomeDialogs()
        val home = home(device)
        device.tap("eye") // the shown one: activity_home holds a hidden eye of the same id
        assertTrue(device.texts().contains("****** MMK"))
        assertEquals(View.VISIBLE, home.eyeoff.visibility)
        // The masked state is kept through Hawk as the strings "false" and "true", not as
        // booleans. Showing the balance again writes "true".
        assertEquals("false", Hawk.get<String>("eye1234"))
        device.waitFor(1000).tap("eyeoff")
        assertTrue(device.texts().contains("150,000MMK"))
        assertEquals("true", Hawk.get<String>("eye1234"))
    }

    @Test
    fun tappingAServiceOpensItsScreen() {
        val device = signedIn()
        device.pastHomeDialogs()
        device.tap("ဘေလ်ပေးဆောင်") // Bill Payment, id 7: no screen of its own, so the service list of id "7"
        assertTrue(device.activity is ServiceListActivity)
        assertEquals("7", device.activity.intent.getStringExtra("service_id"))
    }
}
