/*
 * Single-method interface whose implementer injects dependencies into the
 * NotificationSettingsOperationsFragment passed to it.
 */
package app.notification.settings;

import com.app.velvilix.ui.settings.fragment.notifications.operations.NotificationSettingsOperationsFragment;

public interface NotificationSettingsOperationsFragment_GeneratedInjector {
    void injectNotificationSettingsOperationsFragment(NotificationSettingsOperationsFragment notificationSettingsOperationsFragment);
}
