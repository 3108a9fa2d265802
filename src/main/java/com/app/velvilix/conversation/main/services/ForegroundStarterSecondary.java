/*
 * Puts the service in the foreground with notification id 5242880, which differs from the primary
 * starter's 4194304, and declares the data-sync service type.
 */
package com.app.velvilix.conversation.main.services;

import android.app.Notification;
import android.content.pm.ServiceInfo;

public final class ForegroundStarterSecondary {
   public static void startForeground(XmppConnectionService service, Notification notification) {
      service.startForeground(5242880, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
   }
}
