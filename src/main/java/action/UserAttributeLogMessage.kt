/*
 * Builds a lazy user-attribute log message that includes the tracked data.
 */
package action

import sdk.core.model.AppData as TrackedData

fun UserAttributeLogMessage(data: TrackedData): () -> String {
        return { "Core_ActionNotifier onUserAttributeTracked() : Data: $data" }
    }
