/*
 * IQ packet callback with no captured state. Its native onIqPacketReceived uses only the account
 * and packet passed to it, and Loader.l runs once at class load.
 */
package com.app.velvilix.conversation.main.services;

import com.app.velvilix.conversation.main.entities.Account;
import com.app.velvilix.conversation.main.xmpp.OnIqPacketReceived;
import com.app.velvilix.conversation.main.xmpp.stanzas.IqPacket;

import velvilix.Loader;

public final class UnhandledIqPacketHandler implements OnIqPacketReceived {
   static {
      Loader.l(-1399364301);
   }

   @Override
   public final native void onIqPacketReceived(Account account, IqPacket packet);
}
