/*
 * Message-found callback bound to one connection service. Each reported message goes to a native
 * onMessageFound, and Loader.l runs once at class load.
 */
package com.app.velvilix.conversation.main.services;

import com.app.velvilix.conversation.main.entities.Conversation;
import com.app.velvilix.conversation.main.entities.Message;

import velvilix.Loader;

public final class ServiceMessageListener implements Conversation.OnMessageFound {
   public final XmppConnectionService service;

   static {
      Loader.l(2057461614);
   }

   public ServiceMessageListener(XmppConnectionService service) {
      this.service = service;
   }

   @Override
   public final native void onMessageFound(Message message);
}
