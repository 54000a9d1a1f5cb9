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
        // Myanmar's mobile operators' number ranges, for whole "09..." numbers: the agent sign-up's
        // business phone and the mobile top-up's phone are checked against them
        Hawk.put("mptregex", "09(2\\d{6,8}|3\\d{7,8}|4\\d{7,8}|5\\d{6}|6\\d{6}|7\\d{7}|8\\d{6}|9[01]\\d{5,6})")
        Hawk.put("mectelregex", "093[0-6]\\d{6}")
        Hawk.put("mytelregex", "096[6-9]\\d{7}")
        Hawk.put("ooredooregex", "099[4-9]\\d{7}")
        Hawk.put("telenorregex", "097[4-9]\\d{7}")
        PrefHelper.getInstance().init(this)
        NetworkChecker.init(this)
        MessageUtils.init(this)
    }
}
