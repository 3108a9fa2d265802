/*
 * Factory<Boolean> that delegates to KeyModule.provide, so get always returns true. create hands
 * out one shared instance from InstanceHolder. The JVM initialises that nested class on its first
 * access, and that initialisation runs only once even when several threads reach it.
 */
package com.app.velvilix.conversation.main.ui.contactdetails;

import dagger.internal.Factory;

public final class ContactDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ContactDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static boolean provide() {
    return ContactDetailsViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    private static final ContactDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ContactDetailsViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static ContactDetailsViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
