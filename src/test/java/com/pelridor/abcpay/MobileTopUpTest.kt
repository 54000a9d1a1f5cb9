/*
 * Each test restarts the stub server and enters Mobile Top-up from home. It then picks a kind
 * (Top-up, E-load, E-SIM, Data pack), types a number so the screen can name the operator, and
 * picks an amount or package. Payment goes through confirmWithPin: the confirm dialog, then the
 * PIN on PasswordConfirm, then a return to the top-up screen with its result. btnDialogOther keeps
 * the screen open for the next purchase, and btnDialogOk returns Home, where the balance shows the
 * amounts and fees taken.
 */
package com.pelridor.abcpay

import android.view.ViewGroup
import android.widget.EditText
import android.widget.Spinner
import com.pelridor.abcpay.ui.dynamic.MobileTopUpDynamicActivity
import com.pelridor.abcpay.ui.home.HomeActivity
import com.pelridor.abcpay.ui.pass_confirm.PasswordConfirm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import stubserver.ServerHost
import java.io.File

@RunWith(AppTestRunner::class)
class MobileTopUpTest {
    @Before
    fun seed() {
        ServerHost.restart()
    }

    /** From the start to home's "ဖုန်းငွေဖြည့်" (Mobile Top-up). */
    private fun topUpScreen(): Device {
        // The home helper takes the device from launch to the signed-in home screen.
        val device = home()
        device.tap("ဖုန်းငွေဖြည့်")
        assertTrue(device.activity is MobileTopUpDynamicActivity)
        return device
    }

    /** The confirm dialog's Confirm, then the user's PIN: the top-up is paid and its result shows. */
    private fun confirmWithPin(device: Device) {
        // OK opens PasswordConfirm. The PIN is entered by tapping one key per digit, and
        // submitting returns to the top-up screen, where the result dialog shows.
        device.tap("btnDialogOk")
        assertTrue(device.activity is PasswordConfirm)
        "135790".forEach { device.tap(it.toString()) }
        device.tap("btnSubmit")
        assertTrue(device.activity is MobileTopUpDynamicActivity)
    }

    /**
     * A substring match: the test passes if any screen text contains the given text, so amounts
     * are also found inside longer lines.
     */
    private fun has(device: Device, text: String) = assertTrue(device.texts().toString(), device.texts().any { it.contains(text) })

    @Test
    fun topUpAndELoadLowerTheBalanceByAmountAndFee() {
        val device = topUpScreen()
        // The number entered is 450123456, and the screen must name MPT as its operator.
        device.type("phoneNumberInput", "450123456")
        has(device, "MPT")
        device.tap("3,000 MMK")
        has(device, "3,050 MMK") // the confirm dialog's total: amount and the fee of 50
        confirmWithPin(device)
        has(device, "Mobile Top-up successful")
        // A fixed transaction id can only be expected because seed restarted the server.
        has(device, "Transaction ID: TX00000011")
        device.tap("btnDialogOther") // pay again: the screen stays for the next top-up

        // the number comes back from the recent numbers
        device.type("phoneNumberInput", "")
        // The recent list shows the number with a leading 09. Picking it fills the field without
        // that prefix, giving 450123456.
        device.tap("btnRecent").tap("09450123456")
        assertEquals("450123456", (device.view("phoneNumberInput") as EditText).text.toString())
        device.tap("E-load")
        device.tap("2,000 MMK")
        // E-load's fee is 100: 2,000 plus 100 gives 2,100.
        has(device, "2,100 MMK")
        confirmWithPin(device)
        has(device, "E-load successful")
        device.tap("btnDialogOk")
        assertTrue(device.activity is HomeActivity)
        has(device, "144,850MMK") // 150,000 less 3,050 and 2,100
    }

    @Test
    fun aRecentNumberPickedAcrossARotationIsTyped() {
        val device = topUpScreen().type("phoneNumberInput", "450123456").tap("3,000 MMK")
        confirmWithPin(device)
        // The recent list is open when the screen rotates, so the pick lands on the recreated
        // screen, and the field must still get the number.
        device.tap("btnDialogOther").type("phoneNumberInput", "").tap("btnRecent").rotate().tap("09450123456")
        assertEquals("450123456", (device.view("phoneNumberInput") as EditText).text.toString())
    }

    @Test
    fun eSimAndDataPacksAreBoughtForTheNumbersOperator() {
        val device = topUpScreen()
        // E-SIM is chosen before the number, and the 99 number is named Ooredoo.
        device.tap("E-SIM")
        device.type("phoneNumberInput", "991234567")
        has(device, "Ooredoo")
        // Package labels include their price. Since the home balance goes down by 12,500, this
        // e-SIM's fee is 500.
        device.tap("e-SIM with 3GB (12,000 MMK)")
        confirmWithPin(device)
        has(device, "E-SIM successful")
        has(device, "PIN: ") // the e-SIM's activation code from the receipt
        device.tap("btnDialogOther")

        // Mytel's data packs by category: the categories' spinner fills the packages' one
        device.tap("Data pack").type("phoneNumberInput", "691234567")
        // Only the Spinner children of llChoices are kept, in layout order: index 0 is the
        // categories and index 1 is the packages that a category fills.
        val spinners = (device.view("llChoices") as ViewGroup).let { c -> (0 until c.childCount).map { c.getChildAt(it) } }.filterIsInstance<Spinner>()
        spinners[0].setSelection(1) // Monthly, as a user picks it
        // settle runs after each selection so the next step sees its effect, such as the package
        // spinner being refilled.
        device.settle()
        spinners[1].setSelection(1) // its first package
        device.settle()
        has(device, "10GB 30 days")
        has(device, "7,050 MMK")
        device.tap("btnDialogOther") // cancel

        device.type("phoneNumberInput", "991234567")
        // A package's label joins its name and price with "|". Its price of 1,500 plus the fee of
        // 50 gives the 1,550 counted below.
        device.tap("2GB 7 days|1,500 MMK")
        confirmWithPin(device)
        has(device, "Data pack successful")
        has(device, "2GB 7 days")
        device.tap("btnDialogOk")
        assertTrue(device.activity is HomeActivity)
        has(device, "135,950MMK") // 150,000 less 12,500 and 1,550
    }

    @Test
    fun aSimTypeChosenReloadsTheELoadAmounts() {
        val device = topUpScreen()
        // The 74 number is named ATOM. Its E-load amounts load only once a SIM type is chosen.
        device.tap("E-load").type("phoneNumberInput", "741234567")
        has(device, "ATOM")
        assertTrue(device.texts().none { it.endsWith("MMK") }) // ATOM's amounts wait for a SIM type
        device.tap("SIM type").tap("Postpaid") // the detail reloads with Postpaid's amounts
        has(device, "10,000 MMK")
        // The match is exact: Postpaid's amounts must not include 1,000 MMK, which only Prepaid
        // offers.
        assertTrue(device.texts().none { it == "1,000 MMK" })
        // The selector now reads Postpaid, so tapping that label reopens it to pick Prepaid.
        device.tap("Postpaid").tap("Prepaid")
        has(device, "1,000 MMK")
        device.tap("2,000 MMK")
        has(device, "Prepaid") // the confirm dialog's SIM type, then the total
        has(device, "2,100 MMK")
    }

    @Test
    fun aNumberOfNoOperatorAndATooLowBalanceAreRefused() {
        // replaceFirst lowers only the first balance of 150000 found in data.json to 2000. A 2,000
        // top-up plus its 50 fee, 2,050 in all, then exceeds it.
        val data = File("stubs/server/data.json").readText().replaceFirst("\"balance\": 150000", "\"balance\": 2000")
        // The server is restarted on a temporary copy, which is deleted when the JVM exits, so the
        // shared data.json is left as it is.
        ServerHost.restart(File.createTempFile("topup", ".json").apply { deleteOnExit(); writeText(data) })
        val device = topUpScreen()
        // 1234567 matches no operator, so the field shows its error as soon as it is typed.
        device.type("phoneNumberInput", "1234567")
        assertEquals("Please enter a valid phone number.", (device.view("phoneNumberInput") as EditText).error.toString())
        device.type("amountInput", "1000").tap("btnSubmit")
        // Submitting with that error shows no confirm dialog, so no text with "Total" appears.
        assertTrue(device.texts().none { it.contains("Total") })

        device.type("phoneNumberInput", "31234567") // MecTel: no e-SIM
        device.tap("E-SIM")
        has(device, "MecTel numbers can't be topped up this way.")
        // Taps the platform's own "yes" label, read from the activity's resources in the device's
        // language.
        device.tap(android.R.string.yes.let { device.activity.getString(it) })

        device.tap("Top-up").type("phoneNumberInput", "31234567").type("amountInput", "2000")
        // The amount field formats 2000 with a thousands separator as it is typed.
        assertEquals("2,000", (device.view("amountInput") as EditText).text.toString())
        device.tap("btnSubmit")
        has(device, "Your balance is not enough.")
    }
}
