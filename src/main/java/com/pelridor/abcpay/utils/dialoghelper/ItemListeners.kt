package com.pelridor.abcpay.utils.dialoghelper

import android.app.Dialog

/** A tap on a list item records it as the value the dialog's OK button reports. */
class NFrameItemListener : (String) -> Unit {
    override fun invoke(item: String) {
        DialogHelper.data = item
    }
}

/** The gender list picks the same way as the NRC frame list. */
typealias GenderItemListener = NFrameItemListener

/** A tap on a list item records it, closes the dialog and reports the item as OK. */
class NCodeItemListener(private val dialog: Dialog, private val callback: DialogHelper.DialogCallback) : (String) -> Unit {
    override fun invoke(item: String) {
        DialogHelper.data = item
        dialog.dismiss()
        callback.okBtnPressed(item)
    }
}
