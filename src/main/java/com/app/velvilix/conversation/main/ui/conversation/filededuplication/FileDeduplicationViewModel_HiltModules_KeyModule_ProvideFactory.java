/*
 * Dagger factory for the constant from KeyModule.provide. create always returns the single shared
 * instance kept in InstanceHolder, and get() boxes the boolean true into a Boolean.
 */
package com.app.velvilix.conversation.main.ui.conversation.filededuplication;

import dagger.internal.Factory;

public final class FileDeduplicationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FileDeduplicationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FileDeduplicationViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Because INSTANCE sits in a nested holder, it is built on the first call to create, and the
   * JVM's class initialization ensures it is built only once.
   */
  public static final class InstanceHolder {
    private static final FileDeduplicationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FileDeduplicationViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
