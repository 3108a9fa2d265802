package app.notification2

import In.b_2

/**
 * Every field is non-nullable, and only serialNumber's annotation key ("sNo") differs from its
 * property name.
 */
data class Notification(
    @b_2("sNo")
    val serialNumber: Int,
    @b_2("notificationId")
    val notificationId: String,
    @b_2("notificationType")
    val notificationType: String,
    @b_2("notificationTitle")
    val notificationTitle: String,
    @b_2("notificationMessage")
    val notificationMessage: String,
    @b_2("createdAt")
    val createdAt: String
)
