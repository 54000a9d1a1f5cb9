/*
 * Tests agent sign-up and a first agent login. The path starts at the sign-in screen's Become an
 * Agent and runs through step one's identity form, the ID photos and address, the business
 * details, the SMS code and the new PIN. A ContentProvider registered under agenttest.gallery
 * answers as the gallery. pickPicture writes a small PNG to the cache and answers the latest
 * chooser with a content URI whose single path segment is that file's encoded path. The provider
 * then returns the decoded path in MediaStore's DATA column. Other tests check what step one
 * stores and that it won't go on without an NRC township.
 */
package com.pelridor.abcpay

import android.widget.TextView
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import com.orhanobut.hawk.Hawk
import com.pelridor.abcpay.model.local.RegisterAgentModel
import com.pelridor.abcpay.new_ui.AgentTermConditionActivity
import com.pelridor.abcpay.new_ui.register_step_frag.NewPasswordActivity
import com.pelridor.abcpay.new_ui.register_step_frag.PasswordNumberActivity
import com.pelridor.abcpay.new_ui.register_step_frag.RegisterActivity
import com.pelridor.abcpay.ui.home.HomeActivity
import com.pelridor.abcpay.ui.login.LoginActivity
import com.pelridor.abcpay.ui.login.OTPapprove
import com.pelridor.abcpay.ui.register.AgentRegisterStepActivity
import com.pelridor.abcpay.ui.register.RegisterOneActiviy
import java.io.File
import java.io.FileOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.ServerHost

/** The device's gallery: answers a picked picture's file path, as MediaStore does. */
class GalleryProvider : ContentProvider() {
    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
        // A cursor with one row in the DATA column, where a picked picture's file path is read
        // from.
        val cursor = MatrixCursor(arrayOf(MediaStore.Images.Media.DATA))
        // Uri.encode also encodes the slashes, so the whole file path is one segment;
        // lastPathSegment hands it back decoded, e.g. ending in cache/front.png.
        cursor.addRow(arrayOf(uri.lastPathSegment))
        return cursor
    }
    /**
     * Every URI is reported as a PNG picture; inserts, deletes and updates change nothing.
     */
    override fun getType(uri: Uri): String = "image/png"
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}

/** The user picks a picture from the gallery for the photo slot just tapped. */
fun Device.pickPicture(name: String): Device {
    val file = File(RuntimeEnvironment.getApplication().cacheDir, "$name.png")
    // A blank 40 by 30 picture fills the photo slot; PNG ignores the quality of 100.
    FileOutputStream(file).use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    // The photo slot's tap opened a chooser, and its intent is the request this result must
    // answer.
    val picker = outside.last { it.action == Intent.ACTION_CHOOSER }
    // The authority must match the one registered in seed, or the app's query finds no provider.
    shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.parse("content://agenttest.gallery/" + Uri.encode(file.absolutePath))))
    return waitFor(500)
}

/** From the start to the agent sign-up's terms: Become an Agent, the agent tile, Next. */
fun agentTerms(): Device {
    // After the first screen, Become an Agent opens the sign-up.
    val device = Device().launch().waitFor(1500).tap("cst_become_agent")
    assertTrue(device.activity is RegisterOneActiviy)
    // The agent tile, then Next.
    device.tap("agentFrame").tap("next_btn")
    assertTrue(device.activity is AgentTermConditionActivity)
    return device
}

@RunWith(AppTestRunner::class)
class AgentRegisterTest {
    @Before
    fun seed() {
        ServerHost.restart()
        // Registered for every test so that pickPicture's URIs resolve.
        Robolectric.setupContentProvider(GalleryProvider::class.java, "agenttest.gallery")
    }

    @Test
    fun newAgentSignsUpWithSmsCodeAndPinThenLogsInAsAnAgent() {
        val device = agentTerms().tap("termchck").tap("nextBtn")
        // The date dialog's OK keeps its starting date.
        device.type("namefield", "Kyaw Kyaw").tap("doblay").tap("OK")
        // Each picker's OK takes its list's first item, which starts checked, so the state code
        // here is the first.
        device.tap("genderlay").tap("btn_popup_ok").tap("codelayout").tap("btn_popup_ok").tap("nrclay").tap("MaKaNa").waitFor(3000)
        // The phone is typed without its leading 09, which the form adds.
        device.type("number", "123456").type("phonefield", "420000055").tap("submit_btn")
        device.tap("btnCapture1").tap("Choose from the gallery").pickPicture("front")
        device.tap("btnCapture2").tap("Choose from the gallery").pickPicture("back")
        device.tap("ic_detect").tap("Choose from the gallery").pickPicture("photo")
        device.tap("layout_div").tap("Yangon").tap("layout_township").tap("Kamayut")
        device.type("et_wp", "Ward 5").type("et_st", "Pyay Road").tap("btn_submit")
        // After step one and the photos-and-address step, the pager is on page 2.
        assertEquals(2, (device.activity as AgentRegisterStepActivity).viewPager.currentItem)
        device.type("edname", "Kyaw Mobile").tap("business_type_layout").tap("Mobile shop")
        device.type("edphone", "420000066").tap("division_layout").tap("Yangon").tap("township_layout").tap("Sanchaung")
        device.type("edwrap", "Ward 2").type("edstreet", "Bo Gyoke Road").tap("submitBtn")
        // With the business details done, the pager is on page 3, the last before Next.
        assertEquals(3, (device.activity as AgentRegisterStepActivity).viewPager.currentItem)
        device.tap("next_btn")
        assertTrue(device.activity is PasswordNumberActivity)
        // The code the stub server sent by SMS to the business phone, typed one digit per key.
        ServerHost.server.lastSmsCode("09420000066").forEach { device.tap(it.toString()) }
        device.tap("submitBtn")
        assertTrue(device.activity is NewPasswordActivity)
        "258014".forEach { device.tap(it.toString()) }
        // The same PIN is typed twice, the second time to confirm it.
        device.tap("submitBtn")
        "258014".forEach { device.tap(it.toString()) }
        device.tap("submit_btn")
        assertTrue(device.activity is RegisterActivity)
        // OK on RegisterActivity leads on to login.
        device.tap("snbtn").tap("OK")
        assertTrue(device.activity is LoginActivity)
        // The agent logs in with the business phone and the new PIN.
        device.type("edphone", "420000066").type("edpass", "258014").tap("loginbtn")
        assertTrue(device.activity is OTPapprove)
        ServerHost.server.lastOtp("09420000066").forEach { device.tap(it.toString()) }
        // After the OTP is accepted, login is pressed again.
        device.tap("btnSubmit").waitFor(2000).tap("loginbtn")
        assertTrue(device.activity is HomeActivity)
        // The stored role values mark the session as an agent's.
        assertEquals("agent", Hawk.get<String>("logininroloe123"))
        assertEquals("2", Hawk.get<String>("role123"))
    }

    @Test
    fun agentStepOneTakesWhoTheAgentIs() {
        val device = agentTerms().tap("termchck").tap("nextBtn")
        assertTrue(device.activity is AgentRegisterStepActivity)
        device.type("namefield", "kyaw kyaw").tap("doblay").tap("OK")
        device.tap("genderlay").tap("btn_popup_ok").tap("codelayout").tap("btn_popup_ok").tap("nrclay").tap("MaKaNa")
        device.type("number", "123456").type("phonefield", "420000055").tap("submit_btn")
        // A complete step one moves the pager to page 1.
        assertEquals(1, (device.activity as AgentRegisterStepActivity).viewPager.currentItem)
        val one = Hawk.get<RegisterAgentModel.RegisterAgentFirstStepModel>("asdfj2")
        // Each word of the lower-case name is stored capitalized.
        assertEquals("Kyaw Kyaw", one.name)
        // The NRC joins the first state code 1, the picked township, the (N) frame and the number.
        assertEquals("1/MaKaNa(N)123456", one.nrc)
        // The phone is stored with 09 in front.
        assertEquals("09420000055", one.phone)
    }

    @Test
    fun anNrcTownshipPickedAcrossARotationIsTaken() {
        val device = agentTerms().tap("termchck").tap("nextBtn")
        // A township list opened before the rotation still delivers its pick to the rebuilt
        // screen.
        device.tap("codelayout").tap("btn_popup_ok").tap("nrclay").rotate().tap("MaKaNa")
        assertEquals("MaKaNa", (device.view("nrc") as TextView).text.toString())
    }

    @Test
    fun agentStepOneWantsTheNrcTownship() {
        val device = agentTerms().tap("termchck").tap("nextBtn")
        device.type("namefield", "Kyaw Kyaw").type("number", "123456").type("phonefield", "420000055").tap("submit_btn")
        // With no township picked, submitting leaves the pager on page 0.
        assertEquals(0, (device.activity as AgentRegisterStepActivity).viewPager.currentItem)
    }
}
