package com.pelridor.abcpay.App

import android.app.Application
import com.orhanobut.hawk.Hawk
import com.pelridor.abcpay.utils.PrefHelper
import lib.network.connectivity.check.NetworkChecker
import lib.ui.message.util.MessageUtils

/** Readies the storage that screens read before any of them starts. */
class AbcPayApp : Application() {
    override fun onCreate() {
        super.onCreate()
        Hawk.init(this).build()
        PrefHelper.getInstance().init(this)
        NetworkChecker.init(this)
        MessageUtils.init(this)
    }
}
