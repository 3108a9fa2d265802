/*
 * Dagger factory for the view model key flag. get boxes the result of the static provide, which
 * delegates to KeyModule.provide and so always yields true. create returns one shared factory held
 * by a nested holder class and built when that class first loads.
 */
package com.app.velvilix.conversation.main.ui.starredmessage;

import dagger.internal.Factory;

public final class StarredMessageViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static StarredMessageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static boolean provide() {
    return StarredMessageViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    private static final StarredMessageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StarredMessageViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static StarredMessageViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
