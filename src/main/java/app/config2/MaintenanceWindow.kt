/*
 * Maintenance notice with a title, text, start and end times, and a show flag.
 */
package app.config2

import com.google.gson.annotations.SerializedName

data class MaintenanceWindow(
    @SerializedName("title") val title: String = "",
    @SerializedName("description") var description: String? = "",
    @SerializedName("startTime") val startTime: Long = 0L,
    @SerializedName("endTime") val endTime: Long = 0L,
    @SerializedName("showWindow") val showWindow: Boolean = false
)
