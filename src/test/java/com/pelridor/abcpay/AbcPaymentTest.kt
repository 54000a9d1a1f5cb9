/*
 * Drives the abc Payment flows end to end against the stub server, which each test restarts first.
 * Tests walk a Device from home into the payment menu and pay an invoice in one of three ways: by
 * amount, by typed code or by a scanned QR code. Each payment is confirmed with the PIN through
 * the pin helper, and then the balances the server holds are checked. In each paid case the payer
 * loses the amount plus 100, and where the payee is checked it gains the bare amount.
 */
package com.pelridor.abcpay

import android.widget.EditText
import com.pelridor.abcpay.ui.abc_payment.ABCPayment
import com.pelridor.abcpay.ui.abc_payment.ABCPaymentCode
import com.pelridor.abcpay.ui.abc_payment.ABCPaymentScan
import com.pelridor.abcpay.ui.abc_payment.ABCPaymentSuccess
import com.pelridor.abcpay.ui.abc_payment.ABCPaymentTopup
import com.pelridor.abcpay.ui.abc_payment.ABCPayment_input
import com.pelridor.abcpay.ui.pass_confirm.PasswordConfirm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import stubserver.ServerHost
import stubserver.ServerMoney

/** Confirms the PIN on PasswordConfirm's keypad. */
fun Device.pin(pin: String): Device {
    // The helper fails at once when the PIN keypad is not the screen on top.
    assertTrue(activity is PasswordConfirm)
    // Each digit is a key of its own, so "135790" is six taps.
    pin.forEach { tap(it.toString()) }
    return tap("btnSubmit")
}

/**
 * On failure the message lists every text on screen, showing what was there instead.
 */
fun Device.shows(text: String) = assertTrue(texts().toString(), texts().contains(text))

@RunWith(AppTestRunner::class)
class AbcPaymentTest {
    @Before
    fun seed() {
        // Restarting resets the server's accounts, so each test's payer starts from 150,000.
        ServerHost.restart()
    }

    @Test
    fun menuShowsTheDescriptionAndOpensBothWaysToPay() {
        // The Myanmar-labelled home tile opens the abc Payment menu.
        val device = home().tap("ABC ငွေပေးချေမှု")
        assertTrue(device.activity is ABCPayment)
        device.shows("Pay shops that take abc Payment: by an amount, or by the invoice code or QR code the shop gives you.")
        assertTrue(device.tap("Pay by Amount").activity is ABCPayment_input)
        assertTrue(device.back().tap("Pay by Invoice Code").activity is ABCPaymentCode)
        device.shows("Type the invoice code, or scan the invoice's QR code, then confirm with your PIN.")
    }

    @Test
    fun payByAmountPaysTheInvoiceOfThePaymentPage() {
        val device = home().tap("ABC ငွေပေးချေမှု").tap("Pay by Amount")
        // The hint gives the allowed range of 1,000 to 500,000.
        device.shows("(ငွေပမာဏသည် 1,000 ကျပ် နှင့် 500,000 ကျပ် အတွင်း ဖြစ်ရပါမည်။)")
        device.type("edprice", "600000").tap("btnnext")
        // 600,000 is over 500,000, so the form stays open and marks the field.
        assertTrue(device.activity is ABCPayment_input) // over the limit
        assertEquals("The amount must be at least 1,000 MMK, and at most 500,000 MMK", (device.view("edprice") as EditText).error.toString())
        device.type("edprice", "5000").type("edprice", "60000000").tap("btnnext") // too long to be grouped, checked all the same
        assertTrue(device.activity is ABCPayment_input)
        device.type("edprice", "5000").tap("btnnext")
        assertTrue(device.activity is ABCPaymentTopup)
        device.shows("Amount: 5,000 MMK")
        // The link leaves the top-up page for the code screen with the invoice already filled in,
        // which the next steps read back.
        device.tap("Pay now") // the page's abcpay: link
        assertTrue(device.activity is ABCPaymentCode)
        val invoice = (device.view("codeenter") as EditText).text.toString()
        device.tap("paynow").shows("5100 Ks") // amount + fee, before the PIN
        device.tap("btn_popup_ok").pin("135790")
        assertTrue(device.activity is ABCPaymentSuccess)
        device.shows(": 5,000 Ks")
        // The payer pays the amount plus the fee, 150,000 - 5,100 = 144,900, while the payee gets
        // the bare 5,000.
        assertEquals(150000L - 5100, ServerMoney.balance("09420000001"))
        assertEquals(2500000L + 5000, ServerMoney.balance("09420000002"))
        // Home's balance shows the same 144,900.
        device.tap("btnok").shows("144,900MMK")
        // the same invoice again
        device.tap("ABC ငွေပေးချေမှု").tap("Pay by Invoice Code").type("codeenter", invoice).tap("paynow")
        // The code screen refuses a paid invoice before any PIN is asked for.
        device.shows("This invoice has already been paid.")
    }

    @Test
    fun invoiceByCodeNeedsTheRightPinAndAnUnexpiredInvoice() {
        val device = home().tap("ABC ငွေပေးချေမှု").tap("Pay by Invoice Code")
        // 100002 is the server's expired invoice; 100001 is a live one of 12,000.
        device.type("codeenter", "100002").tap("paynow").shows("This invoice has expired.")
        device.tap("OK").type("codeenter", "100001").tap("paynow").shows("Phone case")
        device.tap("btn_popup_ok").pin("111111").shows("Your password is incorrect.")
        // A wrong PIN leaves the balance untouched.
        assertEquals(150000L, ServerMoney.balance("09420000001"))
        device.tap("OK") // closes the message: the PIN can be typed again
        // Six deletes clear the six wrong digits before the right PIN is typed.
        repeat(6) { device.tap("btnDelete") }
        device.pin("135790")
        assertTrue(device.activity is ABCPaymentSuccess)
        device.shows(": 12,000 Ks")
        // 12,000 plus the 100 fee.
        assertEquals(150000L - 12100, ServerMoney.balance("09420000001"))
    }

    @Test
    fun invoiceQrScannedWithTheCameraIsPaid() {
        val device = home().tap("ABC ငွေပေးချေမှု").tap("Pay by Invoice Code").tap("framescan")
        assertTrue(device.activity is ABCPaymentScan)
        // The scanned link ends in 100001, the same invoice as typed by code, so the code screen
        // opens already holding it.
        device.camera("abcpay://www.wallet.example/payment/abcpayment/100001")
        assertTrue(device.activity is ABCPaymentCode)
        device.shows("Phone case")
        device.tap("btn_popup_ok").pin("135790")
        assertTrue(device.activity is ABCPaymentSuccess)
        assertEquals(2500000L + 12000, ServerMoney.balance("09420000002"))
    }
}
