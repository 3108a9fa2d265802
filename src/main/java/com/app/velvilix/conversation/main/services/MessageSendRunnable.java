/*
 * Captures a connection service, a message and a flushWaitingList flag so a later native run can
 * send. Loader.l runs once at class initialization.
 */
package com.app.velvilix.conversation.main.services;

import com.app.velvilix.conversation.main.entities.Message;

import velvilix.Loader;

public final class MessageSendRunnable implements Runnable {
   public final XmppConnectionService service;
   public final Message message;
   public final boolean flushWaitingList;

   static {
      Loader.l(507027030);
   }

   public MessageSendRunnable(XmppConnectionService service, Message message, boolean flushWaitingList) {
      this.service = service;
      this.message = message;
      this.flushWaitingList = flushWaitingList;
   }

   @Override
   public final native void run();
}
