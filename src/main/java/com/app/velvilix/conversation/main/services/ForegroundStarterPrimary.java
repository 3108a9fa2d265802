/*
 * Puts the service in the foreground with notification id 4194304 and declares the data-sync
 * foreground service type.
 */
package com.app.velvilix.conversation.main.services;

import android.app.Notification;
import android.content.pm.ServiceInfo;

public final class ForegroundStarterPrimary {
   public static void startForeground(XmppConnectionService service, Notification notification) {
      service.startForeground(4194304, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
   }
}
