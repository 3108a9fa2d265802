/*
 * Dagger factory for the dependency-free XmppTagManager: create always returns one shared factory
 * held by InstanceHolder, while get and newInstance build a new manager on every call.
 */
package com.app.velvilix.conversation.main.services.xmpp;

import dagger.internal.Factory;

public final class XmppTagManager_Factory implements Factory {
  @Override
  public XmppTagManager get() {
    return newInstance();
  }

  public static XmppTagManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static XmppTagManager newInstance() {
    return new XmppTagManager();
  }

  /**
   * Initialized by the JVM on first access to INSTANCE, so the shared factory is created lazily,
   * once, even with concurrent create calls.
   */
  public static final class InstanceHolder {
    private static final XmppTagManager_Factory INSTANCE = new XmppTagManager_Factory();

    private InstanceHolder() {}
  }
}
