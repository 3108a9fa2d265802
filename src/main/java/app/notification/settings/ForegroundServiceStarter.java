/*
 * Static helper that asks the context to start the intent's service as a foreground service.
 */
package app.notification.settings;

import android.content.Context;
import android.content.Intent;

public final class ForegroundServiceStarter {
    public static void startForegroundService(Context context, Intent intent) {
        context.startForegroundService(intent);
    }
}
