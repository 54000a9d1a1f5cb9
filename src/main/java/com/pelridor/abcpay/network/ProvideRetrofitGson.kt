package com.pelridor.abcpay.network

import android.content.Context
import com.pelridor.abcpay.App.AppConstants
import com.pelridor.abcpay.EncryptionInterceptor
import com.pelridor.abcpay.api.ApiService
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Builds the app's ApiService: OkHttp with EncryptionInterceptor (POST bodies go out encrypted),
 * plain-text replies before Gson, and RxJava 2 calls. The base URL is AppConstants.apiBaseUrl unless
 * the setting (system property) "abcpay.apiBaseUrl" points it at another server.
 */
object ProvideRetrofitGson {
    fun provideApiService(context: Context): ApiService {
        val client = OkHttpClient.Builder()
            .addInterceptor(EncryptionInterceptor(context))
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()
        return Retrofit.Builder()
            .baseUrl(System.getProperty("abcpay.apiBaseUrl") ?: AppConstants.apiBaseUrl)
            .client(client)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(ApiService::class.java)
    }
}
