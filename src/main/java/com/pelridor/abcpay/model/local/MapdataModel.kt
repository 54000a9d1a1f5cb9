package com.pelridor.abcpay.model.local

/** A map point (HomeFragment keeps a list of them; nothing fills it yet). */
class MapdataModel
