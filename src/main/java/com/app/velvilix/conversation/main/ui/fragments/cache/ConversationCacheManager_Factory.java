package com.app.velvilix.conversation.main.ui.fragments.cache;

import dagger.internal.Factory;

import javax.inject.Provider;

import preferences.PreferenceManager2;

/**
 * Builds a fresh ConversationCacheManager on every get; no instance is cached here.
 */
public final class ConversationCacheManager_Factory implements Factory {
  private final Provider<PreferenceManager2> preferenceManagerProvider;

  public ConversationCacheManager_Factory(
      Provider<PreferenceManager2> preferenceManagerProvider) {
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  @Override
  public ConversationCacheManager get() {
    // Resolves the preference manager lazily at each get, not at factory construction.
    return newInstance(preferenceManagerProvider.get());
  }

  public static ConversationCacheManager_Factory create(
      Provider<PreferenceManager2> preferenceManagerProvider) {
    return new ConversationCacheManager_Factory(preferenceManagerProvider);
  }

  /**
   * Direct construction path for callers that already hold a PreferenceManager2.
   */
  public static ConversationCacheManager newInstance(PreferenceManager2 preferenceManager) {
    return new ConversationCacheManager(preferenceManager);
  }
}
