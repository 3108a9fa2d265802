/*
 * Creates the channel with id "foreground" at IMPORTANCE_MIN, so its notifications stay silent and
 * placed low in the shade.
 */
package com.app.velvilix.conversation.main.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class ForegroundChannelFactory {
   public static NotificationChannel createForegroundChannel(String name) {
      return new NotificationChannel("foreground", name, NotificationManager.IMPORTANCE_MIN);
   }
}
