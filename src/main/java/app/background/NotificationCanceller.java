/*
 * Runnable that removes the notification with the stored id through the NotificationManager
 * obtained from the given foreground service.
 */
package app.background;

import androidx.work.impl.foreground.SystemForegroundService;

public final class NotificationCanceller implements Runnable {
    public final SystemForegroundService service;
    public final int id;

    public NotificationCanceller(SystemForegroundService service, int id) {
        this.service = service;
        this.id = id;
    }

    @Override
    public void run() {
        ((android.app.NotificationManager) service.getSystemService(android.content.Context.NOTIFICATION_SERVICE)).cancel(id);
    }
}
