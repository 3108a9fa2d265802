/*
 * Runnable whose native run works from the captured XmppConnectionService$4 listener and account.
 * Its static initializer calls Loader.l exactly once per class load.
 */
package com.app.velvilix.conversation.main.services;

import com.app.velvilix.conversation.main.entities.Account;

import velvilix.Loader;

public final class AccountSyncRunnable implements Runnable {
   public final XmppConnectionService$4 listener;
   public final Account account;

   static {
      Loader.l(310921416);
   }

   public AccountSyncRunnable(XmppConnectionService$4 listener, Account account) {
      this.listener = listener;
      this.account = account;
   }

   @Override
   public final native void run();
}
