/*
 * Dagger factory for KeyModule's boolean. get delegates to provide, which calls KeyModule.provide
 * and so always yields true. create returns one shared instance.
 */
package com.app.velvilix.conversation.schedulemessage.viewmodel;

import dagger.internal.Factory;

public final class ScheduledMessageViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ScheduledMessageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ScheduledMessageViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built when this holder class is first loaded, which happens on the first create
   * call. The JVM's class-initialization rules make that lazy and single without explicit locking.
   */
  public static final class InstanceHolder {
    private static final ScheduledMessageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ScheduledMessageViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
