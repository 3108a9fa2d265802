/*
 * Builds the notification channel group with the fixed id "status", using the caller's display
 * name.
 */
package com.app.velvilix.conversation.main.services;

import android.app.NotificationChannelGroup;

public final class StatusChannelGroupFactory {
   public static NotificationChannelGroup createStatusGroup(String name) {
      return new NotificationChannelGroup("status", name);
   }
}
