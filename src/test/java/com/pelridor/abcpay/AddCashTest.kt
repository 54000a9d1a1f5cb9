/*
 * Covers each way of adding cash to the wallet, starting from a signed-in home screen and a
 * restarted stub server. Scratch cards and ABC cash cards are credited once and refused the second
 * time. The MPU path goes through a card form that adds the amount and records its charge beside
 * it. Slips photographed for online banking, pay apps and bank deposit are only recorded as
 * pending, and the balance is left alone. The last test reaches the agent finder from the sign-in
 * screen and checks search by township, search near the device, calling and the route map.
 */
package com.pelridor.abcpay

import android.support.v7.widget.RecyclerView
import android.widget.EditText
import com.pelridor.abcpay.new_ui.agent.AgentFindActivity
import com.pelridor.abcpay.ui.abc_cashcard.ABC_CashCardActivity
import com.pelridor.abcpay.ui.add_cash.AddCashActivity
import com.pelridor.abcpay.ui.add_cash.AddCashMPUActivity
import com.pelridor.abcpay.ui.add_cash.AddCashServiceActivity
import com.pelridor.abcpay.ui.add_cash.BankDepositActivity
import com.pelridor.abcpay.ui.add_cash.MPUActivity
import com.pelridor.abcpay.ui.add_cash.OnlinenetBanking
import com.pelridor.abcpay.ui.add_cash.PayAppList
import com.pelridor.abcpay.ui.add_cash.SuccessOfflineBanking
import com.pelridor.abcpay.ui.add_cash.SuccessOnlineBanking
import com.pelridor.abcpay.ui.add_cash.SuccessScratchCard
import com.pelridor.abcpay.ui.home.HomeActivity
import com.pelridor.abcpay.ui.home.UserQrActivity
import com.pelridor.abcpay.ui.pass_confirm.PasswordConfirm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast
import stubserver.ServerHost
import stubserver.ServerMoney

/**
 * The signed-in payer whose balance, points, transactions and notices the tests ask the stub
 * server about.
 */
private const val USER = "09420000001"

/** From the start, signed in, through home's Add Cash tile to the add-cash menu. */
private fun addCashMenu(): Device {
    val device = home()
    // The Myanmar-labelled Add Cash tile.
    device.tap("ငွေဖြည့်")
    assertTrue(device.activity is AddCashServiceActivity)
    return device
}

@RunWith(AppTestRunner::class)
class AddCashTest {
    @Before
    fun seed() {
        ServerHost.restart()
    }

    @Test
    fun menuOffersEachWayInAndOpensItsScreen() {
        val device = addCashMenu()
        val screens = listOf("Scratch Card" to AddCashActivity::class, "Agent" to AgentFindActivity::class, "My QR" to UserQrActivity::class,
            "Online Banking" to OnlinenetBanking::class, "MPU" to AddCashMPUActivity::class, "Bank Deposit" to BankDepositActivity::class,
            "Pay Apps" to PayAppList::class, "ABC Cash Card" to ABC_CashCardActivity::class)
        // Each pair's name is both the tile's text and the assertion message, so a failure names
        // the tile.
        for ((name, screen) in screens) {
            device.tap(name)
            assertEquals(name, screen.java, device.activity.javaClass)
            // Up to three steps back out, an OK where a notice is showing and a back press
            // otherwise, until the menu is on top again.
            for (i in 0 until 3) if (device.activity !is AddCashServiceActivity) {
                if (device.texts().contains("OK")) device.tap("OK") else device.back() // a notice first (no Google Play services)
            }
            assertTrue(name, device.activity is AddCashServiceActivity)
        }
    }

    @Test
    fun scratchCardCreditsItsValueOnce() {
        val device = addCashMenu().tap("Scratch Card").tap("btnconfirm")
        // An empty form is refused on the first box before anything is sent.
        assertEquals("scratch card no is required", (device.view("st") as EditText).error.toString())
        // The four boxes hold the card number, four digits each; this well-formed number is one
        // the server rejects.
        device.type("st", "0000").type("nd", "1111").type("rd", "2222").type("thhh", "3333").tap("btnconfirm")
        assertTrue(device.texts().contains("The scratch card number is invalid."))
        // Scanning splits the 16-digit code over the four boxes, the last four digits landing in
        // the fourth.
        device.tap("cv_close_button").tap("qrscan").camera("1111222233334444")
        assertEquals("4444", (device.view("thhh") as EditText).text.toString())
        device.tap("btnconfirm")
        assertTrue(device.activity is SuccessScratchCard)
        // The receipt shows 5,000 credited, 5 points and the new balance, 150,000 + 5,000 =
        // 155,000.
        assertTrue(device.texts().containsAll(listOf(": 5,000 Ks", ": +5 pts", ": +155,000 Ks")))
        assertEquals(155000L, ServerMoney.balance(USER))
        assertEquals(125, ServerMoney.points(USER))
        // The second number is the charge: 0 here, against 500 for the MPU top-up.
        assertEquals(listOf("Add Cash 5000 0 success ABC Pay"), ServerMoney.transactions(USER))
        device.tap("btn_stretch_card").tap("btn_popup_ok") // the receipt's "top up again" sends the same card
        assertTrue(device.texts().contains("This scratch card has already been used."))
        device.tap("cv_close_button").tap("btn_success_add_cashcard")
        assertTrue(device.activity is HomeActivity)
        assertTrue(device.texts().contains("155,000MMK"))
    }

    @Test
    fun scratchCardQrFromTheGalleryFillsTheNumber() {
        // A gallery picture whose QR holds the number fills the boxes just as the camera does, and
        // the form stays open.
        val device = addCashMenu().tap("Scratch Card").tap("qrscan").tap("galleryview").pick("5555666677778888")
        assertTrue(device.activity is AddCashActivity)
        assertEquals(listOf("5555", "6666", "7777", "8888"), listOf("st", "nd", "rd", "thhh").map { (device.view(it) as EditText).text.toString() })
    }

    @Test
    fun mpuCardPaymentOnTheGatewayPageCreditsTheAmount() {
        val device = addCashMenu().tap("MPU").tap("btnSubmit")
        assertEquals("Amount is required", (device.view("edamt") as EditText).error.toString())
        device.type("edamt", "20000")
        assertTrue(device.texts().contains("20,500 Ks")) // the amount and the charge of mpu-faqs
        device.tap("btnSubmit")
        assertTrue(device.activity is MPUActivity)
        // The gateway page shows the same total, 20,000 + 500 = 20,500.
        assertTrue(device.texts().contains("Total: 20,500 Ks"))
        // A four-digit card number is refused on the page before any payment.
        device.type("card_number", "4111").tap("Pay")
        assertTrue(device.texts().contains("Please enter the card's 16 digits and its expiry as MM/YY."))
        device.type("card_number", "4111222233334444").type("expiry", "12/29").tap("Pay")
        assertTrue(device.texts().contains("20,000 Ks has been added to your ABC Pay wallet."))
        // The record keeps 20,000 and the charge of 500 apart and names the card by its last four
        // digits.
        assertEquals(listOf("Add Cash 20000 500 success MPU card **** 4444"), ServerMoney.transactions(USER))
        device.tap("Back to ABC Pay")
        assertTrue(device.activity is HomeActivity)
        // The wallet gains only the 20,000 (150,000 + 20,000 = 170,000); the charge is not taken
        // from it.
        assertTrue(device.texts().contains("170,000MMK"))
    }

    @Test
    fun slipsOfOnlineBankingPayAppsAndBankCounterAreRecordedPending() {
        val device = addCashMenu().tap("Online Banking").tap("cardimg").tap("confirmbtn")
        // Confirming with no slip photo gives only a toast.
        assertEquals("Please add a photo of the payment slip.", ShadowToast.getTextOfLatestToast())
        assertTrue(device.texts().contains("0251 0010 0456 7801")) // bankinfo/1
        device.tap("layoutgallery").pick().tap("confirmbtn")
        assertTrue(device.activity is SuccessOnlineBanking)
        assertTrue(device.texts().contains(": Pending: added once the slip is checked"))
        // Each success screen's btnagain plus a back press returns to the menu for the next way
        // in.
        device.tap("btnagain").back().tap("Pay Apps").tap("cardimg").tap("openOtherApp")
        assertTrue(device.texts().contains("ABC11001")) // the merchant code beside its QR
        device.tap("Close").tap("btncam").pick().tap("confirmbtn")
        assertTrue(device.activity is SuccessOnlineBanking)
        device.tap("btnagain").back().tap("Bank Deposit").tap("linearLayout5").tap("cardimg").tap("img_slip").pick().tap("btnconfirm")
        assertTrue(device.activity is SuccessOfflineBanking)
        // Slips carry no amount, so each record holds 0 with charge 0 and stays pending.
        assertEquals(listOf("Add Cash 0 0 pending KBZ Bank", "Add Cash 0 0 pending KBZPay", "Add Cash 0 0 pending KBZ Bank"),
            ServerMoney.transactions(USER))
        assertEquals(3, ServerMoney.notices(USER).size)
        // Pending slips leave the balance at the starting 150,000, though each slip still sends a
        // notice.
        assertEquals(150000L, ServerMoney.balance(USER))
    }

    @Test
    fun cashCardIsPaidAfterThePinIsConfirmed() {
        // A code that isn't in the cash-card form is turned away with a message.
        val device = addCashMenu().tap("ABC Cash Card").camera("HELLO")
        assertTrue(device.texts().contains("This is not an ABC cash card."))
        device.tap("cv_close_button").camera("ABCCASH-2001-7788") // OK leaves the user on the scanner for another code
        // A valid code is shown back as its two number groups before the user confirms.
        assertTrue(device.texts().contains("2001 7788"))
        device.tap("btn_popup_ok")
        assertTrue(device.activity is PasswordConfirm)
        device.tap("btnSubmit")
        // Submitting an empty PIN marks the field instead of going on.
        assertEquals("Enter Your Password", (device.view("ed_password") as EditText).error.toString())
        device.pin("111111")
        assertTrue(device.texts().contains("Your password is incorrect."))
        device.tap("cv_close_button")
        // Six deletes clear the wrong PIN.
        repeat(6) { device.tap("btnDelete") }
        device.pin("135790")
        assertTrue(device.activity is SuccessScratchCard)
        assertTrue(device.texts().contains(": +170,000 Ks"))
        // 150,000 + 20,000 = 170,000, the figure the receipt shows; points rise to 140.
        assertEquals(170000L, ServerMoney.balance(USER))
        assertEquals(140, ServerMoney.points(USER))
        device.back().tap("galleryview").pick("ABCCASH-2001-7788") // the same card again, from the gallery
        // The gallery path checks against the same used-card record as the camera.
        assertTrue(device.texts().contains("This cash card has already been used."))
    }

    @Test
    fun findAgentByTownshipAndNearbyThenTheRoute() {
        val device = Device().launch().waitFor(1500).tap("ll_location") // the auth screen's Find Agent
        assertTrue(device.activity is AgentFindActivity)
        device.tap("search_township")
        // Searching by township before a division is picked only shows a toast.
        assertEquals("Please choose a division.", ShadowToast.getTextOfLatestToast())
        device.tap("submit").tap("Mandalay").tap("search_division").tap("Mahaaungmye").tap("search_township")
        // A division and township that have no agent give the empty message.
        assertTrue(device.texts().contains("No agent found."))
        device.tap("submit").tap("Yangon").tap("search_division").tap("Kamayut").tap("search_township")
        val agents = device.view("rvresult") as RecyclerView
        // This township has two agents; the first one's name, distance and address are shown.
        assertEquals(2, agents.adapter!!.itemCount)
        assertTrue(device.texts().containsAll(listOf("Kyaw Mobile", "0.45 km ", "No. 12, Hledan Road, Kamayut")))
        device.tap("submittownship") // near the device's location fix: Kamayut's two and Sanchaung's one
        assertEquals(3, agents.adapter!!.itemCount)
        device.tap("callph")
        // Calling hands the agent's number to the dialer as the last intent the device sent
        // outside the app.
        assertEquals("tel:09420000002", device.outside.last().dataString)
        device.tap("map")
        assertTrue(device.activity is MapRoute)
        // The route sheet adds road distance and time to the agent's name and address.
        assertTrue(device.texts().containsAll(listOf("Kyaw Mobile", "0.6 km, 2 mins", "No. 12, Hledan Road, Kamayut")))
        val map = (device.activity as MapRoute).supportFragmentManager.findFragmentById(R.id.route_map)!!.view!!
        // The map fragment must be laid out and visible, not just attached.
        assertTrue(map.isShown)
        device.tap("bottom_sheet_call")
        // The sheet's call button dials the same agent.
        assertEquals("tel:09420000002", device.outside.last().dataString)
    }
}
