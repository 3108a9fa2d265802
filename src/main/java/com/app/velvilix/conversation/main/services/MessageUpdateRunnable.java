/*
 * Runnable that holds a connection service, a message and an async flag for a native run. The
 * static block calls Loader.l once when the class loads.
 */
package com.app.velvilix.conversation.main.services;

import com.app.velvilix.conversation.main.entities.Message;

import velvilix.Loader;

public final class MessageUpdateRunnable implements Runnable {
   public final XmppConnectionService service;
   public final Message message;
   public final boolean async;

   static {
      Loader.l(503710347);
   }

   public MessageUpdateRunnable(XmppConnectionService service, Message message, boolean async) {
      this.service = service;
      this.message = message;
      this.async = async;
   }

   @Override
   public final native void run();
}
