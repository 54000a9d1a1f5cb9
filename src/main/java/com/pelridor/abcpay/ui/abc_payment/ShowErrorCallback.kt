package com.pelridor.abcpay.ui.abc_payment

import com.pelridor.abcpay.utils.dialoghelper.DialogHelper

/** Answer to ABCPayment's error dialog: either button just closes the dialog. */
class ShowErrorCallback : DialogHelper.DialogCallback {
    override fun okBtnPressed(data: String) {}

    override fun cancelBtnPressed() {}
}
