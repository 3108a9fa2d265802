/*
 * Wraps ChannelConversationsViewModel_HiltModules.KeyModule.provide() in a factory reached through
 * create(), which hands back one shared instance. Its get() returns true as a Boolean.
 */
package com.app.velvilix.conversation.main.ui.fragments.viewmodel;

import dagger.internal.Factory;

public final class ChannelConversationsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChannelConversationsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChannelConversationsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built lazily on the first create() call, and class initialization guarantees it is
   * built only once.
   */
  private static final class InstanceHolder {
    private static final ChannelConversationsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChannelConversationsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
