/*
 * Lets a caller be notified when fingerprint login completes.
 */
package com.pelridor.abcpay.utils

interface LoginCompleteFingerPrint {
    fun onLoginCodeCompleteWithFingerPrint()
}
