package com.pelridor.abcpay

import android.content.Intent
import android.os.Environment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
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
        assertEquals("content://com.pelridor.abcpay.fileprovider/external/Download/ABC-Pay.apk", install.dataString)
        assertEquals(262144L, File(Environment.getExternalStorageDirectory(), "Download/ABC-Pay.apk").length())
        assertFalse(device.texts().any { it.startsWith("A new version") || it.startsWith("Can not Continue") })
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
