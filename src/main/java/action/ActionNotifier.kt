/*
 * Keeps a synchronized set of observers and, on notifyObservers, logs the ActionData and calls
 * each observer in turn; observers get no argument, so the data only reaches the log.
 */
package action

import java.util.Collections
import sdk.internal.model.SdkInstance2

internal class ActionNotifier(val sdkInstance: SdkInstance2) {

    val observers = Collections.synchronizedSet(
        mutableSetOf<ActionObserver>()
    )

    fun notifyObservers(data: ActionData) {

        try {
            sdkInstance.logger.log {
                "Core_ActionNotifier notifyObservers() : Notifying observers - $data"
            }

            // Iterating a synchronizedSet needs a manual lock on the set itself, or a concurrent
            // add or remove can throw ConcurrentModificationException mid-loop.
            synchronized(observers) {
                for (observer in observers) {
                    // A throwing observer is logged and skipped, so the remaining observers are
                    // still called.
                    try {
                        observer.onAction()
                    } catch (e: Throwable) {
                        sdkInstance.logger
                            .log(1, e) {
                                "Core_ActionNotifier notifyObservers() : "
                            }
                    }
                }
            }
        } catch (e: Throwable) {
            sdkInstance.logger
                .log(1, e) {
                    "Core_ActionNotifier notifyObservers() : "
                }
        }
    }
}
