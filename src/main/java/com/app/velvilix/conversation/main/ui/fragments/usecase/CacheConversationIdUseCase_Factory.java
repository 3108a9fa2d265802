/*
 * Builds CacheConversationIdUseCase objects from a provider of ConversationCacheManager. get()
 * builds one on demand, while newInstance() builds one directly from a manager the caller already
 * holds.
 */
package com.app.velvilix.conversation.main.ui.fragments.usecase;

import dagger.internal.Factory;

import com.app.velvilix.conversation.main.ui.fragments.cache.ConversationCacheManager;

import javax.inject.Provider;

public final class CacheConversationIdUseCase_Factory implements Factory {
  /**
   * The provider is held rather than resolved at construction, so the manager is fetched only when
   * get() runs.
   */
  private final Provider<ConversationCacheManager> conversationCacheManagerProvider;

  public CacheConversationIdUseCase_Factory(
      Provider<ConversationCacheManager> conversationCacheManagerProvider) {
    this.conversationCacheManagerProvider = conversationCacheManagerProvider;
  }

  @Override
  public CacheConversationIdUseCase get() {
    // Each call asks the provider again and builds a new use case; whether the manager is shared
    // between use cases depends on that provider.
    return newInstance(conversationCacheManagerProvider.get());
  }

  public static CacheConversationIdUseCase_Factory create(
      Provider<ConversationCacheManager> conversationCacheManagerProvider) {
    return new CacheConversationIdUseCase_Factory(conversationCacheManagerProvider);
  }

  public static CacheConversationIdUseCase newInstance(
      ConversationCacheManager conversationCacheManager) {
    return new CacheConversationIdUseCase(conversationCacheManager);
  }
}
