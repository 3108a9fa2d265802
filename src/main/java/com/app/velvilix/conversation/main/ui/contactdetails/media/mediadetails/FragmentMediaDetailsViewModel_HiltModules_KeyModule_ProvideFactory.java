/*
 * Supplies the constant true from FragmentMediaDetailsViewModel_HiltModules.KeyModule as a Factory
 * of Boolean, using one shared factory instance.
 */
package com.app.velvilix.conversation.main.ui.contactdetails.media.mediadetails;

import dagger.internal.Factory;

public final class FragmentMediaDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive result; the value never changes between calls.
    return provide();
  }

  public static FragmentMediaDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static boolean provide() {
    return FragmentMediaDetailsViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Created once when InstanceHolder is first loaded, so create returns this same object on
     * every call.
     */
    private static final FragmentMediaDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FragmentMediaDetailsViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}

    public static FragmentMediaDetailsViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
