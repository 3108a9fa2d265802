/*
 * Dagger members injector that sets the default, io and main CoroutineDispatcher fields of an
 * existing ConversationsOverviewViewModel from three providers. The constructor and create are
 * equivalent ways to build it. It performs the same three writes that
 * ConversationsOverviewViewModel_Factory.get performs after construction.
 */
package com.app.velvilix.conversation.main.ui.fragments.common;

import dagger.MembersInjector;

import kotlinx.coroutines.CoroutineDispatcher;

import javax.inject.Provider;

public final class ConversationsOverviewViewModel_MembersInjector implements MembersInjector<ConversationsOverviewViewModel> {
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  /**
   * All three parameters share a type, so only their position decides which field each provider
   * fills.
   */
  public ConversationsOverviewViewModel_MembersInjector(
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  public static MembersInjector<ConversationsOverviewViewModel> create(
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new ConversationsOverviewViewModel_MembersInjector(defaultDispatcherProvider, ioDispatcherProvider, mainDispatcherProvider);
  }

  @Override
  public void injectMembers(ConversationsOverviewViewModel instance) {
    // Each call asks every provider again and overwrites the fields, so injecting twice replaces
    // the earlier dispatchers.
    instance.defaultDispatcher = defaultDispatcherProvider.get();
    instance.ioDispatcher = ioDispatcherProvider.get();
    instance.mainDispatcher = mainDispatcherProvider.get();
  }
}
