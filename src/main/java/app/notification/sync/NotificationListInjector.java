/*
 * Injection entry point that the generated component is cast to for the notification list
 * activity.
 */
package app.notification.sync;

import com.galtero.sdk.ui.notification.NotificationListActivity;

public interface NotificationListInjector {
    void inject(NotificationListActivity activity);
}
