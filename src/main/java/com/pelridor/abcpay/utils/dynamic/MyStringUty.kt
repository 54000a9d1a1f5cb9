package com.pelridor.abcpay.utils.dynamic

import me.myatminsoe.mdetect.MDetect
import me.myatminsoe.mdetect.Rabbit

/**
 * Puts Myanmar Unicode text into the font the device shows: unchanged where it renders Unicode,
 * converted to Zawgyi where it doesn't. The app calls this one conversion under many names.
 */
object MyStringUty {
    val mInstance get() = this

    fun convert(text: String): String = if (MDetect.isUnicode()) text else Rabbit.uni2zg(text)

    fun convertText(text: String) = convert(text)
    fun transform(text: String) = convert(text)
    fun translate(text: String) = convert(text)
    fun format(text: String) = convert(text)
    fun formatText(text: String) = convert(text)
    fun getDynamicText(text: String) = convert(text)
    fun getMyName(text: String) = convert(text)
    fun mConvert(text: String) = convert(text)
    fun toZg(text: String) = convert(text)
    fun M4(text: String) = convert(text)

    /** The refType of a bill form's fields (BillPaymentDetailModel): what each field is built as. */
    fun labelType() = "label"
    fun editTextType() = "edittext"
    fun spinnerType() = "spinner"
    fun checkBoxType() = "checkbox"

    /** The refDataType of a field that takes digits only. */
    fun numberDataType() = "number"
}
