/*
 * Dagger factory that builds a ContactDetailsViewModel from seven providers. get passes the two
 * roster adapters to the constructor, with the cache manager wrapped in a DoubleCheck lazy. It
 * then sets the three dispatcher fields and the resource helper on the new instance, so none of
 * these are set yet while the constructor runs. The static create and newInstance let other wiring
 * code build the factory, or a view model, without holding an instance.
 */
package com.app.velvilix.conversation.main.ui.contactdetails;

import dagger.Lazy;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import kotlinx.coroutines.CoroutineDispatcher;

import com.app.velvilix.conversation.main.ui.fragments.cache.ConversationCacheManager;

import javax.inject.Provider;

import app.call.bridge.StringResolver;

import app.presence.RosterRemoveAdapter;

import app.presence.RosterAddAdapter;

public final class ContactDetailsViewModel_Factory implements Factory<ContactDetailsViewModel> {
  /**
   * Supplies the RosterRemoveAdapter that is passed first to the view model constructor.
   */
  private final Provider<RosterRemoveAdapter> pepNodesUseCaseProvider;

  private final Provider<RosterAddAdapter> contactSyncUserProfileDetailsUseCaseProvider;

  /**
   * Resolved only when the view model first reads its lazy, not inside get; DoubleCheck makes
   * later reads return that same instance.
   */
  private final Provider<ConversationCacheManager> conversationCacheManagerProvider;

  /**
   * The three dispatcher providers share one type, so only the argument order (default, io, main)
   * decides which field each one fills; swapping them compiles but swaps the dispatchers.
   */
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<StringResolver> resourceHelperProvider;

  public ContactDetailsViewModel_Factory(Provider<RosterRemoveAdapter> pepNodesUseCaseProvider,
      Provider<RosterAddAdapter> contactSyncUserProfileDetailsUseCaseProvider,
      Provider<ConversationCacheManager> conversationCacheManagerProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<StringResolver> resourceHelperProvider) {
    this.pepNodesUseCaseProvider = pepNodesUseCaseProvider;
    this.contactSyncUserProfileDetailsUseCaseProvider = contactSyncUserProfileDetailsUseCaseProvider;
    this.conversationCacheManagerProvider = conversationCacheManagerProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.resourceHelperProvider = resourceHelperProvider;
  }

  /**
   * Takes arguments in the same order as the constructor; because the dispatcher arguments share a
   * type, the order is the only check.
   */
  public static ContactDetailsViewModel_Factory create(
      Provider<RosterRemoveAdapter> pepNodesUseCaseProvider,
      Provider<RosterAddAdapter> contactSyncUserProfileDetailsUseCaseProvider,
      Provider<ConversationCacheManager> conversationCacheManagerProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<StringResolver> resourceHelperProvider) {
    return new ContactDetailsViewModel_Factory(pepNodesUseCaseProvider, contactSyncUserProfileDetailsUseCaseProvider, conversationCacheManagerProvider, defaultDispatcherProvider, ioDispatcherProvider, mainDispatcherProvider, resourceHelperProvider);
  }

  /**
   * Takes just the three constructor arguments, so a caller must then set the dispatchers and
   * resource helper, as get does, or those fields stay unset.
   */
  public static ContactDetailsViewModel newInstance(RosterRemoveAdapter pepNodesUseCase,
      RosterAddAdapter contactSyncUserProfileDetailsUseCase,
      Lazy<ConversationCacheManager> conversationCacheManager) {
    return new ContactDetailsViewModel(pepNodesUseCase, contactSyncUserProfileDetailsUseCase, conversationCacheManager);
  }

  @Override
  public ContactDetailsViewModel get() {
    // Each get builds a new view model and calls each provider once; whether the dependencies are
    // shared depends on how the providers are scoped.
    ContactDetailsViewModel instance = newInstance(pepNodesUseCaseProvider.get(), contactSyncUserProfileDetailsUseCaseProvider.get(), DoubleCheck.lazy(conversationCacheManagerProvider));
    instance.defaultDispatcher = defaultDispatcherProvider.get();
    instance.ioDispatcher = ioDispatcherProvider.get();
    instance.mainDispatcher = mainDispatcherProvider.get();
    // Sets the resource helper through the injector's static helper, the same assignment that
    // injectMembers performs.
    ContactDetailsViewModel_MembersInjector.injectResourceHelper(instance, resourceHelperProvider.get());
    return instance;
  }
}
