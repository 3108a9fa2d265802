package com.app.velvilix.conversation.main.services;

import android.app.NotificationChannel;

/**
 * Channel for the foreground notification, with id "foreground".
 */
public final class ForegroundChannelFactory {
   public static NotificationChannel createForegroundChannel(String name) {
      // importance 1 is NotificationManager.IMPORTANCE_MIN
      return new NotificationChannel("foreground", name, 1);
   }
}
