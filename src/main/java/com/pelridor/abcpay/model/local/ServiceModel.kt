package com.pelridor.abcpay.model.local

import android.support.annotation.DrawableRes

/** An entry of a fixed service grid: its id, icon and name. */
class ServiceModel(var id: Int, @DrawableRes var icon: Int, var name: String)
