package com.pelridor.abcpay.model.local

/** GET advertise-click-counts?id=: the click was counted (the reply is only parsed). */
class Adclick
