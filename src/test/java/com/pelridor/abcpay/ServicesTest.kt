/*
 * Drives a simulated device against the stub server to check bill payment end to end: routing from
 * the service list, form validation, fee totals on the confirm dialog, PIN confirmation and the
 * balance Home shows afterwards. Each test starts from billPayment, and most finish through
 * confirmWithPin, which expects the confirm dialog to be showing already. The server is restarted
 * before every test, so each test sees the same seeded wallet and invoices, and the balance
 * arithmetic below holds.
 */
package com.pelridor.abcpay

import android.widget.EditText
import com.orhanobut.hawk.Hawk
import com.pelridor.abcpay.App.AppConstants
import com.pelridor.abcpay.ui.add_cash.AddCashServiceActivity
import com.pelridor.abcpay.ui.dynamic.CategoryServiceListActivity
import com.pelridor.abcpay.ui.dynamic.NewServiceDetailActivity
import com.pelridor.abcpay.ui.dynamic.ServiceListActivity
import com.pelridor.abcpay.ui.dynamic.adapter.ServiceDetailActivity
import com.pelridor.abcpay.ui.home.HomeActivity
import com.pelridor.abcpay.ui.maharmobile.MaharMobilePackage
import com.pelridor.abcpay.ui.pass_confirm.PasswordConfirm
import com.pelridor.abcpay.ui.ycdc.First_YCDC
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast
import stubserver.ServerHost

/** Bill payment from Home's service 7: the service list, a sub-category, bill forms and two-step (invoice, package) services. */
@RunWith(AppTestRunner::class)
class ServicesTest {
    @Before
    fun seed() {
        // Resets balances, invoices and transaction numbers between tests. Without it, one payment
        // would shift the totals another test expects; this is why two tests can both get
        // TX00000011.
        ServerHost.restart()
    }

    /** Signed in (user 09420000001, 150,000 MMK), past the after-login dialogs, on Home's Bill Payment list. */
    private fun billPayment(device: Device = signedIn()): Device {
        device.pastHomeDialogs()
        return device.tap("ဘေလ်ပေးဆောင်")
    }

    /** The confirm dialog's OK, then the PIN (typed into PasswordConfirm's field) and Submit. */
    private fun confirmWithPin(device: Device): Device {
        // Its OK leads to the PIN screen. The assertion below makes a wrong screen fail here
        // rather than at the typing.
        device.tap("အတည်ပြုမည်")
        assertTrue(device.activity is PasswordConfirm)
        // 135790 is the PIN of 09420000001, the default user. Submitting returns to the paying
        // screen, which then shows the result.
        return device.type("ed_password", "135790").tap("btnSubmit")
    }

    /**
     * Fills the meter, township and amount, then taps Confirm. This leaves the confirm dialog
     * open, or the not-enough warning when the amount exceeds the balance.
     */
    private fun electricity(device: Device, amount: String): Device =
        device.tap("လျှပ်စစ်မီတာခ").type("Meter", "1234567").tap("Township").tap("Bahan").type("Amount", amount).tap("Confirm")

    @Test
    fun serviceListRoutesEachTapByTypeAndSlug() {
        val device = billPayment()
        assertTrue(device.activity is ServiceListActivity)
        val texts = device.texts()
        for (name in listOf("ဘေလ်ပေးဆောင်", "လျှပ်စစ်မီတာခ", "အင်တာနက်နှင့် တီဗွီ", "ရေဖိုး", "အလှူငွေ", "ရန်ကုန်မြို့တော်", "မဟာ"))
            assertTrue(name, texts.contains(name))
        device.tap("လျှပ်စစ်မီတာခ") // no slug: the bill form
        assertTrue(device.activity is ServiceDetailActivity)
        // The bill form gets its id as an Int extra, while the YCDC and sub-category screens get
        // Strings. Each read must use the matching getter, or it returns the default 0 or null.
        assertEquals(71, device.activity.intent.getIntExtra("id", 0))
        device.back().tap("ရန်ကုန်မြို့တော်") // slug ycdc
        assertTrue(device.activity is First_YCDC)
        assertEquals("73", device.activity.intent.getStringExtra("id"))
        device.back().tap("မဟာ") // slug abcmahar
        assertTrue(device.activity is MaharMobilePackage)
        device.back().tap("အင်တာနက်နှင့် တီဗွီ") // type 1: a sub-category
        assertTrue(device.activity is CategoryServiceListActivity)
        assertEquals("72", device.activity.intent.getStringExtra("service_id"))
    }

    /** The sub-category's service opens its form; a required checkbox, then a required input stop it until filled. */
    @Test
    fun subCategoryFormChecksRequiredFieldsBeforeConfirming() {
        val device = billPayment().tap("အင်တာနက်နှင့် တီဗွီ")
        assertTrue(device.texts().containsAll(listOf("ဖိုက်ဘာနက်", "စကိုင်း တီဗွီ")))
        device.tap("ဖိုက်ဘာနက်")
        assertTrue(device.activity is ServiceDetailActivity)
        assertEquals(721, device.activity.intent.getIntExtra("id", 0))
        // Confirm with no plan picked fails on the required checkbox group first, and the toast
        // names Plan.
        device.tap("Confirm")
        assertTrue(ShadowToast.getTextOfLatestToast().toString().contains("Plan"))
        // Once a plan is chosen, the empty Account field is checked next. Its error is set on the
        // EditText rather than shown as a toast, and the confirm dialog must not open.
        device.waitFor(2100).tap("50 Mbps").tap("Confirm")
        assertEquals("Account is required", (device.view("Account") as EditText).error.toString())
        assertTrue(!device.texts().contains("Please check the details before you pay."))
        device.waitFor(2100).type("Account", "778899").tap("Confirm")
        val texts = device.texts()
        // The total is the plan's 45,000 MMK plus a 500 MMK fee: 45,500 MMK.
        assertTrue(texts.toString(), texts.containsAll(listOf("Please check the details before you pay.", "50 Mbps", "45,000 MMK", "45,500 MMK")))
    }

    @Test
    fun billFormPaysAndHomeShowsTheLowerBalance() {
        val device = electricity(billPayment(), "25000")
        // The total is the 25,000 MMK amount plus the 300 MMK fee: 25,300 MMK.
        assertTrue(device.texts().containsAll(listOf("Bahan", "300 MMK", "25,300 MMK")))
        confirmWithPin(device)
        assertTrue(device.activity is ServiceDetailActivity)
        val texts = device.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Payment Successful", "TX00000011", "25,300 MMK", "ထပ်မံပေးချေမည်")))
        device.tap("ပင်မစာမျက်နှာသို့")
        assertTrue(device.activity is HomeActivity)
        // Home's balance drops by the whole total, fee included: 150,000 − 25,300 = 124,700. It is
        // written without a space before MMK.
        assertTrue(device.texts().toString(), device.texts().contains("124,700MMK"))
    }

    @Test
    fun invoiceServicePaysTheInvoiceAmountOnce() {
        val device = billPayment().tap("ရေဖိုး").type("Customer", "10001").tap("Confirm")
        assertTrue(device.activity is NewServiceDetailActivity)
        assertTrue(device.texts().containsAll(listOf("Invoice Amount", "[input ] = \"18,500 MMK\"")))
        device.tap("Invoice").tap("November 2026").tap("Confirm")
        // The invoice's 18,500 MMK plus a 200 MMK fee.
        assertTrue(device.texts().contains("18,700 MMK"))
        confirmWithPin(device)
        assertTrue(device.texts().containsAll(listOf("Payment Successful", "18,700 MMK")))
        device.tap("ပင်မစာမျက်နှာသို့")
        // 150,000 − 18,700 = 131,300.
        assertTrue(device.texts().toString(), device.texts().contains("131,300MMK"))
        // A second lookup of the same account finds nothing left to pay, so the invoice cannot be
        // paid twice.
        billPayment(device).tap("ရေဖိုး").type("Customer", "10001").tap("Confirm")
        assertTrue(device.texts().contains("This account has no unpaid invoice."))
    }

    /** A package service: the card's expiry, then the chosen package's price, to the confirm dialog. */
    @Test
    fun packageServiceShowsExpiryAndPackagePrice() {
        val device = billPayment().tap("အင်တာနက်နှင့် တီဗွီ").tap("စကိုင်း တီဗွီ").type("Card", "5551234").tap("Confirm")
        assertTrue(device.activity is NewServiceDetailActivity)
        // Confirm before a decoder is picked is refused with a toast naming Decoder.
        device.tap("Confirm")
        assertTrue(ShadowToast.getTextOfLatestToast().toString().contains("Decoder"))
        device.tap("Decoder").tap("Living room box")
        assertTrue(device.texts().containsAll(listOf("Expiry", "31 Dec 2026")))
        device.tap("Package").tap("3 Months")
        // The field shows the package price unformatted. The dialog below formats it and adds the
        // fee: 42,000 + 200 = 42,200.
        assertTrue(device.texts().contains("42000"))
        device.tap("Confirm")
        assertTrue(device.texts().containsAll(listOf("Living room box", "3 Months", "42,000 MMK", "42,200 MMK")))
    }

    @Test
    fun tooLowBalanceOffersAddCash() {
        // 200,000 MMK is more than the 150,000 MMK balance, so the form stops before the confirm
        // dialog.
        val device = electricity(billPayment(), "200000")
        assertTrue(device.texts().contains("Your wallet amount is not enough"))
        device.tap("OK")
        assertTrue(device.activity is AddCashServiceActivity)
    }

    /** With the print setting on, the paid donation's receipt comes from print?tran_id= and its result goes home either way. */
    @Test
    fun printSettingFetchesTheReceiptAfterPaying() {
        val device = billPayment()
        // The setting is stored after sign-in but before paying. This is enough for the successful
        // payment to fetch its receipt.
        Hawk.put(AppConstants.printSettingKey(), "1")
        device.tap("အလှူငွေ").type("Quantity/Amount", "3").tap("Donation Type").tap("Rice bag")
        device.type("Quantity/Amount", "4")
        assertTrue(device.texts().contains("6,000 MMK"))
        confirmWithPin(device.tap("Confirm"))
        val form = device.activity as ServiceDetailActivity
        assertEquals("TX00000011", form.printSuccess!!.transReferenceId)
        // The original amount is 6000 with no fee added, which matches Home's 150,000 − 6,000 =
        // 144,000 below.
        assertEquals("6000", form.printSuccess!!.originalAmount)
        assertTrue(device.texts().contains("Payment Successful"))
        device.tap("ထပ်မံပေးချေမည်")
        assertTrue(device.texts().toString(), device.activity is HomeActivity && device.texts().contains("144,000MMK"))
    }
}
