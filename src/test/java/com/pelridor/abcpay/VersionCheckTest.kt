package com.pelridor.abcpay

import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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

    @Test
    fun newerVersionOffersOptionalUpdate() {
        val texts = Device().launch().waitFor(1500).texts()
        assertTrue(texts.contains("A new version of ABC Pay is out. Would you like to update now?"))
        assertTrue(texts.contains("Later"))
    }

    @Test
    fun versionBelowMinimumForcesUpdateWithoutLater() {
        val data = File.createTempFile("data", ".json")
        data.writeText(File("stubs/server/data.json").readText().replace("\"minimumSupported\": \"0.9\"", "\"minimumSupported\": \"1.1\""))
        ServerHost.restart(data)
        val device = Device().launch().waitFor(1500)
        assertTrue(device.texts().contains("A new version of ABC Pay is out. Please update to go on using the app."))
        assertFalse(device.texts().contains("Later"))
        device.back()
        assertTrue(device.texts().contains("Update now"))
    }

    @Test
    fun currentVersionShowsNoDialog() {
        val data = File.createTempFile("data", ".json")
        data.writeText(File("stubs/server/data.json").readText().replace("\"latest\": \"1.1\"", "\"latest\": \"1.0\""))
        ServerHost.restart(data)
        assertFalse(Device().launch().waitFor(1500).texts().any { it.startsWith("A new version") })
    }
}
