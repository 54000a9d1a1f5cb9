package com.pelridor.abcpay

import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import java.io.File

/**
 * The start command (see README): opens the launcher activity and plays a user's steps, one a line,
 * from the file named by -Dsteps or from standard input, printing the screen after each:
 *   type ID TEXT | tap ID-or-text | back | wait [MILLIS] | finger | photo | start .ACTIVITY | camera TEXT | shot FILE.png
 *   | pick [qr TEXT] (answer the app's request for a picture)
 *   | push KEY=VALUE ... (a push message reaches the device) | notification (tap the newest notification)
 * (a trailing " # comment" is dropped); back on the last screen closes the app and ends the run.
 */
@RunWith(AppTestRunner::class)
class LaunchApp {
    @Test
    fun run() {
        val device = Device().launch()
        println(device.screen())
        val file = System.getProperty("steps")
        val lines = if (file.isNullOrEmpty()) generateSequence { readLine() } else File(file).readLines().asSequence()
        for (raw in lines) {
            val line = raw.replace(Regex("\\s#.*"), "").trim() // a step's trailing " # comment" is dropped
            if (line.isEmpty() || line.startsWith("#")) continue
            println("> $line")
            val word = line.substringBefore(' ')
            val rest = line.substringAfter(' ', "")
            try {
                when (word) {
                    "type" -> device.type(rest.substringBefore(' '), rest.substringAfter(' ', ""))
                    "tap" -> device.tap(rest)
                    "back" -> device.back()
                    "rotate" -> device.rotate()
                    "start" -> device.start(rest)
                    "finger" -> device.finger()
                    "photo" -> device.photo()
                    "camera" -> device.camera(rest)
                    "pick" -> device.pick(if (rest.startsWith("qr ")) rest.substring(3) else null)
                    "push" -> device.push(Regex("([\\w.]+)=(\"[^\"]*\"|\\S*)").findAll(rest).associate { it.groupValues[1] to it.groupValues[2].removeSurrounding("\"") })
                    "notification" -> device.notification()
                    "wait" -> device.waitFor(rest.toLongOrNull() ?: 2000)
                    "shot" -> {
                        if (System.getProperty("robolectric.graphicsMode") == "NATIVE") device.shot(rest)
                        else println("(shot: native graphics is not available on this machine)")
                    }
                    else -> println("(unknown step: $line)")
                }
            } catch (e: Exception) {
                println("(step failed: $e)")
            }
            if (device.closed) {
                println("(the app closed: back on its last screen)")
                break
            }
            println(device.screen())
        }
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore.runClasses(LaunchApp::class.java)
            result.failures.forEach { println(it.trace) }
            System.exit(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
