package stubserver

/** The server stand-in's state that the notification tests read. */
object NoticeState {
    /** The push token the user's device sent (device-token), or null. */
    fun deviceToken(phone: String): String? = synchronized(ServerHost.server) { ServerHost.server.users[phone]!!.deviceToken }
}
