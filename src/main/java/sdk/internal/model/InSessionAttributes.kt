/*
 * Holds the per-session visit attributes for serialization, with each property mapped to a fixed
 * key; the utm_source key is optional and defaults to null.
 */
package sdk.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.moengage.core.internal.model.InSessionAttributes")
internal data class InSessionAttributes(
    @SerialName("USER_TYPE") val visitType: VisitType,
    @SerialName("DAY_OF_THE_WEEK") val dayOfTheWeek: String,
    @SerialName("TIME_OF_THE_DAY") val timeOfTheDay: String,
    @SerialName("utm_source") val source: String? = null,
)
