package com.pelridor.abcpay.ui.add_cash

import android.app.Activity
import android.os.Bundle
import com.pelridor.abcpay.R
import okhttp3.RequestBody
import retrofit2.Call

/**
 * A bank counter deposit into one bank's account, opened from BankCounterDeposit with the "bankid"
 * extra: the online-banking screen whose slip (the counter's deposit slip) goes to add-cards/7/pay,
 * with SuccessOfflineBanking as its receipt.
 */
class OfflineBankingActivity : OnlineBankingActivity() {
    override fun layoutId(): Int = R.layout.activity_offline_banking

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tvtoolbar.text = getString(R.string.bank_counter_deposit)
    }

    override fun payCall(token: String, body: RequestBody): Call<String> = myApiService.bankcounterdeposit(token, body)

    override fun receiptScreen(): Class<out Activity> = SuccessOfflineBanking::class.java
}
