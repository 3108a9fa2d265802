/*
 * Dagger factory for ConversationsOverviewViewModel that injects in two steps. The four
 * collaborators go through the constructor via newInstance. Then get writes the default, io and
 * main dispatchers straight into the new instance's fields. Every get asks each provider again, so
 * this factory caches no instance or dependency. The dispatcher writes match those in
 * ConversationsOverviewViewModel_MembersInjector.injectMembers.
 */
package com.app.velvilix.conversation.main.ui.fragments.common;

import kotlinx.coroutines.CoroutineDispatcher;

import com.app.velvilix.conversation.main.services.UnReadConversationHelper;
import com.app.velvilix.conversation.main.ui.fragments.cache.ConversationCacheManager;
import com.app.velvilix.conversation.main.ui.fragments.usecase.CacheConversationIdUseCase;
import com.app.velvilix.conversation.main.ui.fragments.usecase.RemoveConversationIdUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConversationsOverviewViewModel_Factory implements Factory {
  private final Provider<ConversationCacheManager> conversationCacheManagerProvider;

  private final Provider<UnReadConversationHelper> unReadConversationHelperProvider;

  private final Provider<RemoveConversationIdUseCase> removeCacheConversationIdUseCaseProvider;

  private final Provider<CacheConversationIdUseCase> cacheConversationIdUserCaseProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  /**
   * The three CoroutineDispatcher providers share one type, so their position here and in create
   * is all that tells them apart. Swapping two would compile yet give the view model the wrong
   * dispatcher.
   */
  public ConversationsOverviewViewModel_Factory(
      Provider<ConversationCacheManager> conversationCacheManagerProvider,
      Provider<UnReadConversationHelper> unReadConversationHelperProvider,
      Provider<RemoveConversationIdUseCase> removeCacheConversationIdUseCaseProvider,
      Provider<CacheConversationIdUseCase> cacheConversationIdUserCaseProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.conversationCacheManagerProvider = conversationCacheManagerProvider;
    this.unReadConversationHelperProvider = unReadConversationHelperProvider;
    this.removeCacheConversationIdUseCaseProvider = removeCacheConversationIdUseCaseProvider;
    this.cacheConversationIdUserCaseProvider = cacheConversationIdUserCaseProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public ConversationsOverviewViewModel get() {
    // Construction must come first because fields can only be written on an existing object. Until
    // the next three lines run, the dispatcher fields hold whatever the constructor left there.
    ConversationsOverviewViewModel instance = newInstance(conversationCacheManagerProvider.get(), unReadConversationHelperProvider.get(), removeCacheConversationIdUseCaseProvider.get(), cacheConversationIdUserCaseProvider.get());
    // Direct field writes, so a view model built through newInstance alone gets no dispatchers
    // from this class.
    instance.defaultDispatcher = defaultDispatcherProvider.get();
    instance.ioDispatcher = ioDispatcherProvider.get();
    instance.mainDispatcher = mainDispatcherProvider.get();
    return instance;
  }

  /**
   * Static entry point equivalent to the constructor. The returned factory creates a new view
   * model on every get.
   */
  public static ConversationsOverviewViewModel_Factory create(
      Provider<ConversationCacheManager> conversationCacheManagerProvider,
      Provider<UnReadConversationHelper> unReadConversationHelperProvider,
      Provider<RemoveConversationIdUseCase> removeCacheConversationIdUseCaseProvider,
      Provider<CacheConversationIdUseCase> cacheConversationIdUserCaseProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new ConversationsOverviewViewModel_Factory(conversationCacheManagerProvider, unReadConversationHelperProvider, removeCacheConversationIdUseCaseProvider, cacheConversationIdUserCaseProvider, defaultDispatcherProvider, ioDispatcherProvider, mainDispatcherProvider);
  }

  /**
   * Builds the view model from the four collaborators only. Unlike get, it leaves the dispatcher
   * fields as the constructor sets them.
   */
  public static ConversationsOverviewViewModel newInstance(
      ConversationCacheManager conversationCacheManager,
      UnReadConversationHelper unReadConversationHelper,
      RemoveConversationIdUseCase removeConversationIdUseCase,
      CacheConversationIdUseCase cacheConversationIdUseCase) {
    return new ConversationsOverviewViewModel(conversationCacheManager, unReadConversationHelper, removeConversationIdUseCase, cacheConversationIdUseCase);
  }
}
