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
import android.hardware.Camera
import android.content.res.Configuration
import android.hardware.fingerprint.FingerprintManager
import android.os.Bundle
import android.os.Environment
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.webkit.WebView
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import android.os.Looper
import android.provider.MediaStore
import android.provider.Settings
import android.graphics.PixelFormat
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.EditText
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowFingerprintManager
import org.robolectric.shadows.ShadowSurfaceView
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.io.File
import java.io.FileOutputStream
import me.dm7.barcodescanner.core.BarcodeScannerView
import stubserver.ServerHost
import java.time.Duration

/**
 * Does the device's part for the start command and the tests: starts the launcher activity, follows
 * the activities the app starts and finishes, and types, taps and presses back as a user would.
 */
class Device {
    private val stack = ArrayList<ActivityController<out Activity>>()
    /** The activities opened by startActivityForResult, with their request codes. */
    private val requestCodes = HashMap<Activity, Int>()
    private var lastToast: CharSequence? = null
    val outside = ArrayList<Intent>()
    private var camera: Intent? = null

    init {
        // shared storage's folders (Pictures, ...) under external storage, as on a device
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
    }
    private val web = WebPages()
    private var pictureRequest: Intent? = null

    val activity: Activity get() = stack.last().get()

    @Suppress("DEPRECATION")
    private val fingerprints: ShadowFingerprintManager
        get() = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.FINGERPRINT_SERVICE) as FingerprintManager)

    /** The app's fingerprint request (its callback) and the screen that made it: in progress until it succeeds or that screen closes. */
    private val fingerRequest = ShadowFingerprintManager::class.java.getDeclaredField("pendingCallback").apply { isAccessible = true }
    private var fingerAsker: Pair<Any, Activity>? = null

    /** The user touches the fingerprint sensor with the enrolled finger: it answers the request in progress, if any, and a success ends it. */
    fun finger(): Device {
        if (fingerAsker?.second?.isDestroyed != false) return settle()
        fingerprints.authenticationSucceeds()
        fingerRequest.set(null, null)
        fingerAsker = null
        return settle()
    }

    /** Opens the launcher activity of a device whose user accepts the app's permission requests. */
    fun launch(): Device {
        val app = RuntimeEnvironment.getApplication()
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS)
        shadowOf(app).grantPermissions(*info.requestedPermissions.orEmpty())
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "robolectric-device-1")
        Settings.System.putInt(app.contentResolver, Settings.System.SCREEN_BRIGHTNESS, 128) // the screen brightness setting, as every device has
        // a fingerprint sensor with one finger enrolled, a screen lock, the device keystore and a camera
        fingerprints.setIsHardwareDetected(true)
        fingerprints.setDefaultFingerprints(1)
        shadowOf(app.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).setIsKeyguardSecure(true)
        FakeAndroidKeyStore.install()
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK; orientation = 90 })
        // a location fix (Hledan, Yangon), as a phone outdoors has
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 16.8253; longitude = 96.1310; time = System.currentTimeMillis() }
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java) // as the app's start attaches it
        Robolectric.setupContentProvider(DeviceGallery::class.java, android.provider.MediaStore.AUTHORITY)
        // a new device's storage: the app's FileProvider finds its roots again (it keeps them in a static cache, which outlives a test's storage)
        (android.support.v4.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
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
        // whether the screen on top asked for a result (startActivityForResult): used up here
        val forResult = stack.lastOrNull()?.let { shadowOf(it.get()).peekNextStartedActivityForResult() }?.takeIf { it.intent.filterEquals(intent) }
        if (forResult != null) shadowOf(activity).nextStartedActivityForResult
        val name = intent.component?.className
        if (name == null) {
            if (intent.action == MediaStore.ACTION_IMAGE_CAPTURE) camera = intent
            if (intent.action == PackageManager.ACTION_REQUEST_PERMISSIONS) answerPermissions(intent) else outside.add(intent)
            if (intent.action in listOf(Intent.ACTION_PICK, Intent.ACTION_GET_CONTENT, Intent.ACTION_CHOOSER, MediaStore.ACTION_IMAGE_CAPTURE)) pictureRequest = intent
            return
        }
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
            while (stack.isNotEmpty()) stack.removeAt(stack.size - 1).pause().stop().destroy()
        }
        stack.lastOrNull()?.pause()?.stop()
        @Suppress("UNCHECKED_CAST")
        stack.add(Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup())
        if (forResult != null) requestCodes[activity] = forResult.requestCode
    }

    /**
     * The system's permission prompt, answered after the app's call has returned, as it is on a device whose
     * user has granted the app's permissions: at once, showing nothing, to the activity that asked (its
     * fragments get theirs through it), granted for what the device has granted.
     */
    private fun answerPermissions(request: Intent) {
        val names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES).orEmpty()
        val asker = stack.map { it.get() }.last { shadowOf(it).lastRequestedPermission?.requestedPermissions?.contentEquals(names) == true }
        val results = IntArray(names.size) { asker.checkSelfPermission(names[it]) }
        val answer = Intent(request.action).putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results)
        shadowOf(asker).receiveResult(request, Activity.RESULT_OK, answer)
    }

    /**
     * Runs what is due on the main thread, letting network replies arrive, and follows new and finished
     * screens; returns once no request is on its way and the server has been quiet for a while (at most after 15 s).
     */
    fun settle(rounds: Int = 8): Device {
        val app = RuntimeEnvironment.getApplication()
        val end = System.currentTimeMillis() + 15_000
        var round = 0
        while (round++ < rounds || ((callsInFlight() || !ServerHost.server.quietFor(300)) && System.currentTimeMillis() < end)) {
            shadowOf(Looper.getMainLooper()).idle()
            var changed = true
            while (changed) {
                changed = false
                for (root in roots()) frame(root)
                val request = fingerRequest.get(null)
                if (request !== fingerAsker?.first && stack.isNotEmpty()) fingerAsker = request?.let { it to activity }
                val next = shadowOf(app).nextStartedActivity
                if (next != null) {
                    open(next); changed = true
                }
                while (stack.isNotEmpty() && activity.isFinishing) {
                    val done = stack.removeAt(stack.size - 1).pause().stop().destroy().get()
                    val relaunched = stack.lastOrNull()?.let { turned.remove(it.get()) } == true
                    val below = if (relaunched) relaunch() else stack.lastOrNull()?.restart()
                    val code = requestCodes.remove(done)
                    // the result goes back before the screen below resumes, as on a device
                    if (below != null && code != null) shadowOf(below.get()).callOnActivityResult(code, shadowOf(done).resultCode, shadowOf(done).resultIntent)
                    below?.resume()
                    if (relaunched) below?.visible()
                    changed = true
                }
                shadowOf(Looper.getMainLooper()).idle()
            }
            for (w in webViews()) web.load(w) // a page the app asked for loads, as a WebView does by itself
            Thread.sleep(60)
        }
        return this
    }

    /** Whether the app has a request on its way (OkHttp names the thread of an enqueued call after its URL while it runs). */
    private fun callsInFlight() = Thread.getAllStackTraces().keys.any { it.name.startsWith("OkHttp http") }

    /**
     * The camera sees a QR code holding [text], held in the shown scanner's viewfinder: one preview frame (NV21,
     * the camera's preview size) goes to the scanner, turned as the camera's picture is on this screen.
     */
    fun camera(text: String): Device {
        val scanner = roots().flatMap { all(it) }.filterIsInstance<BarcodeScannerView>().first { it.isShown }
        val camera = Camera.open(ShadowCamera.getLastOpenedCameraId())
        val w = camera.parameters.previewSize.width
        val h = camera.parameters.previewSize.height
        val turned = activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT && scanner.rotationCount % 2 == 1
        val rect = if (turned) scanner.getFramingRectInPreview(h, w) else scanner.getFramingRectInPreview(w, h)
        val size = minOf(rect.width(), rect.height()) * 9 / 10
        val qr = com.google.zxing.qrcode.QRCodeWriter().encode(text, com.google.zxing.BarcodeFormat.QR_CODE, size, size)
        val left = rect.centerX() - qr.width / 2
        val top = rect.centerY() - qr.height / 2
        val frame = ByteArray(w * h * 3 / 2) { if (it < w * h) -1 else -128 }
        for (y in 0 until h) for (x in 0 until w) {
            // the scanner turns the picture a quarter clockwise: its (h - 1 - y, x) is the camera's (x, y)
            val qx = (if (turned) h - 1 - y else x) - left
            val qy = (if (turned) x else y) - top
            if (qx in 0 until qr.width && qy in 0 until qr.height && qr.get(qx, qy)) frame[y * w + x] = 0
        }
        scanner.onPreviewFrame(frame, camera)
        return settle()
    }

    private fun all(v: View): List<View> = if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else listOf(v)

    /** The shown SurfaceViews whose surface the display has made. */
    private val surfaces = java.util.WeakHashMap<SurfaceView, Unit>()

    /**
     * What drawing a frame does for views that move: slides and scrolls go on (a drawer opening, a page turning);
     * a SurfaceView (a camera preview) laid out for the first time gets its surface, and its holder's callbacks hear of it.
     */
    private fun frame(v: View) {
        v.computeScroll()
        if (v is SurfaceView && v.isShown && v.width > 0 && surfaces.put(v, Unit) == null) {
            val fake = Shadow.extract<ShadowSurfaceView>(v).fakeSurfaceHolder
            val holder = object : SurfaceHolder by fake { override fun getSurface() = Surface() }
            for (callback in fake.callbacks.toList()) {
                callback.surfaceCreated(holder)
                callback.surfaceChanged(holder, PixelFormat.OPAQUE, v.width, v.height)
            }
        }
        if (v is ViewGroup) for (i in 0 until v.childCount) frame(v.getChildAt(i))
    }

    fun waitFor(millis: Long): Device {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        return settle()
    }

    private fun dialog(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && owner(it.context) === activity }

    private fun owner(context: Context): Context = if (context is ContextWrapper && context !is Activity) owner(context.baseContext) else context

    /** A drop-down open on the screen (a spinner's list). */
    private fun popup(): View? = Shadow.extract<ShadowWindowManagerImpl>(activity.windowManager).views
        .lastOrNull { it.javaClass.name.startsWith("android.widget.PopupWindow") && it.isShown && owner(it.context) === activity }

    private fun roots(): List<View> = if (stack.isEmpty()) emptyList() else listOfNotNull(popup(), dialog()?.window?.decorView, activity.window.decorView)

    fun view(name: String): View {
        val id = activity.resources.getIdentifier(name, "id", activity.packageName)
        for (root in roots()) {
            // a finger touches what shows: the shown view of that id where there are several
            val found = if (id != 0) all(root).filter { it.id == id }.let { same -> same.firstOrNull { it.isShown } ?: same.firstOrNull() } else null
            if (found != null) return found
            findByText(root, name)?.let { return it }
        }
        throw IllegalArgumentException("no view '$name' on " + activity.javaClass.simpleName)
    }

    private fun findByText(v: View, text: String): View? {
        if (v.isShown && v is TextView && v !is EditText && v.text.toString() == text) return v
        if (v.isShown && v is EditText && v.hint?.toString() == text) return v // an input without an id, by its hint
        if (v.isShown && v !is TextView && v.contentDescription?.toString() == text) return v // an icon, by what it says to a screen reader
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
        while (v != null && !v.isClickable) {
            val list = v.parent as? AbsListView
            if (list != null) { // a row of a list (such as a spinner's drop-down): the list picks it
                val position = list.getPositionForView(v)
                list.performItemClick(v, position, list.getItemIdAtPosition(position))
                return settle()
            }
            v = v.parent as? View
        }
        (v ?: view(name)).performClick()
        return settle()
    }

    /** The camera app, opened by the app for a picture, takes one (a plain image) to where the app asked, and returns. */
    fun photo(): Device {
        val request = camera ?: throw IllegalStateException("the camera is not open")
        camera = null
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).mkdirs()
        val out = activity.contentResolver.openOutputStream(request.getParcelableExtra(MediaStore.EXTRA_OUTPUT)!!)!!
        out.use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent())
        return waitFor(500)
    }

    /**
     * A push message reaches the device: the system starts the app's messaging service (the one whose
     * intent filter takes com.google.firebase.MESSAGING_EVENT) with the message's fields as the extras.
     */
    fun push(fields: Map<String, String>): Device {
        val app = RuntimeEnvironment.getApplication()
        val service = app.packageManager.queryIntentServices(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0).first().serviceInfo
        val message = Intent("com.google.android.c2dm.intent.RECEIVE").setClassName(app, service.name)
        fields.forEach { (key, value) -> message.putExtra(key, value) }
        @Suppress("UNCHECKED_CAST")
        Robolectric.buildService(Class.forName(service.name) as Class<android.app.Service>, message).create().startCommand(0, 1).destroy()
        return settle()
    }

    /** The user taps the newest notification the app has posted: its PendingIntent is sent (and it goes, if it cancels itself). */
    fun notification(): Device {
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager
        val posted = manager.activeNotifications.maxByOrNull { it.postTime } ?: throw IllegalStateException("no notification posted")
        if (posted.notification.flags and android.app.Notification.FLAG_AUTO_CANCEL != 0) manager.cancel(posted.tag, posted.id)
        posted.notification.contentIntent.send()
        return settle()
    }

    /** Whether the last screen has closed (the app is no longer on the screen). */
    val closed: Boolean get() = stack.isEmpty()

    /**
     * The screen turns: the activity on top is recreated with the state it saved, and each one under it is
     * made anew from its saved state when it shows again, as on a device.
     */
    fun rotate(): Device {
        val top = stack.last()
        val old = top.get()
        top.recreate()
        requestCodes.remove(old)?.let { requestCodes[top.get()] = it }
        stack.dropLast(1).forEach { turned.add(it.get()) }
        return settle()
    }

    /** The stopped activities under the top one when the screen turned. */
    private val turned = HashSet<Activity>()

    /** The stopped activity on top, which the screen turned under, shows again: it is made anew from the state it saved. */
    private fun relaunch(): ActivityController<out Activity> {
        val old = stack.removeAt(stack.size - 1)
        val state = Bundle()
        old.saveInstanceState(state).destroy()
        val again = Robolectric.buildActivity(old.get().javaClass, old.get().intent).create(state).start().restoreInstanceState(state).postCreate(state)
        requestCodes.remove(old.get())?.let { requestCodes[again.get()] = it }
        stack.add(again)
        return again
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

    fun texts(): List<String> {
        val out = ArrayList<String>()
        for (root in roots().reversed()) collect(root, out)
        return out
    }

    private fun collect(v: View, out: MutableList<String>) {
        if (!v.isShown) return
        val id = if (v.id != View.NO_ID && v.id ushr 24 == 0x7f) v.resources.getResourceEntryName(v.id) else null
        if (v is WebView) out.addAll(web.texts(v))
        if (v is EditText) out.add("[input ${id ?: v.hint ?: "?"}] = \"${v.text}\"" + (v.error?.let { " error: $it" } ?: ""))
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
