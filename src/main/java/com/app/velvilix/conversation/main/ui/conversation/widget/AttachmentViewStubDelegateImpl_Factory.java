/*
 * Dagger factory for AttachmentViewStubDelegateImpl: create() always returns the same factory
 * object, while get() and newInstance() construct a new delegate on each call, so nothing is
 * cached beyond the factory.
 */
package com.app.velvilix.conversation.main.ui.conversation.widget;

import dagger.internal.Factory;

public final class AttachmentViewStubDelegateImpl_Factory implements Factory<AttachmentViewStubDelegateImpl> {
  @Override
  public AttachmentViewStubDelegateImpl get() {
    return newInstance();
  }

  public static AttachmentViewStubDelegateImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AttachmentViewStubDelegateImpl newInstance() {
    return new AttachmentViewStubDelegateImpl();
  }

  public static final class InstanceHolder {
    /**
     * Class initialization makes this single instance lazy and thread-safe.
     */
    private static final AttachmentViewStubDelegateImpl_Factory INSTANCE = new AttachmentViewStubDelegateImpl_Factory();

    private InstanceHolder() {}
  }
}
