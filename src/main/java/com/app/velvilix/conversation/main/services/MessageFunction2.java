/*
 * Two-argument Kotlin function bound to one outgoing message. Its native invoke receives two
 * untyped arguments, and Loader.l runs at class initialization.
 */
package com.app.velvilix.conversation.main.services;

import com.app.velvilix.conversation.main.entities.Message;

import velvilix.Loader;

import kotlin.jvm.functions.Function2;

public final class MessageFunction2 implements Function2 {
   public final Message outgoingMessage;

   static {
      Loader.l(-881183554);
   }

   public MessageFunction2(Message outgoingMessage) {
      this.outgoingMessage = outgoingMessage;
   }

   @Override
   public final native Object invoke(Object first, Object second);
}
