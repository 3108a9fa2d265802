/*
 * Captures a connection service and an account so that a later native run can use them. Loader.l
 * runs once when the class first initializes.
 */
package com.app.velvilix.conversation.main.services;

import com.app.velvilix.conversation.main.entities.Account;

import velvilix.Loader;

public final class AccountServiceRunnable implements Runnable {
   public final XmppConnectionService service;
   public final Account account;

   static {
      Loader.l(-1118574854);
   }

   public AccountServiceRunnable(XmppConnectionService service, Account account) {
      this.service = service;
      this.account = account;
   }

   @Override
   public final native void run();
}
