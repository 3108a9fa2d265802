package app.notification.sync

import com.google.gson.reflect.TypeToken
import notifications.NotificationResponse

/** Gson type token describing the notification response. */
internal class NotificationListTypeToken : TypeToken<NotificationResponse?>()
