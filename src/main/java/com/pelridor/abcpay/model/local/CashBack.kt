package com.pelridor.abcpay.model.local

/** The agent-cashback reply: an agent's cashback statement, one row a day. */
class CashBack {
    var data: List<CashbackData>? = null

    class CashbackData {
        var newDate: String? = null
        /** The day's total in MMK, as whole-number text. */
        var totalCashback: String? = null
    }
}
