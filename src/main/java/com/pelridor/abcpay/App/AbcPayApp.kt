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
        // Myanmar's operators' number ranges, which the agent sign-up and the mobile top-up check
        // numbers against (ATOM, Telenor's successor, keeps Telenor's key)
        Hawk.put("mptregex", "^09(2\\d{6,8}|4\\d{7,8}|5\\d{6}|8\\d{6})$")
        Hawk.put("telenorregex", "^097[4-9]\\d{7}$")
        Hawk.put("ooredooregex", "^099[4-9]\\d{7}$")
        Hawk.put("mytelregex", "^096[5-9]\\d{7}$")
        Hawk.put("mectelregex", "^093[0-6]\\d{6}$")
        PrefHelper.getInstance().init(this)
        NetworkChecker.init(this)
        MessageUtils.init(this)
    }
}
