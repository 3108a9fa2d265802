/*
 * Serializable screen-name tracking setting: a package-filtering flag and a set of allowed package
 * names. The one-argument constructor keeps filtering off, and toString joins the set with commas.
 */
package app.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.moengage.core.config.ScreenNameTrackingConfig")
class ScreenNameTrackingConfig(
    val isPackageFilteringEnabled: Boolean,
    val whitelistedPackages: Set<String>
) {
    constructor(whitelistedPackages: Set<String>) : this(false, whitelistedPackages)

    override fun toString(): String =
        "(isPackageFilteringEnabled=$isPackageFilteringEnabled, " +
            "whitelistedPackages=${whitelistedPackages.joinToString(separator = ", ")})"
}
