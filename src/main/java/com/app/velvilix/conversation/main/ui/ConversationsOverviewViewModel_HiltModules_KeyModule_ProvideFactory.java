/*
 * Hands out the string key naming ConversationsOverviewViewModel, read from the Hilt module's
 * KeyModule. create returns one shared factory held in InstanceHolder, which the JVM builds on
 * first use of that holder class; get just delegates to the static provide.
 */
package com.app.velvilix.conversation.main.ui;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConversationsOverviewViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ConversationsOverviewViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = ConversationsOverviewViewModel_HiltModules.KeyModule.provide();
    // Checks the key through Preconditions.checkNotNullFromProvides before handing it out. The same constant string is returned
    // every time.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    /**
     * The factory keeps no state, so this single instance serves every caller.
     */
    private static final ConversationsOverviewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ConversationsOverviewViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
