/*
 * Pays YCDC city bills from Home's Bill Payment, first by bill id and then by tax payer id. Each
 * path runs from the lookup form through the bill list, the confirm dialog and the PIN screen to
 * the receipt. The first test also saves the receipt's PDF and shows that a paid bill cannot be
 * paid again. The balance shown on the receipt and on Home is checked after each payment.
 */
package com.pelridor.abcpay

import android.content.Intent
import android.os.Environment
import com.pelridor.abcpay.ui.home.HomeActivity
import com.pelridor.abcpay.ui.pass_confirm.PasswordConfirm
import com.pelridor.abcpay.ui.ycdc.First_YCDC
import com.pelridor.abcpay.ui.ycdc.SuccessYCDCBillID
import com.pelridor.abcpay.ui.ycdc.YCDCActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import stubserver.ServerHost
import java.io.File

/** YCDC city bills from Home's Bill Payment: by bill id or by tax payer id, the PIN, the receipt and its PDF. */
@RunWith(AppTestRunner::class)
class CityBillsTest {
    @Before
    fun seed() {
        // Both tests pay from the same starting balance: 150,000 less 12,200 leaves 137,800 in
        // one, and 150,000 less 20,900 leaves 129,100 in the other.
        ServerHost.restart()
    }

    /** Past Home's dialogs, Bill Payment's YCDC (ရန်ကုန်မြို့တော်). */
    private fun ycdc(device: Device): Device {
        device.pastHomeDialogs()
        device.tap("ဘေလ်ပေးဆောင်").tap("ရန်ကုန်မြို့တော်")
        assertTrue(device.activity is First_YCDC)
        return device
    }

    /**
     * On failure, the assertion message is the screen's whole text list, so a missing text shows
     * what was there instead.
     */
    private fun has(device: Device, vararg texts: String) = assertTrue(device.texts().toString(), device.texts().containsAll(texts.toList()))

    /** The confirm dialog's OK, then the PIN: the bill is paid and its receipt opens. */
    private fun payWithPin(device: Device) {
        device.tap("btn_popup_ok")
        assertTrue(device.activity is PasswordConfirm)
        // 135790 is the account's PIN, as in the PIN change tests.
        device.type("ed_password", "135790").tap("btnSubmit")
        assertTrue(device.activity is SuccessYCDCBillID)
    }

    @Test
    fun billIdIsPaidOnceWithItsReceiptAndPdf() {
        val device = ycdc(signedIn())
        device.tap("rd_billid").type("et_billid", "YB-240101").tap("btnNext_YCDC")
        assertTrue(device.activity is YCDCActivity)
        // The 12,000Ks bill is listed beside a total of 12,200Ks, and that total is what the
        // dialog and receipt use.
        has(device, "Property tax", "12,000Ks", "12,200Ks")
        device.tap("btnconfirm")
        has(device, "U Aung Aung", "12200 Ks")
        payWithPin(device)
        has(device, ": YB-240101", ": Property tax", ": 12200 MMK", ": 137800 MMK")
        device.tap("Downtxt")
        // The PDF opens outside the app, so it appears among device.outside as exactly one
        // ACTION_VIEW intent; single fails on none or several.
        val pdf = device.outside.single { it.action == Intent.ACTION_VIEW }
        assertEquals("application/pdf", pdf.type)
        // The file is found under external storage's YCDC folder by the Uri's last path segment.
        // ISO-8859-1 maps each byte to one char, so the %PDF header compares as text.
        val file = File(Environment.getExternalStorageDirectory(), "YCDC/" + pdf.data!!.lastPathSegment)
        assertTrue(file.readText(Charsets.ISO_8859_1).startsWith("%PDF"))
        device.tap("btnok")
        assertTrue(device.activity is HomeActivity)
        has(device, "137,800MMK")

        // Looking up the same bill id again after paying it must be refused.
        ycdc(device).tap("rd_billid").type("et_billid", "YB-240101").tap("btnNext_YCDC")
        has(device, "This bill has been paid already.")
    }

    @Test
    fun payerIdPaysEachUnpaidBillButAnUnknownBillIdFindsNone() {
        val device = ycdc(signedIn())
        // An unknown bill id shows the not-found message, and cv_close_button returns to the form.
        device.tap("rd_billid").type("et_billid", "YB-999999").tap("btnNext_YCDC")
        has(device, "No YCDC bill was found with this bill ID.")
        device.tap("cv_close_button")
        assertTrue(device.activity is First_YCDC)
        device.tap("rd_payerid").type("et_taxpayerid", "TP-1001").tap("btnNext_YCDC")
        assertTrue(device.activity is YCDCActivity)
        // The tax payer id lists both unpaid bills and their total of 20,900Ks.
        has(device, "YB-240101", "YB-240102", "20,900Ks")
        device.tap("btnconfirm")
        has(device, "U Aung Aung", "400 Ks")
        payWithPin(device)
        // The receipt joins both bill ids with a comma, and the balance falls by the 20,900 total.
        has(device, ": YB-240101, YB-240102", ": 20900 MMK", ": 129100 MMK")
        device.tap("btnok")
        // Home shows the same balance with a thousands separator.
        has(device, "129,100MMK")
    }
}
