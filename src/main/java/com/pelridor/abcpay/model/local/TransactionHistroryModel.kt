package com.pelridor.abcpay.model.local

/**
 * A transaction list (transactions, abc-store-transactions, transaction-filters): the days, newest
 * first, each with its transactions, and the signed-in user's phone, balance, points and the
 * cashback of the listed transactions.
 */
class TransactionHistroryModel {
    var data: List<Trans_Model_Group>? = null
    var phone: String? = null
    var amount: Long? = null
    var bonuspoint: Int? = null
    var cashback: Long? = null

    /** One transaction as TransactionAdapter's flat row shows it. */
    class HistoryData {
        var typename: String? = null
        var serviceType: String? = null
        var date: String? = null
        var exchangepoint: Int? = null
        var bonusPoint: Int? = null
        var plusMinusHistory: Int? = null
        var exchangeAmount: Int? = null
    }
}
