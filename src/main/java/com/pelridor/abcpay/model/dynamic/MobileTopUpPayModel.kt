package com.pelridor.abcpay.model.dynamic

/** A reply model of ApiService; its fields come with the job that reads them. */
class MobileTopUpPayModel
