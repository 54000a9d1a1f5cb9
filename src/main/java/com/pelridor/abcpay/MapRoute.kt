package com.pelridor.abcpay

import com.pelridor.abcpay.ui.findagent.FindAgentActivity

/**
 * The route to an agent, opened from AgentFindActivity with the agent's id, latitude, longitude,
 * name, phone and address and the user's currentlati/currentlongi: FindAgentActivity's screen,
 * bound through its binding.
 */
class MapRoute : FindAgentActivity()
