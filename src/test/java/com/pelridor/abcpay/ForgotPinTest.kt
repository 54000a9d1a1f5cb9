/*
 * Drives the forgotten-PIN flow against the stub server, which is restarted before the test so its
 * SMS codes start fresh. An unregistered phone and a wrong SMS code are refused first. The right
 * code then returns to login, where the PIN the server sent by SMS signs in once the device is
 * approved by OTP.
 */
package com.pelridor.abcpay

import com.pelridor.abcpay.ui.forgotpassword.ForgotPassword
import com.pelridor.abcpay.ui.home.HomeActivity
import com.pelridor.abcpay.ui.login.LoginActivity
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import stubserver.ServerHost

@RunWith(AppTestRunner::class)
class ForgotPinTest {
    @Before
    fun seed() {
        ServerHost.restart()
    }

    @Test
    fun forgottenPinIsResetBySmsCodeThenTheNewPinLogsIn() {
        val device = loginScreen().tap("loginforgot")
        assertTrue(device.activity is ForgotPassword)
        device.type("edphone", "420009999").type("confirmedphone", "420009999").tap("btnNext1")
        assertTrue(device.texts().contains("This phone number is not registered."))
        device.tap("OK").type("edphone", "420000001").type("confirmedphone", "420000001").tap("btnNext1")
        val code = ServerHost.server.lastSmsCode("09420000001")!!
        // This picks a code that must differ from the real one: 111111 when the server sent
        // 000000, and 000000 otherwise.
        device.type("edcode", if (code == "000000") "111111" else "000000").tap("btnNext2")
        assertTrue(device.texts().contains("The SMS code is wrong or has expired."))
        device.tap("OK").type("edcode", code).tap("btnNext2")
        assertTrue(device.activity is LoginActivity)
        // Read again after the reset, so this is the newer SMS to the same number and holds the
        // new PIN.
        val pin = ServerHost.server.lastSmsCode("09420000001")!!

        device.type("edphone", "420000001").type("edpass", "135790").tap("loginbtn")
        assertTrue(device.texts().contains("Incorrect phone number or password."))
        device.tap("OK").waitFor(2000).type("edpass", pin).tap("loginbtn")
        ServerHost.server.lastOtp("09420000001").forEach { device.tap(it.toString()) }
        device.tap("btnSubmit").waitFor(2000).tap("loginbtn")
        assertTrue(device.activity is HomeActivity)
    }
}
