/*
 * Drives sign-up screen by screen, starting from signUpStepOne, which other tests can also use.
 * The path is RegisterOneActiviy, the terms, and the RegisterStepActivity pager (name and phone,
 * then address). Next comes PasswordNumberActivity for the SMS code, then the new PIN twice, then
 * RegisterActivity, and finally login with an OTP. Each test restarts the stub server so the
 * registered numbers are the seeded ones. Codes are read back from the server instead of being
 * fixed.
 */
package com.pelridor.abcpay

import android.widget.TextView
import com.pelridor.abcpay.new_ui.RegisterStepActivity
import com.pelridor.abcpay.new_ui.TermConditionActivity
import com.pelridor.abcpay.new_ui.register_step_frag.ConfirmPasswordActivity
import com.pelridor.abcpay.new_ui.register_step_frag.NewPasswordActivity
import com.pelridor.abcpay.new_ui.register_step_frag.PasswordNumberActivity
import com.pelridor.abcpay.new_ui.register_step_frag.RegisterActivity
import com.pelridor.abcpay.ui.home.HomeActivity
import com.pelridor.abcpay.ui.login.LoginActivity
import com.pelridor.abcpay.ui.login.OTPapprove
import com.pelridor.abcpay.ui.register.RegisterOneActiviy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import stubserver.ServerHost

/** From the start to the sign-up's first step: Register, User, Next, accept the terms, Next. */
fun signUpStepOne(): Device {
    // The wait lets the launch screens pass before registerBtn can be tapped.
    val device = Device().launch().waitFor(1500).tap("registerBtn")
    assertTrue(device.activity is RegisterOneActiviy)
    device.tap("user_iv").tap("next_btn")
    assertTrue(device.activity is TermConditionActivity)
    // The terms box must be ticked before nextBtn moves on to the step pager.
    device.tap("termchck").tap("nextBtn")
    assertTrue(device.activity is RegisterStepActivity)
    return device
}

@RunWith(AppTestRunner::class)
class RegisterTest {
    @Before
    fun seed() {
        ServerHost.restart()
    }

    @Test
    fun newUserSignsUpWithSmsCodeAndPinThenLogsIn() {
        // Step one takes the name and the phone without its 09 prefix.
        val device = signUpStepOne().type("nameed", "Su Su").type("regphone", "420000077").tap("nextBtn")
        device.type("edwrap", "Ward 3").type("edstreet", "Pyay Road").tap("btnSubmit")
        device.tap("Enter the SMS code")
        assertTrue(device.activity is PasswordNumberActivity)
        // The code is the one the server last issued for the number in its 09 form, entered key by
        // key.
        ServerHost.server.lastSmsCode("09420000077").forEach { device.tap(it.toString()) }
        device.tap("submitBtn")
        assertTrue(device.activity is NewPasswordActivity)
        "258014".forEach { device.tap(it.toString()) }
        device.tap("submitBtn")
        // The same six-digit PIN is entered on NewPasswordActivity and again on
        // ConfirmPasswordActivity.
        assertTrue(device.activity is ConfirmPasswordActivity)
        "258014".forEach { device.tap(it.toString()) }
        device.tap("submit_btn")
        assertTrue(device.activity is RegisterActivity)
        device.tap("snbtn").tap("OK")
        assertTrue(device.activity is LoginActivity)
        device.type("edphone", "420000077").type("edpass", "258014").tap("loginbtn")
        assertTrue(device.activity is OTPapprove)
        ServerHost.server.lastOtp("09420000077").forEach { device.tap(it.toString()) }
        // After btnSubmit and a wait, loginbtn is tapped again to finish reaching Home.
        device.tap("btnSubmit").waitFor(2000).tap("loginbtn")
        assertTrue(device.activity is HomeActivity)
    }

    @Test
    fun aTownshipPickedAcrossARotationIsTaken() {
        val device = signUpStepOne().type("nameed", "Su Su").type("regphone", "420000077").tap("nextBtn")
        // The township list is open when the screen rotates, and the pick on the recreated screen
        // must still reach townshiptv.
        device.tap("layout_div").tap("Yangon").tap("layout_township").rotate().tap("Kamayut")
        assertEquals("Kamayut", (device.view("townshiptv") as TextView).text.toString())
    }

    @Test
    fun registeredPhoneIsRefusedAtStepOne() {
        // 420000001 is already registered in the seeded data, so step one refuses it.
        val device = signUpStepOne().type("nameed", "Aung Aung").type("regphone", "420000001").tap("nextBtn")
        assertTrue(device.texts().contains("This phone number is already registered."))
    }

    @Test
    fun wrongSmsCodeIsRefused() {
        val device = signUpStepOne().type("nameed", "Su Su").type("regphone", "420000078").tap("nextBtn")
        device.type("edwrap", "Ward 3").type("edstreet", "Pyay Road").tap("btnSubmit").back() // from the last step back to the second
        assertTrue(device.activity is RegisterStepActivity)
        // Index 1 is the pager's second step: back goes one page back rather than leaving the
        // activity.
        assertEquals(1, (device.activity as RegisterStepActivity).viewPager!!.currentItem)
        device.tap("btnSubmit").tap("Enter the SMS code")
        // Chooses a code that differs from the server's: 111111 when the real code is 000000,
        // otherwise 000000.
        val wrong = if (ServerHost.server.lastSmsCode("09420000078") == "000000") "111111" else "000000"
        wrong.forEach { device.tap(it.toString()) }
        device.tap("submitBtn")
        assertTrue(device.activity is PasswordNumberActivity)
        assertTrue(device.texts().contains("The SMS code is wrong or has expired."))
    }
}
