/*
 * Dagger factory for MediaAttachmentDelegateImpl: create() returns one shared factory held in
 * InstanceHolder, and each get() constructs a fresh delegate with no arguments.
 */
package com.app.velvilix.conversation.main.ui.conversation.widget;

import dagger.internal.Factory;

public final class MediaAttachmentDelegateImpl_Factory implements Factory<MediaAttachmentDelegateImpl> {
  @Override
  public MediaAttachmentDelegateImpl get() {
    return newInstance();
  }

  public static MediaAttachmentDelegateImpl_Factory create() {
    // Same object on every call; it is created the first time InstanceHolder is touched.
    return InstanceHolder.INSTANCE;
  }

  public static MediaAttachmentDelegateImpl newInstance() {
    return new MediaAttachmentDelegateImpl();
  }

  public static final class InstanceHolder {
    private static final MediaAttachmentDelegateImpl_Factory INSTANCE = new MediaAttachmentDelegateImpl_Factory();

    private InstanceHolder() {}
  }
}
