/*
 * Computes an HMAC-SHA256 of a text under a string key, using the UTF-8 bytes of both, and returns
 * the 32-byte tag as 64 lowercase hex characters. A missing algorithm or a rejected key is
 * rethrown as SignatureException.
 */
package com.pelridor.abcpay

import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.SignatureException
import java.util.Formatter
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object MyHashMac {

    private val HASH_ALGORITHM = "HmacSHA256"

    /**
     * %02x formats a Byte as its unsigned value, so -1 becomes "ff" and 10 becomes "0a", two
     * characters per byte.
     */
    private fun toHexString(bbuf: ByteArray): String {
        val stringBuffer = StringBuilder(bbuf.size * 2)
        val formatter = Formatter(stringBuffer)
        for (bit in bbuf)
            formatter.format("%02x", bit)
        return stringBuffer.toString()
    }

    @Throws(SignatureException::class)
    fun hashMac(text: String, secretKey: String): String {
        try {
            // An empty secretKey makes SecretKeySpec throw IllegalArgumentException, which is not
            // converted into SignatureException.
            val secretKeySpec = SecretKeySpec(secretKey.toByteArray(Charsets.UTF_8), HASH_ALGORITHM)
            val nasc = Mac.getInstance(secretKeySpec.algorithm)
            nasc.init(secretKeySpec)
            val hmac = nasc.doFinal(text.toByteArray(Charsets.UTF_8))
            return toHexString(hmac)
        } catch (er: NoSuchAlgorithmException) {
            throw SignatureException("error building signature, no such algorithm in device $HASH_ALGORITHM")
        } catch (e: InvalidKeyException) {
            throw SignatureException("error building signature, invalid key $HASH_ALGORITHM")
        }
    }
}
