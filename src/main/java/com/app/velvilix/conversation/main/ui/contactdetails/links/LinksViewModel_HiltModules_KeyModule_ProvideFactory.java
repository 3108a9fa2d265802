/*
 * Factory whose value is always true, taken from KeyModule.provide and boxed by get. create
 * returns one shared instance kept in a nested holder class, which the JVM initialises lazily and
 * thread-safely the first time create is called.
 */
package com.app.velvilix.conversation.main.ui.contactdetails.links;

import dagger.internal.Factory;

public final class LinksViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LinksViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LinksViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    private static final LinksViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LinksViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
