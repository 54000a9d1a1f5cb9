/*
 * Checks three money movements end to end: paying another wallet by phone, an account transfer to
 * a phone without a wallet (guarded by an OTP), and an agent cashing such a transfer out with its
 * transaction and security codes. Each test walks through the refusals first, dismissing each with
 * OK, then completes the move and reads the balances from ServerMoney.
 */
package com.pelridor.abcpay

import android.widget.EditText
import com.pelridor.abcpay.ui.abc_cashout.CashOutAbc
import com.pelridor.abcpay.ui.abctransfer.SuccessABCTransfer
import com.pelridor.abcpay.ui.abctransfer.TransferActivity
import com.pelridor.abcpay.ui.transfer.PaywithPhone
import com.pelridor.abcpay.ui.transfer.SuccessTransfer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import stubserver.ServerHost
import stubserver.ServerMoney

/** Pay to a phone, account transfer and cash-out (the first two started by name). */
@RunWith(AppTestRunner::class)
class TransferTest {
    @Before
    fun seed() {
        ServerHost.restart()
    }

    @Test
    fun payToAPhoneWithinLimitsAndBalance() {
        val device = home().start(".ui.transfer.PaywithPhone")
        assertTrue(device.activity is PaywithPhone)
        device.type("edph", "09420009999").type("edamt", "2000").tap("btn_confirm").shows("This phone number has no ABC Pay account.")
        device.tap("OK").type("edph", "09420000002").type("edamt", "2000000").tap("btn_confirm")
        // The limit is checked before the balance: 2,000,000 MMK breaks both, yet gets the limit
        // message.
        device.shows("The amount must be between 100 MMK and 1,000,000 MMK.")
        device.tap("OK").type("edamt", "900000").tap("btn_confirm").shows("Your balance is not enough.")
        device.tap("OK").type("edamt", "60000").type("ednote", "rent").tap("btn_confirm").tap("btn_popup_ok").pin("135790")
        assertTrue(device.activity is SuccessTransfer)
        device.shows(": 60,000 Ks")
        // The sender pays 60,000 plus a 200 fee, 60,200 in all, while the receiver gets the 60,000
        // alone.
        device.shows(": -60,200 Ks")
        assertEquals(150000L - 60200, ServerMoney.balance("09420000001"))
        assertEquals(2500000L + 60000, ServerMoney.balance("09420000002"))
        // 150,000 − 60,200 = 89,800 on Home.
        device.tap("btndone").shows("89,800MMK")
    }

    @Test
    fun accountTransferToAPhoneWithoutWalletAfterTheOtp() {
        val device = home().start(".ui.abctransfer.TransferActivity")
        assertTrue(device.activity is TransferActivity)
        device.type("receiverphet", "09420000002").type("edprice", "10000").tap("confirmbtn")
        device.shows("This phone number has an ABC Pay account. Please pay to the phone instead.")
        device.tap("OK").type("receiverphet", "09791112222").tap("confirmbtn").shows("Enter the OTP sent to 09420000001")
        val otp = ServerHost.server.lastOtp("09420000001")
        // Types a code sure to differ from the real one: 111111 if the sent OTP happens to be
        // 000000, otherwise 000000.
        device.type("et_orang_pay_input_pin", if (otp == "000000") "111111" else "000000").tap("ok_button").shows("Invalid OTP code.")
        // The OTP is read again rather than reused, so the test holds whether or not the second
        // Confirm sends a new code.
        device.tap("OK").tap("confirmbtn").type("et_orang_pay_input_pin", ServerHost.server.lastOtp("09420000001")).tap("ok_button")
        device.shows("10,500 Ks") // amount + fee, to confirm
        device.tap("btn_popup_ok")
        assertTrue(device.activity is SuccessABCTransfer)
        device.shows(": -10,500 MMK")
        device.shows(": 09791112222")
        assertEquals(150000L - 10500, ServerMoney.balance("09420000001"))
        // The history lists earlier receivers, and picking one fills the form's phone field.
        device.tap("btnagain").tap("txthistory").tap("09791112222") // an earlier receiver
        assertTrue(device.activity is TransferActivity)
        assertEquals("09791112222", (device.view("receiverphet") as EditText).text.toString())
    }

    @Test
    fun agentCashesOutAnAccountTransferWithItsCodes() {
        val device = home("420000002", "246801").tap("ငွေထုတ်")
        assertTrue(device.activity is CashOutAbc)
        device.type("edph", "09791234567").type("edtransid", "TR000000").tap("ppbtn")
        device.shows("There is no transfer with this phone number and transaction code.")
        device.tap("OK").type("edtransid", "TR5A1C3E").tap("ppbtn").shows("20,200 Ks")
        device.tap("btn_popup_ok").type("edtransid", "TR000000") // typed after the check: the checked transfer is the one paid
        device.type("edsecuritycode", "1111").tap("btn").shows("The security code is incorrect.")
        device.tap("OK").type("edsecuritycode", "4821").tap("btn")
        assertTrue(device.activity is SuccessABCTransfer)
        device.shows(": +20,200 MMK")
        assertEquals(2500000L + 20200, ServerMoney.balance("09420000002"))
        assertTrue(device.tap("btnagain").activity is CashOutAbc)
        // The same codes a second time are refused, so a transfer is cashed out only once.
        device.type("edph", "09791234567").type("edtransid", "TR5A1C3E").tap("ppbtn").shows("This transfer has already been cashed out.")
    }
}
