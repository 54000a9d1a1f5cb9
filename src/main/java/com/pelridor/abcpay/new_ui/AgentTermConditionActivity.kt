package com.pelridor.abcpay.new_ui

import com.pelridor.abcpay.ui.register.AgentRegisterStepActivity

/** The agent sign-up's terms: the same screen as the user's; Next opens the agent sign-up steps. */
class AgentTermConditionActivity : TermConditionActivity() {
    override val nextStep: Class<*>? = AgentRegisterStepActivity::class.java
}
