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
import android.os.Looper
import android.provider.Settings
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowFingerprintManager
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWindowManagerImpl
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
    /** The activities opened by startActivityForResult, with their request codes. */
    private val requestCodes = HashMap<Activity, Int>()
    private var lastToast: CharSequence? = null
    val outside = ArrayList<Intent>()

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
        // a fingerprint sensor with one finger enrolled, a screen lock, and the device keystore
        fingerprints.setIsHardwareDetected(true)
        fingerprints.setDefaultFingerprints(1)
        shadowOf(app.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).setIsKeyguardSecure(true)
        FakeAndroidKeyStore.install()
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java) // as the app's start attaches it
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
            // the system's permission prompt: this device's user has granted the app's permissions already
            if (intent.action != "android.content.pm.action.REQUEST_PERMISSIONS") outside.add(intent)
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
                    val done = stack.removeAt(stack.size - 1).pause().stop().destroy().get()
                    val below = stack.lastOrNull()?.restart()
                    val code = requestCodes.remove(done)
                    // the result goes back before the screen below resumes, as on a device
                    if (below != null && code != null) shadowOf(below.get()).callOnActivityResult(code, shadowOf(done).resultCode, shadowOf(done).resultIntent)
                    below?.resume()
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

    /** A drop-down open on the screen (a spinner's list). */
    private fun popup(): View? = Shadow.extract<ShadowWindowManagerImpl>(activity.windowManager).views
        .lastOrNull { it.javaClass.name.startsWith("android.widget.PopupWindow") && it.isShown && owner(it.context) === activity }

    private fun roots(): List<View> = listOfNotNull(popup(), dialog()?.window?.decorView, activity.window.decorView)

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
        if (v.isShown && v is EditText && v.hint?.toString() == text) return v // an input without an id, by its hint
        if (v is ViewGroup) for (i in 0 until v.childCount) findByText(v.getChildAt(i), text)?.let { return it }
        return null
    }

    fun type(name: String, text: String): Device {
        (view(name) as EditText).setText(text)
        return settle()
    }

    fun tap(name: String): Device {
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

    fun back(): Device {
        val d = dialog()
        if (d != null) d.onBackPressed() else activity.onBackPressed()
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
        if (v is EditText) out.add("[input ${id ?: v.hint ?: "?"}] = \"${v.text}\"")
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
