package stubserver

import java.io.File
import java.security.SecureRandom

/**
 * Readies a run or test JVM once: fresh random AES key and IV for the native-lib stand-in and the
 * server, and the API server stand-in on loopback, with the app's base-URL setting pointed at it.
 * Loaded outside Robolectric's sandbox, so tests and the runner share one server.
 */
object ServerHost {
    private val random = SecureRandom()

    var server: ApiServer = setUp()
        private set

    private fun setUp(): ApiServer {
        for (name in listOf("crypt.key", "crypt.iv", "maps.key")) if (System.getProperty(name) == null) System.setProperty(name, randomText())
        return startServer()
    }

    private fun startServer(data: File = File("stubs/server/data.json")): ApiServer {
        val started = ApiServer.start(data)
        System.setProperty("abcpay.apiBaseUrl", started.baseUrl())
        return started
    }

    /** A new server seeded again from data.json (or another data file), for a test that needs that state. */
    fun restart(data: File = File("stubs/server/data.json")): ApiServer {
        server.stop()
        server = startServer(data)
        return server
    }

    private fun randomText(): String {
        val chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
        return String(CharArray(16) { chars[random.nextInt(chars.length)] })
    }
}
