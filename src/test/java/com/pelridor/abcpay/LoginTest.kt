/*
 * Provides the entry helpers the other test classes chain, and checks login itself against the
 * restarted stub server. A new device goes from the login form to OTP approval, where each digit
 * is tapped as a key, and back to login. Only a second login reaches home. The tests also check
 * what login stores through Hawk, and the server's messages for a wrong PIN, a wrong OTP, an
 * unknown phone and a blocked user.
 */
package com.pelridor.abcpay

import android.widget.EditText
import com.orhanobut.hawk.Hawk
import com.pelridor.abcpay.ui.home.HomeActivity
import com.pelridor.abcpay.ui.login.LoginActivity
import com.pelridor.abcpay.ui.login.OTPapprove
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import stubserver.ServerHost

/** From the start (the optional update downloads and offers its install by itself): open login, dismiss the no-Play-services notice. */
fun loginScreen(): Device = Device().launch().waitFor(1500).tap("loginBtn").tap("OK")

/** Signs a seeded user in from the start (phone as typed after 09), approving this device by the OTP the server sent. */
fun signedIn(phone: String = "420000001", pin: String = "135790"): Device {
    val device = loginScreen().type("edphone", phone).type("edpass", pin).tap("loginbtn")
    // Each digit of the OTP last sent to 09 plus the phone is tapped as its own key; for example,
    // 482913 taps 4, 8, 2, 9, 1 and 3.
    ServerHost.server.lastOtp("09$phone").forEach { device.tap(it.toString()) }
    // After approval the app is back at login, and one more tap after the wait signs in without
    // retyping.
    return device.tap("btnSubmit").waitFor(2000).tap("loginbtn")
}

/** From the start to home, past the after-login popup ad and the no-Play-services notice. */
fun home(phone: String = "420000001", pin: String = "135790"): Device {
    val device = signedIn(phone, pin).pastHomeDialogs()
    assertTrue(device.activity is HomeActivity)
    return device
}

/** Closes home's after-login popup ad and the no-Play-services notice, whichever shows on top. */
fun Device.pastHomeDialogs(): Device {
    // Two rounds are needed because either dialog may be on top and closing it reveals the other.
    // The ad is recognised by its "Open" text and closed by btn_close.
    repeat(2) {
        if (texts().contains("Open")) tap("btn_close")
        if (texts().contains("OK")) tap("OK")
    }
    return this
}

@RunWith(AppTestRunner::class)
class LoginTest {
    @Before
    fun seed() {
        ServerHost.restart()
    }


    @Test
    fun newDeviceIsApprovedByOtpThenLoginOpensHome() {
        val device = loginScreen().type("edphone", "420000001").type("edpass", "135790").tap("loginbtn")
        assertTrue(device.activity is OTPapprove)
        ServerHost.server.lastOtp("09420000001").forEach { device.tap(it.toString()) }
        device.tap("btnSubmit")
        assertTrue(device.activity is LoginActivity)
        device.waitFor(2000).tap("loginbtn")
        assertTrue(device.activity is HomeActivity)
        assertEquals("09420000001", Hawk.get<String>("ph1234"))
        assertEquals("true", Hawk.get<String>("asdf1234"))
        assertTrue(Hawk.get<String>("qwerpo12").length == 40)
        // the PIN is kept only in its encrypted form
        val stored = RuntimeEnvironment.getApplication().getSharedPreferences("Hawk2", 0).all.keys.map { Hawk.get<Any>(it) }
        assertTrue(stored.toString(), "09420000001" in stored && "135790" !in stored)
    }

    @Test
    fun wrongPinShowsServerError() {
        val device = loginScreen().type("edphone", "420000001").type("edpass", "111111").tap("loginbtn")
        assertTrue(device.texts().contains("Incorrect phone number or password."))
    }

    @Test
    fun emptyPhoneOrPinShowsCheck() {
        val device = loginScreen().tap("loginbtn")
        assertEquals("Phone Number is required", (device.view("edphone") as EditText).error.toString())
        device.type("edphone", "420000001").tap("loginbtn")
        assertEquals("Password is required", (device.view("edpass") as EditText).error.toString())
    }

    @Test
    fun wrongOtpIsRefused() {
        val device = loginScreen().type("edphone", "420000001").type("edpass", "135790").tap("loginbtn")
        // Any six digits that differ from the sent OTP: 111111 when the server sent 000000, and
        // 000000 otherwise.
        val wrong = if (ServerHost.server.lastOtp("09420000001") == "000000") "111111" else "000000"
        wrong.forEach { device.tap(it.toString()) }
        device.tap("btnSubmit")
        assertTrue(device.activity is OTPapprove)
        assertTrue(device.texts().contains("Invalid OTP code."))
    }

    @Test
    fun unknownPhoneShowsServerError() {
        val device = loginScreen().type("edphone", "420009999").type("edpass", "135790").tap("loginbtn")
        // An unregistered phone gets the generic connection message, not a message saying the
        // number is not registered.
        assertTrue(device.texts().contains("Can't connect to our server. Please try again."))
    }

    @Test
    fun blockedUserIsOfferedTheHotline() {
        val device = loginScreen().type("edphone", "420000003").type("edpass", "112233").tap("loginbtn")
        assertTrue(device.texts().contains("Your account is blocked. Please contact customer service."))
        // The blocked dialog's positive button leads to the hotline number, and tapping that
        // number dials it.
        device.tap("cv_popup_positive_button")
        assertTrue(device.texts().contains("09420001111"))
        device.tap("09420001111")
        assertEquals("tel:09420001111", device.outside.last().dataString)
    }
}
