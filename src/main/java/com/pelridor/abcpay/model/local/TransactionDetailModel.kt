/*
 * Holds one receipt as a flat set of nullable fields, so each kind of transaction fills only the
 * rows it has and leaves the rest null.
 */
package com.pelridor.abcpay.model.local

/**
 * One transaction's receipt (transactions/{id}, abc-store-transactions/{id}). Amounts in kyat;
 * plusMinusHistory 1 = money in. The values after balance are the rows that some kinds of
 * transaction add (top-up, card, shop, school, ...); fields holds any further rows, label to value.
 */
class TransactionDetailModel {
    var data: Data? = null

    class Data {
        var id: Int? = null
        var transReferenceId: String? = null
        var typename: String? = null
        var serviceType: String? = null
        var transtype: String? = null
        var status: String? = null
        var date: String? = null
        /**
         * This field is nullable, so check it for null before comparing it with 1.
         */
        var plusMinusHistory: Int? = null
        var phone: String? = null
        /**
         * amount, serviceFee and balance are Long, so large sums fit; the extra amounts further
         * down (bonusPoint, cashback, originalAmount, exchangePoint) are text and need parsing
         * before any arithmetic.
         */
        var amount: Long? = null
        var serviceFee: Long? = null
        var balance: Long? = null
        var payBy: String? = null
        var payTo: String? = null
        var note: String? = null
        var image: String? = null
        var poster: String? = null
        var message: String? = null
        var downloadlink: String? = null
        var bonusPoint: String? = null
        var cashback: String? = null
        var originalAmount: String? = null
        var exchangePoint: String? = null
        var topupPhone: String? = null
        /**
         * pin, serialNumber and the dates are kept as the text sent; none of them is checked or
         * formatted here.
         */
        var pin: String? = null
        var serialNumber: String? = null
        var expiryDate: String? = null
        var endDate: String? = null
        var userId: String? = null
        var password: String? = null
        var maharAccount: String? = null
        var cardNo: String? = null
        var donationTo: String? = null
        var donorName: String? = null
        var studentName: String? = null
        var studentPhone: String? = null
        var subject: String? = null
        var studentId: String? = null
        var subscriber: String? = null
        var packageName: String? = null
        var cashierId: String? = null
        var cashierName: String? = null
        var invoiceNo: String? = null
        var shopName: String? = null
        var branch: String? = null
        var posLocation: String? = null
        /**
         * This label-to-value map is null when the reply sends none, so check it for null before
         * iterating it.
         */
        var fields: Map<String, String>? = null
    }
}
