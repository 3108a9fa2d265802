/*
 * Holds a conversation, a connection service and a force flag for a native run. Loader.l runs once
 * at class initialization.
 */
package com.app.velvilix.conversation.main.services;

import com.app.velvilix.conversation.main.entities.Conversation;

import velvilix.Loader;

public final class ConversationRunnable implements Runnable {
   public final XmppConnectionService service;
   public final boolean force;
   public final Conversation conversation;

   static {
      Loader.l(-848415241);
   }

   /**
    * The conversation comes first here, ahead of service and force, which is not the order the
    * fields are declared in.
    */
   public ConversationRunnable(Conversation conversation, XmppConnectionService service, boolean force) {
      this.service = service;
      this.force = force;
      this.conversation = conversation;
   }

   @Override
   public final native void run();
}
