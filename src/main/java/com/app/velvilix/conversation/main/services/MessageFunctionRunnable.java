/*
 * Runnable that holds a connection service, a decline message and a finishInvite function for a
 * native run. Loader.l runs once when the class loads.
 */
package com.app.velvilix.conversation.main.services;

import com.app.velvilix.conversation.main.entities.Message;

import velvilix.Loader;

import kotlin.jvm.functions.Function0;

public final class MessageFunctionRunnable implements Runnable {
   public final XmppConnectionService service;
   public final Message decline;
   /**
    * A no-argument Kotlin function kept for the native run to call. Nothing here checks it for
    * null.
    */
   public final Function0 finishInvite;

   static {
      Loader.l(523795554);
   }

   public MessageFunctionRunnable(XmppConnectionService service, Message decline, Function0 finishInvite) {
      this.service = service;
      this.decline = decline;
      this.finishInvite = finishInvite;
   }

   @Override
   public final native void run();
}
