/*
 * Release prompt data; when keys are absent, both flags are off and the text is empty.
 */
package app.config2

import com.google.gson.annotations.SerializedName

data class AppRelease(
    @SerializedName("forceUpdate") val forceUpdate: Boolean = false,
    @SerializedName("showWindow") val showWindow: Boolean = false,
    @SerializedName("updateText") val updateText: String = ""
)
