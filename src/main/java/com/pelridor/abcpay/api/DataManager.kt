package com.pelridor.abcpay.api

import android.content.Context
import com.pelridor.abcpay.model.Model
import com.pelridor.abcpay.network.ProvideRetrofitGson
import io.reactivex.Single

/** The app's data source for the network test: the server's network.json. */
class DataManager(private val context: Context) {
    fun getModel(): Single<Model> = ProvideRetrofitGson.provideApiService(context).getApi()
}
