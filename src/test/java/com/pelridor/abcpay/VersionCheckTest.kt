package com.pelridor.abcpay

import android.Manifest
import android.content.Intent
import android.os.Environment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.ServerHost
import java.io.File

@RunWith(AppTestRunner::class)
class VersionCheckTest {
    @After
    fun seedAgain() {
        ServerHost.restart()
    }

    /** Storage is granted as the dialog asks, so it downloads the update at once and hands out its install. */
    @Test
    fun newerVersionIsDownloadedAndItsInstallOffered() {
        val device = Device().launch().waitFor(1500)
        val install = device.outside.single { it.action == Intent.ACTION_INSTALL_PACKAGE }
        // downloaded into the app's own folder, which other apps cannot write
        assertEquals("content://com.pelridor.abcpay.fileprovider/files/Download/ABC-Pay.apk", install.dataString)
        val downloads = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        assertEquals(262144L, File(downloads, "ABC-Pay.apk").length())
        assertFalse(device.texts().any { it.startsWith("A new version") || it.startsWith("Can not Continue") })
    }

    /** Storage refused for good: closing the warning leaves the update dialog, and asks no more. */
    @Test
    fun storageRefusedForGoodEndsAtTheWarningsClose() {
        val device = Device().launch().waitFor(1500)
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        device.tap("ukFlag") // the auth screen again, in English, and its update dialog asks for storage
        assertTrue(device.texts().contains("Can not Continue without permission."))
        device.tap("cv_close_button")
        assertFalse(device.texts().contains("Can not Continue without permission."))
        assertTrue(device.texts().any { it.startsWith("A new version") })
    }

    @Test
    fun currentVersionShowsNoDialog() {
        val data = File.createTempFile("data", ".json")
        data.writeText(File("stubs/server/data.json").readText().replace("\"latest\": \"1.1\"", "\"latest\": \"1.0\""))
        ServerHost.restart(data)
        val device = Device().launch().waitFor(1500)
        assertFalse(device.texts().any { it.startsWith("A new version") })
        assertFalse(device.outside.any { it.action == Intent.ACTION_INSTALL_PACKAGE })
    }
}
