/*
 * A min/max pair, both nullable and defaulting to 1 when the key is absent.
 */
package app.config2

import com.google.gson.annotations.SerializedName

data class MinMaxLimits(
    @SerializedName("min") val min: Int? = 1,
    @SerializedName("max") val max: Int? = 1
)
