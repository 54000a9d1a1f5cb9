/*
 * Encrypts and decrypts text with AES in CBC mode with PKCS5 padding. The key and initialization
 * vector are the UTF-8 bytes of strings returned by the native library, which is loaded when an
 * instance is created. Base64 text is the outside form: encrypt returns Base64 of the ciphertext
 * and decrypt expects Base64 input. Both methods print the stack trace and return null on any
 * exception.
 */
package com.pelridor.abcpay

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class Crypt {

    init {
        // Must run before getKey or getIVKey is called, because those external functions are
        // resolved in this library.
        System.loadLibrary("native-lib")
    }

    external fun getKey(): String
    external fun getIVKey(): String

    fun decrypt(encrypted: String): String? {

        try {
            // AES accepts only 16, 24 or 32 key bytes, so the UTF-8 length of getKey's string sets
            // the key size; any other length makes init throw, and the method returns null.
            val key = SecretKeySpec(getKey().toByteArray(Charsets.UTF_8), "AES")
            // CBC needs a 16-byte vector; any other UTF-8 length of getIVKey's string also makes
            // init fail.
            val initVector = IvParameterSpec(getIVKey().toByteArray(Charsets.UTF_8))

            val cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING")
            cipher.init(Cipher.DECRYPT_MODE, key, initVector)
            // A wrong key, bad padding or invalid Base64 makes this throw, so the caller gets null
            // rather than garbage text.
            val original = cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT))

            return String(original, Charsets.UTF_8)
        } catch (ex: Exception) {

            ex.printStackTrace()

            return null
        }

    }

    fun encrypt(value: String): String? {

        try {
            val initVector = IvParameterSpec(getIVKey().toByteArray(charset("UTF-8")))
            val secretKey = SecretKeySpec(getKey().toByteArray(charset("UTF-8")), "AES")


            val cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING")
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, initVector)
            // Kotlin's default charset for toByteArray is UTF-8, which matches the UTF-8 decoding
            // in decrypt.
            val values = value.toByteArray()

            // PKCS5 padding rounds up to the next 16-byte block, so 5 input bytes give 16, and 16
            // input bytes give 32.
            val bytes = cipher.doFinal(values)

            Base64.encodeToString(bytes, Base64.DEFAULT)

            // DEFAULT flags wrap lines at 76 characters and end the text with a newline.
            val base64: String = Base64.encodeToString(bytes, Base64.DEFAULT)

            return base64
        } catch (ex: Exception) {

            ex.printStackTrace()

            return null
        }

    }

}
