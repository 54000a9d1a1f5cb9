package com.pelridor.abcpay

import com.pelridor.abcpay.new_ui.AgentTermConditionActivity
import com.pelridor.abcpay.ui.register.AgentRegisterStepActivity
import com.pelridor.abcpay.ui.register.RegisterOneActiviy
import com.orhanobut.hawk.Hawk
import com.pelridor.abcpay.model.local.RegisterAgentModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import stubserver.ServerHost

/** From the start to the agent sign-up's terms: Become an Agent, the agent tile, Next. */
fun agentTerms(): Device {
    val device = Device().launch().waitFor(1500).tap("Later").tap("cst_become_agent")
    assertTrue(device.activity is RegisterOneActiviy)
    device.tap("agentFrame").tap("next_btn")
    assertTrue(device.activity is AgentTermConditionActivity)
    return device
}

@RunWith(AppTestRunner::class)
class AgentRegisterTest {
    @Before
    fun seed() {
        ServerHost.restart()
    }

    @Test
    fun agentStepOneTakesWhoTheAgentIs() {
        val device = agentTerms().tap("termchck").tap("nextBtn")
        assertTrue(device.activity is AgentRegisterStepActivity)
        device.type("namefield", "kyaw kyaw").tap("doblay").tap("OK")
        device.tap("genderlay").tap("btn_popup_ok").tap("codelayout").tap("btn_popup_ok").tap("nrclay").tap("MaKaNa")
        device.type("number", "123456").type("phonefield", "420000055").tap("submit_btn")
        assertEquals(1, (device.activity as AgentRegisterStepActivity).viewPager.currentItem)
        val one = Hawk.get<RegisterAgentModel.RegisterAgentFirstStepModel>("asdfj2")
        assertEquals("Kyaw Kyaw", one.name)
        assertEquals("1/MaKaNa(N)123456", one.nrc)
        assertEquals("09420000055", one.phone)
    }

    @Test
    fun agentStepOneWantsTheNrcTownship() {
        val device = agentTerms().tap("termchck").tap("nextBtn")
        device.type("namefield", "Kyaw Kyaw").type("number", "123456").type("phonefield", "420000055").tap("submit_btn")
        assertEquals(0, (device.activity as AgentRegisterStepActivity).viewPager.currentItem)
    }
}
