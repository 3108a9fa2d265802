/*
 * Dagger factory that builds a new EditMessageDelegateImpl on every get(), while create() reuses a
 * single factory kept in InstanceHolder.
 */
package com.app.velvilix.conversation.main.ui.conversation.widget;

import dagger.internal.Factory;

public final class EditMessageDelegateImpl_Factory implements Factory<EditMessageDelegateImpl> {
  @Override
  public EditMessageDelegateImpl get() {
    return newInstance();
  }

  public static EditMessageDelegateImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EditMessageDelegateImpl newInstance() {
    // The delegate has no dependencies, so construction needs no arguments.
    return new EditMessageDelegateImpl();
  }

  public static final class InstanceHolder {
    private static final EditMessageDelegateImpl_Factory INSTANCE = new EditMessageDelegateImpl_Factory();

    private InstanceHolder() {}
  }
}
