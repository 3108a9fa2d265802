/*
 * IQ packet callback that keeps only the connection service. The native handler gets its account
 * and packet from the caller, and Loader.l runs when the class first initializes.
 */
package com.app.velvilix.conversation.main.services;

import com.app.velvilix.conversation.main.entities.Account;
import com.app.velvilix.conversation.main.xmpp.OnIqPacketReceived;
import com.app.velvilix.conversation.main.xmpp.stanzas.IqPacket;

import velvilix.Loader;

public final class ServiceIqPacketHandler implements OnIqPacketReceived {
   public final XmppConnectionService service;

   static {
      Loader.l(-127964215);
   }

   public ServiceIqPacketHandler(XmppConnectionService service) {
      this.service = service;
   }

   @Override
   public final native void onIqPacketReceived(Account account, IqPacket packet);
}
