/*
 * Supplies the fixed event-tracking log prefix as a lazily evaluated lambda.
 */
package action

fun EventTrackedLogMessage(): () -> String {
        return { "Core_ActionNotifier onEventTracked() : " }
    }
