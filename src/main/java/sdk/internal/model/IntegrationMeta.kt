/*
 * Describes an integration by its type and version, which are serialized under the short keys type
 * and version.
 */
package sdk.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.moengage.core.internal.model.IntegrationMeta")
internal class IntegrationMeta(
    @SerialName("type") val integrationType: String,
    @SerialName("version") val integrationVersion: String,
) {
    /**
     * Quotes both values so that empty or blank strings stay visible in the output.
     */
    override fun toString(): String {
        return "IntegrationMeta(integrationType='$integrationType', integrationVersion='$integrationVersion')"
    }
}
