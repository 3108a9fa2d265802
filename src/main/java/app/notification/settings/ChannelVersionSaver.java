/*
 * Callback that saves a notification channel version number into SecureSettings under one of two
 * keys. The category and the settings store are fixed at construction. Each invoke writes the
 * integer it receives and returns Unit.
 */
package app.notification.settings;

import app.settings.notifications.NotificationCategory;
import app.call.SecureSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ChannelVersionSaver implements Function1 {
    public final NotificationCategory type;
    public final SecureSettings preferences;

    public ChannelVersionSaver(NotificationCategory type, SecureSettings preferences) {
        this.type = type;
        this.preferences = preferences;
    }

    // Stores the channel version under the key that belongs to the category
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument must be a non-null Integer, or the cast or unboxing throws.
        int version = ((Integer) obj).intValue();
        NotificationCategory notificationCategory = NotificationCategory.GROUPS;
        NotificationCategory notificationCategory2 = this.type;
        SecureSettings secureSettings = this.preferences;
        // Only GROUPS uses the group key, and every other category, null included, takes the
        // shared key. For example, type GROUPS with 3 stores 3 under
        // group_notification_channel_version.
        if (notificationCategory2 == notificationCategory) {
            secureSettings.putInt(version, "group_notification_channel_version");
        } else {
            secureSettings.putInt(version, "notification_channel_version");
        }
        return Unit.INSTANCE;
    }
}
