/*
 * Factory that exposes KeyModule.provide as a Boolean. get autoboxes the result of the static
 * provide, which forwards to ConversationsOverviewViewModel_HiltModules.KeyModule.provide.
 */
package com.app.velvilix.conversation.main.ui.fragments.common;

import dagger.internal.Factory;

public final class ConversationsOverviewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ConversationsOverviewViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Every call returns the same shared instance, which is fine because the factory holds no
    // state.
    return InstanceHolder.getInstance();
  }

  public static boolean provide() {
    return ConversationsOverviewViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Created once, by JVM class initialization, the first time InstanceHolder is used.
     */
    private static final ConversationsOverviewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ConversationsOverviewViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static ConversationsOverviewViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
