package com.pelridor.abcpay.model.local

/** The add-cards reply: the ways of adding cash that the menu offers. */
class AddCashModel {
    var data: List<AddCashData> = ArrayList()
}
