package com.pelridor.abcpay

import android.content.Context
import com.orhanobut.hawk.Hawk
import com.pelridor.abcpay.ui.dynamic.ServiceListActivity
import com.pelridor.abcpay.ui.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import stubserver.ServerHost

@RunWith(AppTestRunner::class)
class SearchServiceTest {
    @Before
    fun seed() {
        ServerHost.restart()
    }

    @Test
    fun searchFindsAServiceOpensItAndKeepsItAmongTheRecent() {
        val device = home()
        device.tap("edsearch").type("search_ed", "bill").waitFor(1100) // the search runs once typing pauses
        // the dashboard's grid behind the search has each service once; the search adds Bill Payment (named in Myanmar)
        assertEquals(device.texts().toString(), 2, device.texts().count { it == "ဘေလ်ပေးဆောင်" })
        assertEquals(1, device.texts().count { it == "ငွေထုတ်" })
        device.tap("ဘေလ်ပေးဆောင်")
        assertTrue(device.activity is ServiceListActivity) // as the grid opens service 7
        assertEquals("7", device.activity.intent.getStringExtra("service_id"))
        val recent = device.activity.getSharedPreferences("data", Context.MODE_PRIVATE).getString("key", "")!!
        assertTrue(recent, recent.contains("\"id\":7"))
        assertEquals("ဘေလ်ပေးဆောင်", Hawk.get<String>("dataid"))
        device.backHome()
        assertTrue(device.activity is HomeActivity)
        device.tap("edsearch")
        assertEquals(2, device.texts().count { it == "ဘေလ်ပေးဆောင်" }) // among the recent searches before typing
    }

    @Test
    fun searchWithNoMatchSaysNoRecords() {
        val device = home()
        device.tap("edsearch").type("search_ed", "zzz").waitFor(1100)
        assertTrue(device.texts().toString(), device.texts().contains("No records found."))
    }
}
