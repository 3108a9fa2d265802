/*
 * Dagger factory for the KeyModule boolean: get and provide both return KeyModule.provide, with
 * get boxing it.
 */
package com.app.velvilix.conversation.main.ui.conversation;

import dagger.internal.Factory;

public final class NewConversationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static NewConversationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NewConversationViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built on first access through create; JVM class initialization makes this
   * thread-safe, and every create returns the same factory.
   */
  public static final class InstanceHolder {
    private static final NewConversationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NewConversationViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
