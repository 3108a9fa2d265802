/*
 * Reads the isChatWindowRequest extra as a ChatListMode, returning null when the extra is absent
 * or of another type.
 */
package app.chat2;

import app.chat.tasks.ChatListMode;

import android.content.Intent;

import java.io.Serializable;

public final class ChatIntents {
  public static Serializable getChatWindowRequest(Intent intent) {
    return intent.getSerializableExtra("isChatWindowRequest", ChatListMode.class);
  }
}
