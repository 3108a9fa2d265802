/*
 * Builds a NotificationChannel, reordering its importance-first arguments into the constructor's
 * id, name, importance order.
 */
package app.notification.settings;

import android.app.NotificationChannel;

public final class NotificationChannelFactory {
    public static NotificationChannel createChannel(int importance, String id, String name) {
        return new NotificationChannel(id, name, importance);
    }
}
