package com.app.velvilix.conversation.main.services;

import com.app.velvilix.conversation.main.entities.Conversation;
import com.app.velvilix.conversation.main.entities.Message;
import com.app.velvilix.conversation.main.persistance.MessageDataBaseManager;

import java.util.List;

import velvilix.Loader;

/**
 * Loads more messages for a conversation, starting from the given timestamp, and reports through
 * the callback.
 */
public final class MoreMessagesRunnable implements Runnable {
   public final boolean focused;
   public final Conversation conversation;
   public final long timestamp;
   public final XmppConnectionService.OnMoreMessagesLoaded callback;

   static {
      Loader.l(377007979);
   }

   /**
    * The timestamp is captured once. Two tasks with the same conversation and timestamp ask for
    * the same range.
    */
   public MoreMessagesRunnable(boolean focused, Conversation conversation, long timestamp, XmppConnectionService.OnMoreMessagesLoaded callback) {
      this.focused = focused;
      this.conversation = conversation;
      this.timestamp = timestamp;
      this.callback = callback;
   }

   /**
    * Reads the page of stored messages sent before the timestamp (the page restoreMessages loads, 30) into the
    * conversation; a focused load marks the conversation loaded again once the page is in it, so the next page may
    * follow (and a scroll meanwhile doesn't ask for the same page twice). The callback,
    * when there is one, gets the page's size (fewer than a page: the last one).
    */
   @Override
   public final void run() {
      List<Message> messages = MessageDataBaseManager.INSTANCE.getMessages(conversation, 30, timestamp, false);
      conversation.addAll(messages, false);
      if (focused) {
         conversation.getMessagesLoaded().set(true);
      }
      if (callback != null) {
         callback.onMoreMessagesLoaded(messages.size(), conversation);
      }
   }
}
