/*
 * Singleton Dagger factory that wraps the constant true from KeyModule.provide. create hands back
 * the one instance held in InstanceHolder, and get() boxes the result as a Boolean.
 */
package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji;

import dagger.internal.Factory;

public final class EmojiViewFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static EmojiViewFragmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EmojiViewFragmentViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class keeps INSTANCE from being created until create first reads it, and JVM class
   * initialization makes that happen exactly once.
   */
  public static final class InstanceHolder {
    private static final EmojiViewFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EmojiViewFragmentViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
