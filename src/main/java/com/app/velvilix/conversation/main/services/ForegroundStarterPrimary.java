package com.app.velvilix.conversation.main.services;

import android.app.Notification;

/**
 * Puts the service in the foreground under notification id 4194304.
 */
public final class ForegroundStarterPrimary {
   public static void startForeground(XmppConnectionService service, Notification notification) {
      // service type 1 is ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
      service.startForeground(4194304, notification, 1);
   }
}
