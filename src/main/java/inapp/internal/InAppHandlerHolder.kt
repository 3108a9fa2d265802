/*
 * Loads the in-app implementation by class name, once, when the object is first initialised.
 */
package inapp.internal

import app.logging.Logger2

internal object InAppHandlerHolder {

    /**
     * Any Throwable, such as a missing class, a failed cast or a constructor error, is logged and
     * leaves handler null.
     */
    val handler: InAppHandler? = try {
        Class.forName("com.moengage.inapp.internal.InAppHandlerImpl").newInstance() as InAppHandler
    } catch (e: Throwable) {
        Logger2.logMessage { "Core_InAppManager loadInAppHandler() : InApp Module not present " }
        null
    }
}
