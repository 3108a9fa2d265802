/*
 * A Kotlin no-argument callback bound to the notification list activity. Its invoke is declared
 * native, and the static block calls Loader.l once when the class is initialised.
 */
package app.notification.sync;

import com.galtero.sdk.ui.notification.NotificationListActivity;

import velvilix.Loader;

import kotlin.jvm.functions.Function0;

public final class NotificationAction implements Function0 {
    public final NotificationListActivity activity;

    static {
        Loader.l(1521326429);
    }

    public NotificationAction(NotificationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public native Object invoke();
}
