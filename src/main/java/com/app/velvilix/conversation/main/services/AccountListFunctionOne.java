/*
 * Wraps a one-argument Kotlin function around a service, an account and a listener list captured
 * at construction. When invoked with a list, it passes all four values to the static
 * BaseXmppConnectionService.onAccountListLoaded and returns that method's result unchanged.
 */
package com.app.velvilix.conversation.main.services;

import com.app.velvilix.conversation.main.entities.Account;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.functions.Function1;

public final class AccountListFunctionOne implements Function1 {
  public final BaseXmppConnectionService service;
  public final Account account;
  public final CopyOnWriteArrayList listeners;

  /**
   * The parameters come in the order service, listeners, account, which differs from the field
   * order. Callers must follow the parameter order.
   */
  public AccountListFunctionOne(BaseXmppConnectionService service,
      CopyOnWriteArrayList listeners, Account account) {
    this.service = service;
    this.account = account;
    this.listeners = listeners;
  }

  @Override
  public final Object invoke(Object param) {
    CopyOnWriteArrayList listeners = this.listeners;
    // This cast is unchecked. An argument that is not a List throws ClassCastException here,
    // before the service method is reached.
    List list = (List) param;
    return BaseXmppConnectionService.onAccountListLoaded(service, account, listeners, list);
  }
}
