/*
 * The two kinds of client: an ordinary user or an agent.
 */
package com.pelridor.abcpay.utils.other

enum class ClientType {
    USER, AGENT
}
