package com.pelridor.abcpay

import android.app.Activity
import android.app.Dialog
import android.app.KeyguardManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.hardware.fingerprint.FingerprintManager
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.provider.MediaStore
import android.webkit.WebView
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.google.zxing.qrcode.QRCodeWriter
import me.dm7.barcodescanner.zxing.ZXingScannerView
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowFingerprintManager
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileOutputStream
import stubserver.ServerHost
import java.time.Duration

/**
 * Does the device's part for the start command and the tests: starts the launcher activity, follows
 * the activities the app starts and finishes, and types, taps and presses back as a user would.
 */
class Device {
    private val stack = ArrayList<ActivityController<out Activity>>()
    private var lastToast: CharSequence? = null
    val outside = ArrayList<Intent>()
    private val web = WebPages()
    private var pictureRequest: Intent? = null
    private val requestCodes = HashMap<ActivityController<out Activity>, Int>() // screens started for a result

    val activity: Activity get() = stack.last().get()

    @Suppress("DEPRECATION")
    private val fingerprints: ShadowFingerprintManager
        get() = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.FINGERPRINT_SERVICE) as FingerprintManager)

    /** The user touches the fingerprint sensor with the enrolled finger. */
    fun finger(): Device {
        fingerprints.authenticationSucceeds()
        return settle()
    }

    /** Opens the launcher activity of a device whose user accepts the app's permission requests. */
    fun launch(): Device {
        val app = RuntimeEnvironment.getApplication()
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS)
        shadowOf(app).grantPermissions(*info.requestedPermissions.orEmpty())
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "robolectric-device-1")
        Settings.System.putInt(app.contentResolver, Settings.System.SCREEN_BRIGHTNESS, 128)
        // a fingerprint sensor with one finger enrolled, a screen lock, and the device keystore
        fingerprints.setIsHardwareDetected(true)
        fingerprints.setDefaultFingerprints(1)
        shadowOf(app.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).setIsKeyguardSecure(true)
        FakeAndroidKeyStore.install()
        // a location fix (Hledan, Yangon), as a phone outdoors has
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 16.8253; longitude = 96.1310; time = System.currentTimeMillis() }
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java) // as the app's start attaches it
        open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        settle()
        return this
    }

    /** As `adb shell am start -n`: opens one of the app's activities by class name (".ui.main.MainActivity"). */
    fun start(className: String): Device {
        val app = RuntimeEnvironment.getApplication()
        open(Intent().setClassName(app, if (className.startsWith(".")) app.packageName + className else className))
        return settle()
    }

    private fun open(intent: Intent) {
        val name = intent.component?.className
        if (name == null) {
            // the system's permission prompt: this device's user has granted the app's permissions already
            if (intent.action != "android.content.pm.action.REQUEST_PERMISSIONS") outside.add(intent)
            if (intent.action in listOf(Intent.ACTION_PICK, Intent.ACTION_GET_CONTENT, Intent.ACTION_CHOOSER, MediaStore.ACTION_IMAGE_CAPTURE)) pictureRequest = intent
            return
        }
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
            while (stack.isNotEmpty()) stack.removeAt(stack.size - 1).pause().stop().destroy()
        }
        val caller = stack.lastOrNull()
        var requestCode: Int? = null
        while (caller != null && requestCode == null) {
            val started = shadowOf(caller.get()).nextStartedActivityForResult ?: break
            if (started.intent.filterEquals(intent)) requestCode = started.requestCode
        }
        caller?.pause()?.stop()
        @Suppress("UNCHECKED_CAST")
        stack.add(Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup())
        if (requestCode != null) requestCodes[stack.last()] = requestCode
    }

    /**
     * Runs what is due on the main thread, letting network replies arrive, and follows new and finished
     * screens; returns once the server has been quiet for a while (at most after 15 s).
     */
    fun settle(rounds: Int = 8): Device {
        val app = RuntimeEnvironment.getApplication()
        val end = System.currentTimeMillis() + 15_000
        var round = 0
        while (round++ < rounds || (!ServerHost.server.quietFor(300) && System.currentTimeMillis() < end)) {
            shadowOf(Looper.getMainLooper()).idle()
            var changed = true
            while (changed) {
                changed = false
                val next = shadowOf(app).nextStartedActivity
                if (next != null) {
                    open(next); changed = true
                }
                while (stack.isNotEmpty() && activity.isFinishing) {
                    val done = stack.removeAt(stack.size - 1).pause().stop().destroy()
                    val requestCode = requestCodes.remove(done)
                    // as Android does: a screen started for a result hands it to the screen that started it
                    if (requestCode != null) stack.lastOrNull()?.let { shadowOf(it.get()).callOnActivityResult(requestCode, shadowOf(done.get()).resultCode, shadowOf(done.get()).resultIntent) }
                    stack.lastOrNull()?.restart()?.resume()
                    changed = true
                }
                shadowOf(Looper.getMainLooper()).idle()
            }
            Thread.sleep(60)
        }
        return this
    }

    fun waitFor(millis: Long): Device {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        return settle()
    }

    private fun dialog(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && owner(it.context) === activity }

    private fun owner(context: Context): Context = if (context is ContextWrapper && context !is Activity) owner(context.baseContext) else context

    private fun roots(): List<View> = listOfNotNull(dialog()?.window?.decorView, activity.window.decorView)

    fun view(name: String): View {
        val id = activity.resources.getIdentifier(name, "id", activity.packageName)
        for (root in roots()) {
            val found = if (id != 0) root.findViewById<View>(id) else null
            if (found != null) return found
            findByText(root, name)?.let { return it }
        }
        throw IllegalArgumentException("no view '$name' on " + activity.javaClass.simpleName)
    }

    private fun findByText(v: View, text: String): View? {
        if (v.isShown && v is TextView && v !is EditText && v.text.toString() == text) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) findByText(v.getChildAt(i), text)?.let { return it }
        return null
    }

    fun type(name: String, text: String): Device {
        if (!shows(name) && web.type(webViews(), name, text)) return settle()
        (view(name) as EditText).setText(text)
        return settle()
    }

    fun tap(name: String): Device {
        if (!shows(name) && web.tap(webViews(), name)) return settle()
        var v: View? = view(name)
        while (v != null && !v.isClickable) v = v.parent as? View
        (v ?: view(name)).performClick()
        return settle()
    }

    fun back(): Device {
        val d = dialog()
        if (d != null) d.onBackPressed() else activity.onBackPressed()
        return settle()
    }

    private fun shows(name: String) = try { view(name); true } catch (e: IllegalArgumentException) { false }

    private fun webViews(): List<WebView> {
        val found = ArrayList<WebView>()
        fun walk(v: View) {
            if (v is WebView && v.isShown) found.add(v) else if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        roots().forEach { walk(it) }
        return found
    }

    /**
     * The user answers the app's last request for a picture (gallery, chooser or camera) with a photo,
     * or with a photo of a QR code of [qr]: a picture file for a pick, the camera's small "data" bitmap
     * for a capture.
     */
    fun pick(qr: String? = null): Device {
        val request = pictureRequest ?: throw IllegalStateException("the app has not asked for a picture")
        pictureRequest = null
        val size = 240
        val pixels = IntArray(size * size) { 0xFF8FB8DE.toInt() }
        if (qr != null) {
            val matrix = QRCodeWriter().encode(qr, BarcodeFormat.QR_CODE, size, size)
            for (y in 0 until size) for (x in 0 until size) pixels[y * size + x] = if (matrix.get(x, y)) 0xFF000000.toInt() else -1
        }
        val answer = Intent()
        if (request.action == MediaStore.ACTION_IMAGE_CAPTURE) {
            answer.putExtra("data", Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888))
        } else {
            val image = java.awt.image.BufferedImage(size, size, java.awt.image.BufferedImage.TYPE_INT_RGB)
            image.setRGB(0, 0, size, size, pixels, 0, size)
            val file = File(RuntimeEnvironment.getApplication().cacheDir, "picked-${System.nanoTime()}.png")
            javax.imageio.ImageIO.write(image, "png", file)
            answer.data = Uri.fromFile(file)
        }
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, answer)
        return waitFor(500)
    }

    /** The camera sees a QR code of [text]: the scanner on screen hands it to the app as its library does with a decoded code. */
    fun scan(text: String): Device {
        val field = ZXingScannerView::class.java.getDeclaredField("mResultHandler").apply { isAccessible = true }
        val scanners = ArrayList<ZXingScannerView>()
        fun walk(v: View) {
            if (v is ZXingScannerView) scanners.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        roots().forEach { walk(it) }
        val handler = scanners.mapNotNull { field.get(it) as ZXingScannerView.ResultHandler? }.firstOrNull()
            ?: throw IllegalStateException("no scanning camera on " + activity.javaClass.simpleName)
        handler.handleResult(Result(text, null, null, BarcodeFormat.QR_CODE))
        return settle()
    }

    fun texts(): List<String> {
        val out = ArrayList<String>()
        for (root in roots().reversed()) collect(root, out)
        return out
    }

    private fun collect(v: View, out: MutableList<String>) {
        if (!v.isShown) return
        val id = if (v.id != View.NO_ID && v.id ushr 24 == 0x7f) v.resources.getResourceEntryName(v.id) else null
        if (v is WebView) out.addAll(web.texts(v))
        else if (v is EditText) out.add("[input ${id ?: "?"}] = \"${v.text}\"")
        else if (v is TextView && v.text.isNotEmpty()) out.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i), out)
    }

    private fun tappable(v: View, out: MutableList<String>) {
        if (!v.isShown) return
        if (v.isClickable && v.id != View.NO_ID && v.id ushr 24 == 0x7f) out.add(v.resources.getResourceEntryName(v.id))
        if (v is ViewGroup) for (i in 0 until v.childCount) tappable(v.getChildAt(i), out)
    }

    fun screen(): String {
        val sb = StringBuilder("== ${activity.javaClass.name}")
        if (dialog() != null) sb.append(" + dialog")
        sb.append('\n')
        for (t in texts()) sb.append("  ").append(t).append('\n')
        val taps = ArrayList<String>()
        for (root in roots()) tappable(root, taps)
        sb.append("  tappable: ").append(taps.distinct().joinToString(" ")).append('\n')
        val toast = ShadowToast.getTextOfLatestToast()
        if (toast != null && toast !== lastToast) sb.append("  toast: ").append(toast).append('\n')
        lastToast = toast
        for (i in outside) sb.append("  outside the app: ").append(i.action).append(' ').append(i.dataString ?: "").append('\n')
        outside.clear()
        return sb.toString()
    }

    fun shot(file: String) {
        val root = roots().first()
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        FileOutputStream(File(file).absoluteFile).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
