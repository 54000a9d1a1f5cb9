package com.pelridor.abcpay.locale

/** Myanmar Unicode to Zawgyi, for devices that draw Zawgyi; the app calls it under several names. */
object Rabbit {
    fun toZawgyi(text: String): String = me.myatminsoe.mdetect.Rabbit.uni2zg(text)

    fun b(text: String): String = toZawgyi(text)

    fun convert(text: String): String = toZawgyi(text)
}
