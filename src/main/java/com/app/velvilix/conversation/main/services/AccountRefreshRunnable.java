/*
 * Pairs an XmppConnectionService$4 listener with an account in final fields for a native run. The
 * static block calls Loader.l once, at class initialization.
 */
package com.app.velvilix.conversation.main.services;

import com.app.velvilix.conversation.main.entities.Account;

import velvilix.Loader;

public final class AccountRefreshRunnable implements Runnable {
   public final XmppConnectionService$4 listener;
   public final Account account;

   static {
      Loader.l(-866107269);
   }

   public AccountRefreshRunnable(XmppConnectionService$4 listener, Account account) {
      this.listener = listener;
      this.account = account;
   }

   @Override
   public final native void run();
}
