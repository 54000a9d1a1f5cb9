package com.pelridor.abcpay

import com.pelridor.abcpay.new_ui.AgentTermConditionActivity
import com.pelridor.abcpay.ui.register.RegisterOneActiviy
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
    fun becomeAnAgentOpensTheAgentTerms() {
        agentTerms()
    }
}
