package com.pelridor.abcpay

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import stubserver.ServerHost

/**
 * Robolectric's runner with the API server stand-in started first. Crypt is loaded once by the
 * JVM's own class loader, so that its native-lib stays bound to one loader whatever the number of
 * sandboxes; the stand-in's package is shared the same way.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    init {
        ServerHost.server
    }

    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquireClass(Crypt::class.java.name)
            .doNotAcquirePackage("stubserver")
            .build()
}
