package app.notification.sync

import com.google.gson.reflect.TypeToken
import app.notification2.NotificationResponse

/** Gson type token describing the notification response. */
internal class NotificationListTypeToken : TypeToken<NotificationResponse?>()
