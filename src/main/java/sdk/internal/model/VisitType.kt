/*
 * Marks a visit as new or returning, serialized as "New" or "Returning" rather than the constant
 * names.
 */
package sdk.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.moengage.core.internal.model.VisitType")
internal enum class VisitType {
    @SerialName("New")
    NEW,

    @SerialName("Returning")
    RETURNING,
}
