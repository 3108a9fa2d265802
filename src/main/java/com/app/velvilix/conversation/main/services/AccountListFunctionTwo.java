/*
 * Wraps a one-argument Kotlin function around a captured service, account and listener list.
 * Invoking it with a list forwards all four to the static
 * BaseXmppConnectionService.onAccountListReceived and returns whatever that call returns.
 */
package com.app.velvilix.conversation.main.services;

import com.app.velvilix.conversation.main.entities.Account;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.functions.Function1;

public final class AccountListFunctionTwo implements Function1 {
  public final BaseXmppConnectionService service;
  public final Account account;
  public final CopyOnWriteArrayList listeners;

  /**
   * The order is service, listeners, account, not the field order. Swapping listeners and account
   * will not compile, because their types differ.
   */
  public AccountListFunctionTwo(BaseXmppConnectionService service,
      CopyOnWriteArrayList listeners, Account account) {
    this.service = service;
    this.account = account;
    this.listeners = listeners;
  }

  @Override
  public final Object invoke(Object param) {
    CopyOnWriteArrayList listeners = this.listeners;
    // The cast is unchecked, so passing anything other than a List fails here with
    // ClassCastException.
    List list = (List) param;
    return BaseXmppConnectionService.onAccountListReceived(service, account, listeners, list);
  }
}
