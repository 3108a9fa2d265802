/*
 * A no-argument Kotlin function that returns the result of
 * BaseXmppConnectionService.createInitialValue on every call.
 */
package com.app.velvilix.conversation.main.services;

import kotlin.jvm.functions.Function0;

public final class BaseServiceHInvoker implements Function0 {
  @Override
  public final Object invoke() {
    return BaseXmppConnectionService.createInitialValue();
  }
}
