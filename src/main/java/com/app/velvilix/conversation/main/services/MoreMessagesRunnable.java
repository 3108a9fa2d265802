package com.app.velvilix.conversation.main.services;

import com.app.velvilix.conversation.main.entities.Conversation;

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
    * The callback reference is final but may be null. Any check happens inside the native run().
    */
   @Override
   public final native void run();
}
