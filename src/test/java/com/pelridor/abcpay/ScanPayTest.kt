/*
 * pickQrPicture draws a QR code for the given text into a PNG in the cache. It then answers the
 * latest ACTION_PICK intent with that file, so it needs btn_read_picture to have opened the picker
 * first. The tests start the scan screen by name after home(), then feed it a camera scan or a
 * picture. They pay through PaywithQR, the fee popup and the PIN, and then check both wallets'
 * balances on the server through ServerMoney.
 */
package com.pelridor.abcpay

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.pelridor.abcpay.ui.qrcode.QrcodeMainActivity
import com.pelridor.abcpay.ui.transfer.PaywithQR
import com.pelridor.abcpay.ui.transfer.SuccessTransfer
import java.awt.image.BufferedImage
import java.io.File
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.ServerHost
import stubserver.ServerMoney

/** The user picks, from the gallery, a picture of a QR code holding [text] (the picker answers a file). */
fun Device.pickQrPicture(text: String): Device {
    // Each module of the 300×300 bit matrix becomes one pixel: set modules black (0) and the rest
    // white (0xFFFFFF).
    val qr = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300)
    val image = BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB)
    for (y in 0 until 300) for (x in 0 until 300) image.setRGB(x, y, if (qr.get(x, y)) 0 else 0xFFFFFF)
    val file = File(RuntimeEnvironment.getApplication().cacheDir, "qr.png")
    ImageIO.write(image, "png", file)
    // last throws if no pick intent was sent, and otherwise answers the most recent one.
    val picker = outside.last { it.action == Intent.ACTION_PICK }
    shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    // The wait gives the screen time to read the picked picture before the caller checks where it
    // went.
    return waitFor(500)
}

/** Scan to pay, from the scan screen (QrcodeMainActivity, started by name). */
@RunWith(AppTestRunner::class)
class ScanPayTest {
    @Before
    fun seed() {
        ServerHost.restart()
    }

    private fun scanScreen(): Device {
        // The scan screen is started directly by its class name, relative to the package.
        val device = home().start(".ui.qrcode.QrcodeMainActivity")
        assertTrue(device.activity is QrcodeMainActivity)
        return device
    }

    @Test
    fun cameraScanOfAUsersQrPaysThatPhone() {
        val device = scanScreen().camera("09420000002|Kyaw Kyaw")
        assertTrue(device.activity is PaywithQR)
        device.shows("09420000002")
        // The confirm step shows the fee of 200, so 60,200 is taken from the payer in all.
        device.type("edamt", "60000").tap("btn_confirm").shows("-200 Ks") // the fee
        device.tap("btn_popup_ok").pin("135790")
        assertTrue(device.activity is SuccessTransfer)
        device.shows(": 60,000 Ks")
        device.shows(": 09420000002  (Kyaw Kyaw)")
        // The payer pays the amount plus the fee: 150,000 − 60,200 = 89,800. The payee gets only
        // the amount: 2,500,000 + 60,000 = 2,560,000.
        assertEquals(150000L - 60200, ServerMoney.balance("09420000001"))
        assertEquals(2500000L + 60000, ServerMoney.balance("09420000002"))
        assertTrue(device.tap("btnagain").activity is QrcodeMainActivity)
    }

    @Test
    fun galleryPictureOfASignedQrOpensItsPhoneAndAmount() {
        val device = scanScreen()
        // The payload is JSON in Base64. The signature is HMAC-SHA256 over that Base64 text,
        // written as lowercase hex, and the QR holds the data, a space, then the signature.
        val data = Base64.getEncoder().encodeToString("""{"phone":"09420000002","amount":"1500"}""".toByteArray())
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec("HMAC_KEY_PLACEHOLDER".toByteArray(), "HmacSHA256")) }
        val signature = mac.doFinal(data.toByteArray()).joinToString("") { "%02x".format(it) }
        device.tap("btn_read_picture").pickQrPicture("$data 0$signature") // signed otherwise: refused
        assertTrue(device.activity is QrcodeMainActivity)
        device.tap("btn_read_picture").pickQrPicture("$data $signature")
        assertTrue(device.activity is PaywithQR)
        device.shows("09420000002")
        assertEquals("1500", (device.view("edamt") as EditText).text.toString())
    }

    @Test
    fun oneTimeQrPaysItsAmountOnce() {
        // This code is a one-time QR. Its amount of 3500 is fixed, with the field disabled, and
        // its note is prefilled.
        val device = scanScreen().camera("#5b1e0c7a9d3f4e21:tea")
        assertTrue(device.activity is PaywithQR)
        assertEquals("3500", (device.view("edamt") as EditText).text.toString())
        assertFalse(device.view("edamt").isEnabled)
        assertEquals("tea", (device.view("ednote") as EditText).text.toString())
        device.tap("btn_confirm").tap("btn_popup_ok").pin("135790")
        assertTrue(device.activity is SuccessTransfer)
        // The payee gains exactly the fixed 3,500.
        assertEquals(2500000L + 3500, ServerMoney.balance("09420000002"))
        // Scanning the same one-time code again is refused, and the test stays on the scan screen.
        device.tap("btnagain").camera("#5b1e0c7a9d3f4e21:tea").shows("This QR code has already been used.")
        assertTrue(device.activity is QrcodeMainActivity)
    }
}
