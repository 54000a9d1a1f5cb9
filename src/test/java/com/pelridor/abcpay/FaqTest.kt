/*
 * Walks the FAQ from the auth screen and checks each level by the texts on screen: the category
 * list, then a category's questions, then a question's answer.
 */
package com.pelridor.abcpay

import com.pelridor.abcpay.ui.faq.FAQActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class FaqTest {
    @Test
    fun faqFromAuthShowsCategoriesQuestionsAndAnswers() {
        val device = Device().launch().waitFor(1500).tap("faqlay")
        assertTrue(device.activity is FAQActivity)
        assertTrue(device.texts().containsAll(listOf("FAQ", "Account", "Add Cash", "Transfers")))
        // A category's questions stay hidden until that category is tapped.
        assertFalse(device.texts().contains("How do I open an ABC Pay account?"))

        device.tap("Account")
        assertTrue(device.texts().contains("How do I open an ABC Pay account?"))

        device.tap("How do I open an ABC Pay account?")
        assertTrue(device.texts().any { it.startsWith("Tap Register on the first screen") })
    }
}
