/*
 * Provides ReplyViewDelegateImpl to Dagger; the factory is a single lazily built object, and get()
 * creates a new delegate each time.
 */
package com.app.velvilix.conversation.main.ui.conversation.widget;

import dagger.internal.Factory;

public final class ReplyViewDelegateImpl_Factory implements Factory<ReplyViewDelegateImpl> {
  @Override
  public ReplyViewDelegateImpl get() {
    return newInstance();
  }

  public static ReplyViewDelegateImpl_Factory create() {
    // Returns the InstanceHolder singleton rather than a new factory.
    return InstanceHolder.INSTANCE;
  }

  public static ReplyViewDelegateImpl newInstance() {
    return new ReplyViewDelegateImpl();
  }

  public static final class InstanceHolder {
    private static final ReplyViewDelegateImpl_Factory INSTANCE = new ReplyViewDelegateImpl_Factory();

    private InstanceHolder() {}
  }
}
