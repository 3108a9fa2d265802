/*
 * Binds a connection service, an account and a Jid into an IQ packet callback whose body is
 * native.
 */
package com.app.velvilix.conversation.main.services;

import com.app.velvilix.conversation.main.entities.Account;
import com.app.velvilix.conversation.main.xmpp.OnIqPacketReceived;
import com.app.velvilix.conversation.main.xmpp.stanzas.IqPacket;

import velvilix.Loader;

import com.app.velvilix.conversation.main.xmpp.Jid;

public final class AccountIqHandler implements OnIqPacketReceived {
   public final XmppConnectionService service;
   public final Account account;
   public final Jid jid;

   static {
      Loader.l(375881323);
   }

   public AccountIqHandler(XmppConnectionService service, Account account, Jid jid) {
      this.service = service;
      this.account = account;
      this.jid = jid;
   }

   @Override
   public final native void onIqPacketReceived(Account packetAccount, IqPacket packet);
}
