package inapp.internal

import app.logging.Logger2
import com.moengage.inapp.internal.InAppHandlerImpl

internal object InAppHandlerHolder {

    /**
     * Built once on first access of the object; any Throwable, such as a missing class, yields
     * null, so callers must handle a null handler.
     */
    val handler: InAppHandler? = try {
        InAppHandlerImpl::class.java.newInstance()
    } catch (e: Throwable) {
        Logger2.print { "Core_InAppManager loadInAppHandler() : InApp Module not present " }
        null
    }
}
