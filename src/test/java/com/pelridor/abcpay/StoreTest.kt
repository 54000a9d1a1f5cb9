/*
 * Checks the ABC Store list, an agent's cashback statement and the points-for-cash exchange,
 * including an empty statement and an exchange that spans a rotation. home signs in with a given
 * phone and PIN and clears the after-login dialogs. Points and balances are then read back from
 * ServerMoney, so every assertion on them depends on the restart in seed.
 */
package com.pelridor.abcpay

import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.pelridor.abcpay.ui.ABC_Store
import com.pelridor.abcpay.ui.abc_cashcard.ABC_CashCardActivity
import com.pelridor.abcpay.ui.cash_back.CashBackActivity
import com.pelridor.abcpay.ui.home.HomeActivity
import com.pelridor.abcpay.ui.promotion.Promotion_Activity
import com.pelridor.abcpay.ui.promotion.Success_Exchange
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import stubserver.ServerHost
import stubserver.ServerMoney
import java.io.File

/**
 * The ABC Store (home's service 21), an agent's cashback statement and the promotions' point
 * exchange. The cashback statement and the promotions are started by name once signed in, as the
 * start command's `start` does.
 */
@RunWith(AppTestRunner::class)
class StoreTest {
    @Before
    fun seed() {
        ServerHost.restart()
    }

    /** Signed in, past the after-login popup ad and the no-Play-services notice. */
    private fun home(phone: String = "420000001", pin: String = "135790"): Device {
        val device = signedIn(phone, pin)
        // Runs two passes because closing one dialog can reveal the other. Each pass taps only a
        // button that is showing, so a dialog that never appears is skipped.
        repeat(2) { for (button in listOf("Close", "OK")) if (device.texts().contains(button)) device.tap(button) }
        return device
    }

    @Test
    fun storeListsItsServicesAndOpensOne() {
        val device = home().tap("ABC စတိုး")
        assertTrue(device.activity is ABC_Store)
        assertTrue(device.texts().toString(), device.texts().containsAll(listOf("Scratch Card", "ABC Cash Card")))
        device.tap("ABC Cash Card")
        assertTrue(device.activity is ABC_CashCardActivity)
    }

    @Test
    fun agentReadsTheCashbackOfTheirTransactions() {
        val device = home("420000002", "246801").start(".ui.cash_back.CashBackActivity")
        assertTrue(device.activity is CashBackActivity)
        // seeded commissions: 250 and 500 on 28 Nov, 300 on 2 Dec; newest first
        val texts = device.texts()
        // drop keeps the texts from the newest date onward, leaving out what comes before it. The
        // two 28 Nov commissions are summed into one row: 250 + 500 = 750 MMK.
        assertEquals(texts.toString(), listOf("2026-12-02", ":  300 MMK", "2026-11-28", ":  750 MMK"), texts.drop(texts.indexOf("2026-12-02")))
    }

    @Test
    fun agentWithNoTransactionsHasAnEmptyStatement() {
        // Copies the seed data with an empty transactions array into a temporary file and restarts
        // the server from it. Only this test sees no transactions.
        val data = JsonParser().parse(File("stubs/server/data.json").readText()).asJsonObject
        data.add("transactions", JsonArray())
        val file = File.createTempFile("data", ".json").apply { deleteOnExit(); writeText(data.toString()) }
        ServerHost.restart(file)
        val device = home("420000002", "246801").start(".ui.cash_back.CashBackActivity")
        assertTrue(device.activity is CashBackActivity)
        // With no rows, the screen shows nothing but its title.
        assertEquals(listOf("Cashback Statement"), device.texts())
    }

    @Test
    fun userExchangesPointsForCashAndHomeShowsFewerPoints() {
        val device = home().start(".ui.promotion.Promotion_Activity")
        assertTrue(device.activity is Promotion_Activity)
        assertFalse(device.texts().contains("1,000 MMK for 20 points")) // ended in June
        device.tap("5,000 MMK for 100 points")
        // The user holds 120 points, so the 100-point offer goes on to the confirm popup.
        assertTrue(device.texts().contains("Exchange 100 of your 120 points for 5,000 MMK?"))
        device.tap("btn_popup_ok").type("ed_password", "135790").tap("btnSubmit")
        assertTrue(device.activity is Success_Exchange)
        assertTrue(device.texts().toString(), device.texts().containsAll(listOf("-100 points", "+5000 MMK")))
        // 120 − 100 = 20 points and 150,000 + 5,000 = 155,000 MMK, checked on the server rather
        // than the screen.
        assertEquals(20, ServerMoney.points("09420000001"))
        assertEquals(155000L, ServerMoney.balance("09420000001"))
        device.tap("btnhome")
        assertTrue(device.activity is HomeActivity)
        assertTrue(device.texts().toString(), device.texts().contains("My point 20 pt"))
    }

    @Test
    fun anExchangeConfirmedAcrossARotationIsPaid() {
        val device = home().start(".ui.promotion.Promotion_Activity").tap("5,000 MMK for 100 points").tap("btn_popup_ok")
        // The activity is recreated between the popup's OK and the PIN. The exchange must still go
        // through, exactly once, leaving 20 points.
        device.rotate().type("ed_password", "135790").tap("btnSubmit")
        assertTrue(device.activity is Success_Exchange)
        assertEquals(20, ServerMoney.points("09420000001"))
    }

    @Test
    fun exchangeIsRefusedWhenPointsAreShort() {
        val device = home().start(".ui.promotion.Promotion_Activity").tap("30,000 MMK for 500 points")
        // 500 points exceed the 120 held. The refusal comes without a popup, and nothing is
        // deducted.
        assertTrue(device.texts().contains("Your points are not enough."))
        assertTrue(device.activity is Promotion_Activity)
        assertEquals(120, ServerMoney.points("09420000001"))
    }
}
