package com.pelridor.abcpay.utils.dialoghelper

/** Answer of DialogHelper.showAlreadyRegMsgDialog given for whichever button closes it. */
interface DialogMessageCallbackLister {
    fun onGotoSetPinClick()
}
