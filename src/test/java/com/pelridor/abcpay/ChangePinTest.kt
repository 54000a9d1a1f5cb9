/*
 * Checks changing the PIN from Home's drawer. The old PIN, the new one and its confirmation go
 * through three keypad screens, and the app then shows AuthActivity with HomeState holding the new
 * PIN. The same path also refuses a wrong old PIN, weak new PINs and a confirmation that does not
 * match.
 */
package com.pelridor.abcpay

import android.widget.EditText
import com.pelridor.abcpay.new_ui.AuthActivity
import com.pelridor.abcpay.ui.home.HomeActivity
import com.pelridor.abcpay.ui.home.HomeConfirmPasswordActivity
import com.pelridor.abcpay.ui.home.HomeNewPasswordActivity
import com.pelridor.abcpay.ui.home.HomeOldPassword
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast
import stubserver.HomeState
import stubserver.ServerHost

@RunWith(AppTestRunner::class)
class ChangePinTest {
    @Before
    fun seed() {
        // Each test begins from the server's starting state. The first test changes the PIN that
        // the second expects to still be 135790.
        ServerHost.restart()
    }

    /** The old PIN's and the new PIN's keypad (key0 ... key9), then submit. */
    private fun Device.keys(pin: String) = apply { pin.forEach { tap("key$it") } }.tap("submitBtn")

    /** The confirming keypad (button_0 ... button_9), then submit. */
    private fun Device.confirm(pin: String) = apply { pin.forEach { tap("button_$it") } }.tap("button_submit")

    /**
     * The message set on the named input with EditText.setError, or null when it has none.
     */
    private fun error(device: Device, input: String) = (device.view(input) as EditText).error?.toString()

    @Test
    fun changedPinSignsInAndTheOldOneIsRefused() {
        val device = home()
        device.drawer("Change PIN").keys("135790")
        assertTrue(device.activity is HomeNewPasswordActivity)
        device.keys("246813")
        assertTrue(device.activity is HomeConfirmPasswordActivity)
        device.confirm("246813")
        assertTrue(device.activity is AuthActivity) // password/change, then logout
        assertEquals("246813", HomeState.pin("09420000001"))
        assertTrue(!HomeState.signedIn("09420000001"))
        // The phone is typed without its leading 09, and the old PIN must now be refused.
        device.tap("loginBtn").tap("OK").type("edphone", "420000001").type("edpass", "135790").tap("loginbtn")
        assertTrue(device.texts().contains("Incorrect phone number or password."))
        device.tap("OK").type("edpass", "246813").tap("loginbtn")
        assertTrue(device.activity is HomeActivity)
    }

    @Test
    fun wrongOldPinWeakNewPinsAndAMismatchAreRefused() {
        val device = home()
        device.drawer("Change PIN").keys("135791")
        assertTrue(device.activity is HomeOldPassword)
        assertEquals("Your current PIN is not correct.", error(device, "edpass"))
        // The keypad keeps the refused digits, so one delete and a 0 turn 135791 into the right
        // PIN.
        device.tap("delKey").keys("0") // 135790
        device.keys("111111")
        for (pin in listOf("111111", "234567")) { // the same digit six times, digits going up one by one
            device.confirm(pin)
            assertEquals(pin, "this password is invalid, try again", error(device, "ed_pass1_add_agent"))
            // btnBack is tapped once for each of the six digits before the next PIN is tried on
            // the same screen.
            repeat(6) { device.tap("btnBack") }
        }
        device.confirm("258013")
        assertTrue(device.activity is HomeConfirmPasswordActivity)
        // 258013 passes the weak-PIN rule but differs from 111111, so only a toast shows and the
        // stored PIN is unchanged.
        assertEquals("Password is not match", ShadowToast.getTextOfLatestToast())
        assertEquals("135790", HomeState.pin("09420000001"))
    }
}
