/*
 * Wraps a connection service and one conversation as a Kotlin no-argument function whose invoke is
 * native. Loader.l runs at class initialization, before any invoke call.
 */
package com.app.velvilix.conversation.main.services;

import com.app.velvilix.conversation.main.entities.Conversation;

import velvilix.Loader;

import kotlin.jvm.functions.Function0;

public final class ConversationInvoker implements Function0 {
   public final XmppConnectionService service;
   public final Conversation conversation;

   static {
      Loader.l(2094277514);
   }

   public ConversationInvoker(XmppConnectionService service, Conversation conversation) {
      this.service = service;
      this.conversation = conversation;
   }

   @Override
   public final native Object invoke();
}
