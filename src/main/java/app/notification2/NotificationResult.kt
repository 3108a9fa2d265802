/*
 * Holds one page of notifications together with the total page count.
 */
package app.notification2

import com.google.gson.annotations.SerializedName

data class NotificationResult(
    @SerializedName("totalPage")
    val totalPage: Int,
    @SerializedName("notifications")
    val notifications: List<Notification>
)
