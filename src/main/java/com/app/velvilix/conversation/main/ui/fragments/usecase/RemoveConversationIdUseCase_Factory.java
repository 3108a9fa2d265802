/*
 * Produces RemoveConversationIdUseCase objects around a ConversationCacheManager. create() wraps a
 * provider for later use, get() resolves it and builds, and newInstance() builds from a manager
 * the caller already has.
 */
package com.app.velvilix.conversation.main.ui.fragments.usecase;

import dagger.internal.Factory;

import com.app.velvilix.conversation.main.ui.fragments.cache.ConversationCacheManager;

import javax.inject.Provider;

public final class RemoveConversationIdUseCase_Factory implements Factory {
  private final Provider<ConversationCacheManager> conversationCacheManagerProvider;

  public RemoveConversationIdUseCase_Factory(
      Provider<ConversationCacheManager> conversationCacheManagerProvider) {
    // There is no null check here; a null provider only shows up as a NullPointerException at the
    // first get().
    this.conversationCacheManagerProvider = conversationCacheManagerProvider;
  }

  @Override
  public RemoveConversationIdUseCase get() {
    // Returns a fresh use case on every call, since newInstance always invokes the constructor.
    return newInstance(conversationCacheManagerProvider.get());
  }

  public static RemoveConversationIdUseCase_Factory create(
      Provider<ConversationCacheManager> conversationCacheManagerProvider) {
    return new RemoveConversationIdUseCase_Factory(conversationCacheManagerProvider);
  }

  public static RemoveConversationIdUseCase newInstance(
      ConversationCacheManager conversationCacheManager) {
    return new RemoveConversationIdUseCase(conversationCacheManager);
  }
}
