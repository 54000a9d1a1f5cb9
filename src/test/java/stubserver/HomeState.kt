package stubserver

/** The server stand-in's state that the home screen's tests seed or read. */
object HomeState {
    private val server get() = ServerHost.server

    /** An unread notification for the user, as the jobs that move money write them. */
    fun unreadNotice(phone: String) = synchronized(server) {
        server.notify(server.users[phone]!!, "Transaction", "Received", "You received 1,000 MMK.", null)
        Unit
    }

    /** Cashback the agent earned earlier, recorded as a transaction. */
    fun cashback(phone: String, amount: Long) = synchronized(server) {
        server.record(server.users[phone]!!, "Cashback", amount, 0, true)
        Unit
    }

    fun pin(phone: String): String? = synchronized(server) { server.users[phone]!!.pin }

    fun profileQr(phone: String): String = synchronized(server) { server.users[phone]!!.profileqr }

    /** The amount QRs that create-qr made: phone, amount, note each. */
    fun amountQrs(): List<Map<String, String>> = synchronized(server) {
        server.amountQrs.values.map { qr -> qr.entrySet().associate { it.key to if (it.value.isJsonNull) "null" else it.value.asString } }
    }

    fun signedIn(phone: String): Boolean = synchronized(server) { server.sessions.containsValue(phone) }
}
