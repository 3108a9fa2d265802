/*
 * Dagger factory for XmppPacketRequestManager, which takes no dependencies: create always returns
 * the one shared factory from InstanceHolder, while get and newInstance build a new manager on
 * every call.
 */
package com.app.velvilix.conversation.main.services.xmpp;

import dagger.internal.Factory;

public final class XmppPacketRequestManager_Factory implements Factory {
  @Override
  public XmppPacketRequestManager get() {
    return newInstance();
  }

  public static XmppPacketRequestManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static XmppPacketRequestManager newInstance() {
    return new XmppPacketRequestManager();
  }

  /**
   * The JVM initializes this holder on first access to INSTANCE, so the shared factory is made
   * lazily and once, even under concurrent calls.
   */
  public static final class InstanceHolder {
    private static final XmppPacketRequestManager_Factory INSTANCE = new XmppPacketRequestManager_Factory();

    private InstanceHolder() {}
  }
}
