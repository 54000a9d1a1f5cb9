/*
 * OkHttp interceptor that replaces each POST body with the Crypt.encrypt Base64 ciphertext of its
 * UTF-8 text, sends it as text/plain, and resets Content-Type and Content-Length to match. GET
 * requests are rebuilt with the same URL, and other methods pass through unchanged. The response
 * is returned as received, without decryption.
 */
package com.pelridor.abcpay

import android.content.Context
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer
import java.io.IOException

class EncryptionInterceptor(context: Context) : Interceptor {

    private val httpGetMethod = "GET"
    private val httpPostMethod = "POST"

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var oldRequest: Request = chain.request()

        val httpUrl = oldRequest.url().toString()

        if (httpGetMethod == oldRequest.method()) {

            val newHttpUrl = httpUrl
            oldRequest = oldRequest.newBuilder()
                    .url(newHttpUrl)
                    .build()

        } else if (httpPostMethod == oldRequest.method()) {

            val oldBody = oldRequest.body()
            val buffer = Buffer()
            // A POST without a body writes nothing, so an empty string is encrypted into one
            // 16-byte padding block.
            oldBody?.writeTo(buffer)
            val oldParamsJson = buffer.readUtf8()

            val mediaType = MediaType.parse("text/plain; charset=utf-8")
            val crypt = Crypt()
            val newParamsJson = crypt.encrypt(oldParamsJson)
            // Content-Length follows the new body: 16 ciphertext bytes give 24 Base64 characters
            // plus a newline, 25 in total.
            val newBody = RequestBody.create(mediaType, newParamsJson)

            oldRequest = oldRequest.newBuilder()
                    .header("Content-Type", newBody.contentType()!!.toString())
                    .header("Content-Length", newBody.contentLength().toString())
                    .method(oldRequest.method(), newBody)
                    .build()

        }
        // The rebuilt request, not the original, goes down the chain.
        val response = chain.proceed(oldRequest)
        return response
    }
}
