package com.pelridor.abcpay.new_ui

/**
 * The agent sign-up's terms: the same screen as the user's. A plain screen until the agent sign-up
 * job (its steps, AgentRegisterStepActivity, are not in the app yet), so Next opens nothing.
 */
class AgentTermConditionActivity : TermConditionActivity() {
    override val nextStep: Class<*>? = null
}
