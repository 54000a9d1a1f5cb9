package com.pelridor.abcpay.ui.abc_payment

import com.pelridor.abcpay.R
import com.pelridor.abcpay.ui.add_cash.ScanWithQR

/**
 * Scans an invoice's QR code for ABCPaymentCode: ScanWithQR's camera, gallery picture and flash on this screen's
 * layout; the code read goes back as the result's "qrcode".
 */
class ABCPaymentScan : ScanWithQR() {
    override fun layoutId(): Int = R.layout.activity_abc_payment_scan
}
