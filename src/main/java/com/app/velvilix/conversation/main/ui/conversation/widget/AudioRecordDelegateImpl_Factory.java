/*
 * Gives Dagger AudioRecordDelegateImpl objects; the factory itself is a lazily built singleton,
 * but each get() returns a newly constructed delegate.
 */
package com.app.velvilix.conversation.main.ui.conversation.widget;

import dagger.internal.Factory;

public final class AudioRecordDelegateImpl_Factory implements Factory<AudioRecordDelegateImpl> {
  @Override
  public AudioRecordDelegateImpl get() {
    return newInstance();
  }

  public static AudioRecordDelegateImpl_Factory create() {
    // Every call returns the one instance held by InstanceHolder.
    return InstanceHolder.INSTANCE;
  }

  public static AudioRecordDelegateImpl newInstance() {
    return new AudioRecordDelegateImpl();
  }

  public static final class InstanceHolder {
    private static final AudioRecordDelegateImpl_Factory INSTANCE = new AudioRecordDelegateImpl_Factory();

    private InstanceHolder() {}
  }
}
