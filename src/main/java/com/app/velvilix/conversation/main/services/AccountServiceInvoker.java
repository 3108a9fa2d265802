/*
 * Holds an XmppConnectionService and an Account for a no-argument Kotlin function. The body of
 * invoke is native, so the value it returns is produced outside Java.
 */
package com.app.velvilix.conversation.main.services;

import com.app.velvilix.conversation.main.entities.Account;

import velvilix.Loader;

import kotlin.jvm.functions.Function0;

public final class AccountServiceInvoker implements Function0 {
  public final XmppConnectionService service;
  public final Account account;

  static {
    // Runs once when the class is initialized, which happens before invoke can be called on any
    // instance.
    Loader.l(-894740066);
  }

  public AccountServiceInvoker(XmppConnectionService service, Account account) {
    this.service = service;
    this.account = account;
  }

  @Override
  public final native Object invoke();
}
