package com.pelridor.abcpay.ui.add_cash

import android.view.View
import com.pelridor.abcpay.R
import com.pelridor.abcpay.utils.PrefHelper

/**
 * One pay app's account, opened from PayAppList with the app's id, name, account, descriptions,
 * images, merchant code and "title" as extras: the online-banking screen filled from those extras,
 * whose slip goes with the pay app's id (add-cards/4/pay). Open app shows the merchant's QR code
 * (PopupQrDialog) to pay from the other app.
 */
class PayAppDetailActivity : OnlineBankingActivity() {
    override fun layoutId(): Int = R.layout.activity_pay_app_detail

    override fun loadAccount() {
        bankId = intent.getStringExtra("id")
        showAccount(intent.getStringExtra("bankname"), intent.getStringExtra("accname"), intent.getStringExtra("accnumber"),
            intent.getStringExtra("img"), intent.getStringExtra(if (PrefHelper.getInstance().isMmLanguage()) "descriptionmm" else "description"))
    }

    override fun btnEvent(view: View) {
        if (view.id == R.id.openOtherApp) {
            PopupQrDialog.newInstance(intent.getStringExtra("bankname"), intent.getStringExtra("img"), intent.getStringExtra("qrimg"),
                intent.getStringExtra("m_code")).show(supportFragmentManager, "popup_qr")
        } else {
            super.btnEvent(view)
        }
    }
}
