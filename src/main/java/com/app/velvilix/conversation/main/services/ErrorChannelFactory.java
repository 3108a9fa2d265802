/*
 * Creates the notification channel with id "error" and the given name at IMPORTANCE_LOW, so its
 * notifications make no sound.
 */
package com.app.velvilix.conversation.main.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class ErrorChannelFactory {
   public static NotificationChannel createErrorChannel(String name) {
      return new NotificationChannel("error", name, NotificationManager.IMPORTANCE_LOW);
   }
}
