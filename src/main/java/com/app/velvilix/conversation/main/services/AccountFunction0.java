/*
 * Holds a connection service, an account and a flag in final fields as a Kotlin no-argument
 * function whose native invoke uses them later. Loader.l runs once when the class initializes,
 * before any instance exists.
 */
package com.app.velvilix.conversation.main.services;

import com.app.velvilix.conversation.main.entities.Account;

import velvilix.Loader;

import kotlin.jvm.functions.Function0;

public final class AccountFunction0 implements Function0 {
   public final XmppConnectionService service;
   public final Account account;
   public final boolean enabled;

   static {
      Loader.l(-941527514);
   }

   public AccountFunction0(XmppConnectionService service, Account account, boolean enabled) {
      this.service = service;
      this.account = account;
      this.enabled = enabled;
   }

   @Override
   public final native Object invoke();
}
