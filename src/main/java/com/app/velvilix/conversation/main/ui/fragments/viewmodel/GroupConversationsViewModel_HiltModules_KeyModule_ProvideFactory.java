/*
 * Serves GroupConversationsViewModel_HiltModules.KeyModule.provide() through one factory object.
 * create() returns that shared object, and get() boxes the true result into a Boolean.
 */
package com.app.velvilix.conversation.main.ui.fragments.viewmodel;

import dagger.internal.Factory;

public final class GroupConversationsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static GroupConversationsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return GroupConversationsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The instance is created lazily on first access to this holder, and the JVM's one-time class
   * initialization prevents duplicate instances when create() is called concurrently.
   */
  private static final class InstanceHolder {
    private static final GroupConversationsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GroupConversationsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
