/*
 * Kotlin no-argument function over one connection service, with a native invoke. Loader.l runs
 * once at class initialization.
 */
package com.app.velvilix.conversation.main.services;

import velvilix.Loader;

import kotlin.jvm.functions.Function0;

public final class ServiceFunction0 implements Function0 {
   public final XmppConnectionService service;

   static {
      Loader.l(-168129437);
   }

   public ServiceFunction0(XmppConnectionService service) {
      this.service = service;
   }

   @Override
   public final native Object invoke();
}
