package app.notification2

import In.b_2

/**
 * Holds one page of notifications together with the total page count.
 */
data class NotificationResult(
    @b_2("totalPage")
    val totalPage: Int,
    @b_2("notifications")
    val notifications: List<Notification>
)
