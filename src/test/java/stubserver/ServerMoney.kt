package stubserver

/** What the server stand-in holds of a user's money, for tests in other packages (its records are package-private). */
object ServerMoney {
    fun balance(phone: String): Long = ServerHost.server.users[phone]!!.balance

    fun points(phone: String): Int = ServerHost.server.users[phone]!!.points

    /** The user's transactions recorded since the server started (not data.json's), each as "TYPE AMOUNT FEE STATUS COUNTERPART". */
    fun transactions(phone: String): List<String> =
        ServerHost.server.transactions.drop(ServerHost.server.data.getAsJsonArray("transactions").size()).filter { it.phone == phone }.map { "${it.type} ${it.amount} ${it.fee} ${it.status} ${it.counterpartName}" }

    /** The user's notifications' messages, each tied to a transaction. */
    fun notices(phone: String): List<String> =
        ServerHost.server.notices.filter { it.phone == phone && it.transactionId != null }.map { it.message }
}
