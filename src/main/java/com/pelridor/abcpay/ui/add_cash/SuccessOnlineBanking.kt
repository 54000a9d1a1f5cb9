package com.pelridor.abcpay.ui.add_cash

import com.pelridor.abcpay.R

/** The receipt of an online-banking or pay-app slip request (add-cards/4/pay): SuccessOfflineBanking's, with its own views. */
class SuccessOnlineBanking : SuccessOfflineBanking() {
    override fun layoutId(): Int = R.layout.activity_success_online_banking
}
