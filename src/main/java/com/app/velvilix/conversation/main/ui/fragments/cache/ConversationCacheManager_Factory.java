/*
 * Dagger factory that builds a ConversationCacheManager from a SecureSettings provider. get asks
 * the provider for a value on each call and passes it to newInstance, so both paths share one
 * constructor call.
 */
package com.app.velvilix.conversation.main.ui.fragments.cache;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.call.SecureSettings;

public final class ConversationCacheManager_Factory implements Factory {
  private final Provider<SecureSettings> preferenceManagerProvider;

  public ConversationCacheManager_Factory(
      Provider<SecureSettings> preferenceManagerProvider) {
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  @Override
  public ConversationCacheManager get() {
    // Whether each call receives a new SecureSettings or a shared one depends on how the provider
    // is scoped.
    return newInstance(preferenceManagerProvider.get());
  }

  public static ConversationCacheManager_Factory create(
      Provider<SecureSettings> preferenceManagerProvider) {
    return new ConversationCacheManager_Factory(preferenceManagerProvider);
  }

  /**
   * Direct construction path for callers that already hold a SecureSettings.
   */
  public static ConversationCacheManager newInstance(SecureSettings preferenceManager) {
    return new ConversationCacheManager(preferenceManager);
  }
}
