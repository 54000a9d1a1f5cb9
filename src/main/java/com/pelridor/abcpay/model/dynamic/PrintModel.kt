package com.pelridor.abcpay.model.dynamic

/** A transaction's receipt for printing (reply of print?tran_id=). */
class PrintModel(
    var id: String? = null,
    var userId: String? = null,
    var transReferenceId: String? = null,
    var serviceType: String? = null,
    var serviceTypeId: String? = null,
    var serviceTypeName: String? = null,
    var originalAmount: String? = null,
    var exchangeAmount: String? = null,
    var pin: String? = null,
    var pinExpiryDate: String? = null,
    var serialNumber: String? = null,
    var date: String? = null,
    var serviceFee: String? = null,
    var endDate: String? = null,
    var plusMinusHistory: String? = null,
    var currencyType: String? = null,
    var payBy: String? = null,
    var receiveBy: String? = null,
    var payTo: String? = null
)
