package com.pelridor.abcpay.model.local

import com.pelridor.abcpay.utils.other.ClientType

/** What the agent sign-up keeps in Hawk ("asdfj1"); its steps' models come with the agent sign-up. */
class RegisterAgentModel {
    class RegisterAgentOneModel(var clientType: ClientType?)
}
