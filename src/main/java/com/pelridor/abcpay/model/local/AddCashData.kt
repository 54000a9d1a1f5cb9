package com.pelridor.abcpay.model.local

/** One way of adding cash: its id picks the screen, with icon and English/Myanmar names. */
class AddCashData {
    var id: Int = 0
    var imagepath: String = ""
    var name: String = ""
    var namemm: String = ""
}
