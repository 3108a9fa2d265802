/*
 * Serializable record of a module's name, its version and whether it is nested.
 */
package sdk.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.moengage.core.internal.model.ModuleInfo")
data class ModuleInfo(
        val name: String,
        val version: String,
        val isNestedModule: Boolean)
