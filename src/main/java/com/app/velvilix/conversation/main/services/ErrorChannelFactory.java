package com.app.velvilix.conversation.main.services;

import android.app.NotificationChannel;

/**
 * Channel for error notifications, with id "error".
 */
public final class ErrorChannelFactory {
   public static NotificationChannel createErrorChannel(String name) {
      // importance 2 is NotificationManager.IMPORTANCE_LOW
      return new NotificationChannel("error", name, 2);
   }
}
