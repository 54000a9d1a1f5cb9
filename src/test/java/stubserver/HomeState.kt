package stubserver

/** The server stand-in's state that the home screen's tests seed or read. */
object HomeState {
    private val server get() = ServerHost.server

    /** An unread notification for the user, as the jobs that move money write them. */
    fun unreadNotice(phone: String) = synchronized(server) {
        server.notify(server.users[phone]!!, "Transaction", "Received", "You received 1,000 MMK.", null)
        Unit
    }

    fun pin(phone: String): String? = synchronized(server) { server.users[phone]!!.pin }

    fun profileQr(phone: String): String = synchronized(server) { server.users[phone]!!.profileqr }

    /** The one-time amount QRs of the user that create-qr made: phone, amount, note each. */
    fun amountQrs(phone: String): List<Map<String, String>> = synchronized(server) {
        server.data.getAsJsonArray("qrCodes").map { it.asJsonObject }.filter { it.get("phone").asString == phone }
            .map { qr -> listOf("phone", "amount", "note").associateWith { qr.get(it).asString } }
    }

    fun signedIn(phone: String): Boolean = synchronized(server) { server.sessions.containsValue(phone) }
}
