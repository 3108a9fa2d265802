/*
 * Holds the notification service that NotificationListLoader calls directly.
 */
package app.notification2

import notificationapi.NotificationService

class NotificationRemoteDataSource(
    val service: NotificationService
)
