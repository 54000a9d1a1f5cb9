package com.pelridor.abcpay.ui.ycdc

import com.pelridor.abcpay.base.mvp.MvpView
import com.pelridor.abcpay.model.local.BillidModel
import com.pelridor.abcpay.model.local.PayerIDModel
import com.pelridor.abcpay.model.local.YCDCBillIDProcess
import com.pelridor.abcpay.model.local.YCDCPayerIDProcress

/**
 * The YCDC screen as YCDCPresenter sees it. The presenter calls the names with default bodies;
 * each hands on to the name the screen implements.
 */
interface YCDCMVP : MvpView {
    fun showLoading(show: Boolean)

    fun showError(errorCode: Int)

    fun showMsgError(message: String)

    fun showSuccessBillId(data: BillidModel)

    fun showSuccessPayerId(data: PayerIDModel)

    fun showBillIdProcess(data: YCDCBillIDProcess)

    fun showPayerIdProcess(data: YCDCPayerIDProcress)

    fun createPresenter()

    fun setLoading(show: Boolean) = showLoading(show)

    fun showHttpError(message: String) = showMsgError(message)

    fun showBillid(data: BillidModel) = showSuccessBillId(data)

    fun showPayerIdBill(data: PayerIDModel) = showSuccessPayerId(data)

    fun showBillProcess(data: YCDCBillIDProcess) = showBillIdProcess(data)
}
