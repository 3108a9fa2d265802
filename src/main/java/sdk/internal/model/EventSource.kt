/*
 * Four attribute kinds for EventData, under a fixed serial name.
 */
package sdk.internal.model

import kotlinx.serialization.SerialName

@SerialName("com.moengage.core.internal.model.AttributeType")
internal enum class EventSource {
    GENERAL,
    TIMESTAMP,
    LOCATION,
    DEVICE,
}
