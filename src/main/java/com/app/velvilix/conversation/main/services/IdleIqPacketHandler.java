/*
 * IQ packet callback with no fields. Its native onIqPacketReceived works only from the account and
 * packet it is given, and Loader.l runs at class initialization.
 */
package com.app.velvilix.conversation.main.services;

import com.app.velvilix.conversation.main.entities.Account;
import com.app.velvilix.conversation.main.xmpp.OnIqPacketReceived;
import com.app.velvilix.conversation.main.xmpp.stanzas.IqPacket;

import velvilix.Loader;

public final class IdleIqPacketHandler implements OnIqPacketReceived {
   static {
      Loader.l(-937947362);
   }

   @Override
   public final native void onIqPacketReceived(Account account, IqPacket packet);
}
