package app.pushamp

import app.logging.Logger2
import com.moengage.core.internal.push.pushamp.PushAmpHandler

internal object PushAmpRegistry {
    // Null when the PushAmp module is not on the classpath.
    @JvmField
    val handler: PushAmpHandler? = try {
        Class.forName("com.moengage.pushamp.internal.PushAmpHandlerImpl")
            .newInstance() as PushAmpHandler
    } catch (throwable: Throwable) {
        Logger2.RegistryLogger.logToRegistry(3, message = { "Core_PushAmpManager loadHandler() : PushAmp module not found" })
        null
    }
}
