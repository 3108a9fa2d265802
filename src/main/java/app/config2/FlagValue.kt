/*
 * One feature switch: whether it is on, plus text for when it is off.
 */
package app.config2

import com.google.gson.annotations.SerializedName

data class FlagValue(
    @SerializedName("enabled") val enabled: Boolean = false,
    @SerializedName("disabledText") val disabledText: String = ""
)
