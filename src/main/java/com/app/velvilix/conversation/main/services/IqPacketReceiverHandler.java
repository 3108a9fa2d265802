/*
 * Handles received IQ packets using a service, an account and a Jid captured at construction.
 * onIqPacketReceived is native, so each packet is processed outside Java. The handler keeps no
 * other state, so one instance can receive many packets.
 */
package com.app.velvilix.conversation.main.services;

import com.app.velvilix.conversation.main.entities.Account;
import com.app.velvilix.conversation.main.xmpp.OnIqPacketReceived;
import com.app.velvilix.conversation.main.xmpp.stanzas.IqPacket;

import velvilix.Loader;

import com.app.velvilix.conversation.main.xmpp.Jid;

public final class IqPacketReceiverHandler implements OnIqPacketReceived {
  public final XmppConnectionService service;
  public final Account account;
  public final Jid callback;

  static {
    // Runs once when the class is initialized, before the native callback can be invoked.
    Loader.l(-1365521905);
  }

  public IqPacketReceiverHandler(XmppConnectionService service, Account account, Jid callback) {
    this.service = service;
    this.account = account;
    this.callback = callback;
  }

  /**
   * This method receives its own account argument, separate from the account field set at
   * construction. The two are different references and may point to different objects.
   */
  @Override
  public final native void onIqPacketReceived(Account account, IqPacket packet);
}
