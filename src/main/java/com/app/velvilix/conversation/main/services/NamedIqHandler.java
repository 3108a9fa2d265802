/*
 * IQ packet callback that captures a single name string. Its native onIqPacketReceived receives
 * the account and packet, and Loader.l runs once when the class initializes.
 */
package com.app.velvilix.conversation.main.services;

import com.app.velvilix.conversation.main.entities.Account;
import com.app.velvilix.conversation.main.xmpp.OnIqPacketReceived;
import com.app.velvilix.conversation.main.xmpp.stanzas.IqPacket;

import velvilix.Loader;

public final class NamedIqHandler implements OnIqPacketReceived {
   public final String name;

   static {
      Loader.l(-1538923877);
   }

   public NamedIqHandler(String name) {
      this.name = name;
   }

   @Override
   public final native void onIqPacketReceived(Account account, IqPacket packet);
}
