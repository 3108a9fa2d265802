/*
 * IQ packet callback that captures a connection service and an account. Its native
 * onIqPacketReceived is also handed the packet's account, which is a separate parameter from the
 * captured one.
 */
package com.app.velvilix.conversation.main.services;

import com.app.velvilix.conversation.main.entities.Account;
import com.app.velvilix.conversation.main.xmpp.OnIqPacketReceived;
import com.app.velvilix.conversation.main.xmpp.stanzas.IqPacket;

import velvilix.Loader;

public final class ServiceAccountIqHandler implements OnIqPacketReceived {
   public final XmppConnectionService service;
   public final Account account;

   static {
      Loader.l(-932866162);
   }

   public ServiceAccountIqHandler(XmppConnectionService service, Account account) {
      this.service = service;
      this.account = account;
   }

   /**
    * packetAccount comes from whoever delivers the packet, while the account field was fixed when
    * this handler was constructed.
    */
   @Override
   public final native void onIqPacketReceived(Account packetAccount, IqPacket packet);
}
