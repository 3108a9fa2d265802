/*
 * Builds the notification channel group with the fixed id "chats", using the caller's display
 * name.
 */
package com.app.velvilix.conversation.main.services;

import android.app.NotificationChannelGroup;

public final class ChatsChannelGroupFactory {
   public static NotificationChannelGroup createChatsGroup(String name) {
      return new NotificationChannelGroup("chats", name);
   }
}
