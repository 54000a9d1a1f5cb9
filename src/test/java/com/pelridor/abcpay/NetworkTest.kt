/*
 * Starts MainActivity by name, presses btnApi and expects resultTv to show the server's model
 * exactly as "Model(age=3)".
 */
package com.pelridor.abcpay

import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class NetworkTest {
    @Test
    fun networkTestScreenShowsServerModel() {
        val device = Device().launch().start(".ui.main.MainActivity").tap("btnApi")
        assertEquals("Model(age=3)", (device.view("resultTv") as TextView).text.toString())
    }
}
