/*
 * Per-campaign display rules: popup count, auto-close flag, display time and interval, each zero
 * or false when the key is absent.
 */
package app.promotion.model

import com.google.gson.annotations.SerializedName

data class Rules(
    @SerializedName("number_of_popups")
    val numberOfPopups: Int = 0,
    @SerializedName("auto_close")
    val autoClose: Boolean = false,
    @SerializedName("display_time")
    val displayTime: Int = 0,
    @SerializedName("interval")
    val interval: Int = 0
)
