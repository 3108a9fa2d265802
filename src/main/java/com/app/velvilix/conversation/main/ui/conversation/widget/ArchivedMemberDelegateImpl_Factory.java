/*
 * Supplies ArchivedMemberDelegateImpl objects to Dagger through one shared factory: create() hands
 * out the cached factory, and every get() builds a fresh delegate with the no-argument
 * constructor.
 */
package com.app.velvilix.conversation.main.ui.conversation.widget;

import dagger.internal.Factory;

public final class ArchivedMemberDelegateImpl_Factory implements Factory<ArchivedMemberDelegateImpl> {
  @Override
  public ArchivedMemberDelegateImpl get() {
    return newInstance();
  }

  public static ArchivedMemberDelegateImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ArchivedMemberDelegateImpl newInstance() {
    return new ArchivedMemberDelegateImpl();
  }

  public static final class InstanceHolder {
    /**
     * Built on first access of InstanceHolder, so the factory exists only once it is asked for.
     */
    private static final ArchivedMemberDelegateImpl_Factory INSTANCE = new ArchivedMemberDelegateImpl_Factory();

    private InstanceHolder() {}
  }
}
