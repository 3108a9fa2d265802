/*
 * Runnable that posts the stored notification under the stored id through the service's
 * NotificationManager; posting again with the same id replaces the shown notification, and
 * NotificationCanceller with that id removes it.
 */
package app.background;

import android.app.Notification;

import androidx.work.impl.foreground.SystemForegroundService;

public final class NotificationPoster implements Runnable {
    public final SystemForegroundService service;
    public final int id;
    public final Notification notification;

    public NotificationPoster(SystemForegroundService service, int id, Notification notification) {
        this.service = service;
        this.id = id;
        this.notification = notification;
    }

    @Override
    public void run() {
        ((android.app.NotificationManager) service.getSystemService(android.content.Context.NOTIFICATION_SERVICE)).notify(id, notification);
    }
}
