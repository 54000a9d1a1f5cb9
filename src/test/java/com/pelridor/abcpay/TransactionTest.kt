/*
 * Checks the transaction history and its receipts: grouping by day, the type and date filters, the
 * store history tab, and the receipt's copy, share, print and PDF save. It also checks receipts
 * opened straight from notification extras. The filters combine, so each step below starts from
 * whatever the previous step left set. Intents the app hands to other apps are read from
 * device.outside.
 */
package com.pelridor.abcpay

import android.app.Activity
import android.app.DatePickerDialog
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import com.pelridor.abcpay.ui.transaction.TransactionActivity
import com.pelridor.abcpay.ui.transaction.TransactionDetail
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.ServerHost
import java.io.File

/** The user picks a day in the From or To date picker (month 1-12) and taps OK. */
private fun Device.pickDate(button: String, year: Int, month: Int, day: Int): Device {
    tap(button)
    (ShadowDialog.getLatestDialog() as DatePickerDialog).datePicker.updateDate(year, month - 1, day)
    return tap("OK")
}

/** The days shown as group headers of the history, in order. */
private fun Device.days() = texts().filter { it.matches(Regex("\\d\\d [A-Z][a-z]{2} \\d{4}")) }

@RunWith(AppTestRunner::class)
class TransactionTest {
    @Before
    fun seed() {
        ServerHost.restart()
        RuntimeEnvironment.setQualifiers("+h1000dp") // a tall phone: the whole history fits on the screen
    }

    private fun history() = signedIn().start(".ui.transaction.TransactionActivity")

    @Test
    fun historyListsTheUsersTransactionsByDayAndTheFiltersNarrowIt() {
        val device = history()
        assertTrue(device.activity is TransactionActivity)
        var texts = device.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("150,000 MMK", "Phone: 09420000001", "Points: 120", "Cashback: 100 MMK", "Wallet transactions")))
        // Days run newest first.
        assertEquals(listOf("05 Dec 2026", "03 Dec 2026", "01 Dec 2026", "25 Nov 2026", "20 Nov 2026"), device.days())
        assertTrue(texts.toString(), texts.containsAll(listOf("ငွေလွှဲ", "+80,000 MMK", "-20,000 MMK", "+100,000 MMK", "+5 points", "06:20 PM")))

        device.tap("typespinner").tap("ငွေလွှဲ") // Transfer
        assertEquals(listOf("25 Nov 2026"), device.days())
        assertTrue(device.texts().contains("+80,000 MMK"))

        device.pickDate("basicExampleBtn", 2026, 12, 1).pickDate("endrangetxt", 2026, 12, 31) // no transfer in December
        assertEquals(listOf("No records found."), device.texts().filter { it.startsWith("No records") })
        assertEquals(emptyList<String>(), device.days())

        device.tap("typespinner").tap("All types")
        // The December range is still set, so only its three days remain.
        assertEquals(listOf("05 Dec 2026", "03 Dec 2026", "01 Dec 2026"), device.days())
        device.pickDate("endrangetxt", 2026, 12, 3)
        // Ending on 3 Dec drops 05 Dec, and the end day itself is kept.
        assertEquals(listOf("03 Dec 2026", "01 Dec 2026"), device.days())
        texts = device.texts()
        assertTrue(texts.containsAll(listOf("-20,000 MMK", "-5,000 MMK")) && !texts.contains("-4,900 MMK"))

        device.pickDate("basicExampleBtn", 2026, 12, 4) // ends before it starts
        assertTrue(device.texts().contains("No records found."))
        assertEquals(emptyList<String>(), device.days())

        device.pickDate("basicExampleBtn", 2026, 11, 1).pickDate("endrangetxt", 2026, 11, 30).tap("typespinner").tap("ငွေထုတ်") // Cash Out: none
        assertTrue(device.texts().contains("No records found."))

        device.tap("typespinner").tap("All types").tap("txttrans") // the ABC Store's history in November: none
        assertTrue(device.texts().containsAll(listOf("ABC Store transactions", "No records found.")))
        // The end moves to 31 Dec while the start stays at 1 Nov, which brings in the store's
        // payment on 5 Dec.
        device.pickDate("endrangetxt", 2026, 12, 31)
        assertEquals(listOf("05 Dec 2026"), device.days())
        assertTrue(device.texts().contains("-4,900 MMK"))
    }

    @Test
    fun receiptShowsAmountFeeAndReceiverAndCopiesSharesPrintsAndSaves() {
        val device = history().tap("-20,000 MMK") // the electricity bill
        assertTrue(device.activity is TransactionDetail)
        val texts = device.texts()
        for (t in listOf("ဘေလ်ပေးဆောင်", "Transaction ID: TX00000006", "20,000 MMK", "Service fee", "200 MMK", "Pay to", "Yangon Electricity Supply",
                "Aung Aung (09420000001)", "Cashback", "100 MMK", "Meter No: YGN-0042177", "Balance after: 154,900 MMK"))
            assertTrue(t + " in " + texts, texts.contains(t))
        assertFalse(texts.contains("Cashier ID")) // the rows of other kinds stay hidden

        device.tap("copyiv")
        // The copy icon puts only the transaction id on the clipboard.
        val clipboard = device.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("TX00000006", clipboard.primaryClip!!.getItemAt(0).text.toString())

        device.outside.clear() // what the app handed out before (the update's install)
        device.tap("share")
        val chooser = device.outside.single()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the real share intent; the amount and receiver are in that inner
        // intent's text.
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(shared, shared.contains("20,000 MMK") && shared.contains("Yangon Electricity Supply"))
        // Cleared again so that the save's intent is the only one left to check.
        device.outside.clear()

        device.tap("printbtn") // the print data arrives; this device has no print service
        assertEquals("Printing is not available on this device.", ShadowToast.getTextOfLatestToast())

        // The wait gives the save time to finish before the file is read.
        device.tap("Downtxt").waitFor(500)
        val saved = File(device.activity.getExternalFilesDir(null), "TX00000006.pdf")
        // ISO-8859-1 maps each byte to one char, so the binary PDF can be read as text and checked
        // for its %PDF header and the receiver's name.
        assertTrue(saved.readText(Charsets.ISO_8859_1).let { it.startsWith("%PDF") && it.contains("Yangon Electricity Supply") })
        // single also proves that print handed out no intent since the clear.
        assertEquals("application/pdf", device.outside.single().type)

        device.back().tap("txttrans").tap("-4,900 MMK") // an ABC Store payment, from the store's history
        assertTrue(device.texts().containsAll(listOf("Cashier name", "Mya Mya", "INV-88231", "4,900 MMK", "ABC Store Sanchaung")))
    }

    @Test
    fun receiptOpenedFromANotificationAnswersStatusAndAnUnknownIdIsRefused() {
        signedIn()
        val app = RuntimeEnvironment.getApplication()
        // Builds TransactionDetail straight from an intent with the given extras, as a
        // notification would. It then settles so the lookup's response is applied before the views
        // are read.
        fun open(vararg extras: Pair<String, String>): TransactionDetail {
            val intent = Intent(app, TransactionDetail::class.java)
            for ((k, v) in extras) intent.putExtra(k, v)
            val detail = Robolectric.buildActivity(TransactionDetail::class.java, intent).setup().get()
            Device().settle()
            return detail
        }
        // as the notification list opens a transfer's receipt
        val fromNotice = open("stype" to "noti", "transid" to "4", "notitype" to "transfer")
        assertEquals("80,000 MMK", fromNotice.exchangeamt.text.toString())
        assertEquals("Hla Hla (09420000003)", fromNotice.paybytxt.text.toString())
        assertEquals("For the rent", fromNotice.tvnote.text.toString())
        fromNotice.onBackPressed()
        // Backing out reports RESULT_OK with status "true" to whatever screen opened it.
        assertEquals(Activity.RESULT_OK, shadowOf(fromNotice).resultCode)
        assertEquals("true", shadowOf(fromNotice).resultIntent.getStringExtra("status"))

        // as login's notification extra opens one: not the user's (the agent's side), unknown, not a store payment
        for (id in listOf("2", "999")) assertEquals("Transaction not found.", open("transid" to id, "notitype" to "trans").tvmsg.text.toString())
        assertEquals("Transaction not found.", open("transid" to "6", "notitype" to "store").tvmsg.text.toString())
    }
}
