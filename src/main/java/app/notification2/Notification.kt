/*
 * Gson model for a single notification entry received from the server.
 */
package app.notification2

import com.google.gson.annotations.SerializedName

/**
 * Gson fills each field from the JSON key named in its SerializedName, so serialNumber is read
 * from "sNo".
 */
data class Notification(
    @SerializedName("sNo")
    val serialNumber: Int,
    @SerializedName("notificationId")
    val notificationId: String,
    @SerializedName("notificationType")
    val notificationType: String,
    @SerializedName("notificationTitle")
    val notificationTitle: String,
    @SerializedName("notificationMessage")
    val notificationMessage: String,
    @SerializedName("createdAt")
    val createdAt: String
)
