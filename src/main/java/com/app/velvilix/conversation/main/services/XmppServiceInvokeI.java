/*
 * Stateless no-argument function that returns BaseXmppConnectionService.provideLazyInstance() on
 * every invoke.
 */
package com.app.velvilix.conversation.main.services;

import kotlin.jvm.functions.Function0;

public final class XmppServiceInvokeI implements Function0 {
   @Override
   public final Object invoke() {
      return BaseXmppConnectionService.provideLazyInstance();
   }
}
