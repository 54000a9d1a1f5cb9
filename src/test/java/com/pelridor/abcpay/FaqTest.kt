package com.pelridor.abcpay

import android.view.View
import android.widget.AdapterView
import com.pelridor.abcpay.ui.faq.FAQActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Taps a row of a list as a finger does: the list, not the row, handles the click (expands a group). */
private fun Device.tapRow(text: String): Device {
    var row: View = view(text)
    while ((row.parent as View) !is AdapterView<*>) row = row.parent as View
    val list = row.parent as AdapterView<*>
    val position = list.getPositionForView(row)
    list.performItemClick(row, position, list.getItemIdAtPosition(position))
    return settle()
}

@RunWith(AppTestRunner::class)
class FaqTest {
    @Test
    fun faqFromAuthShowsCategoriesQuestionsAndAnswers() {
        val device = Device().launch().waitFor(1500).tap("Later").tap("faqlay")
        assertTrue(device.activity is FAQActivity)
        assertTrue(device.texts().containsAll(listOf("FAQ", "Account", "Add Cash", "Transfers")))
        assertFalse(device.texts().contains("How do I open an ABC Pay account?"))

        device.tapRow("Account")
        assertTrue(device.texts().contains("How do I open an ABC Pay account?"))

        device.tapRow("How do I open an ABC Pay account?")
        assertTrue(device.texts().any { it.startsWith("Tap Register on the first screen") })
    }
}
