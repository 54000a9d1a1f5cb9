package com.pelridor.abcpay.model.local

/** A reply model of ApiService; its fields come with the job that reads them. */
class WebviewModel
