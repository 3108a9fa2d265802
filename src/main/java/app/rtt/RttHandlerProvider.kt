package app.rtt

import app.logging.Logger2

internal object RttHandlerProvider {
    // Null when the RTT module is not on the classpath.
    val handler: RttModule? = try {
        // Any Throwable, including a missing class or a failed cast, yields null.
        Class.forName("com.moengage.rtt.internal.RttHandleImpl")
            .newInstance() as RttModule
    } catch (throwable: Throwable) {
        Logger2.RegistryLogger.logToRegistry(3, message = { "Core_RttManager loadHandler() : Rtt module not found" })
        null
    }
}
