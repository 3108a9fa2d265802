package notificationsettings;

import com.app.velvilix.ui.settings.fragment.notifications.NotificationsSettingsFragment;

/**
 * Entry point through which the component injects a NotificationsSettingsFragment.
 */
public interface NotificationsSettingsFragment_GeneratedInjector {
  void injectNotificationsSettingsFragment(NotificationsSettingsFragment notificationsSettingsFragment);
}
