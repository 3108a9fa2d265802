/*
 * Fills the three CoroutineDispatcher fields of an already built ConversationsOverviewViewModel
 * from three providers. create builds the injector from the providers, and injectMembers writes
 * the default, IO and main dispatchers in that order, asking each provider once per call. It makes
 * the same field writes as the view model factory's get, but on an object the caller created.
 */
package com.app.velvilix.conversation.main.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ConversationsOverviewViewModel_MembersInjector implements MembersInjector<ConversationsOverviewViewModel> {
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  public ConversationsOverviewViewModel_MembersInjector(
      Provider<CoroutineDispatcher> defaultDispatcherProvider, Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  public static MembersInjector<ConversationsOverviewViewModel> create(
      Provider<CoroutineDispatcher> defaultDispatcherProvider, Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new ConversationsOverviewViewModel_MembersInjector(defaultDispatcherProvider, ioDispatcherProvider, mainDispatcherProvider);
  }

  @Override
  public void injectMembers(ConversationsOverviewViewModel instance) {
    // Any earlier values in these fields are overwritten, so injecting the same object twice
    // replaces all three.
    instance.defaultDispatcher = defaultDispatcherProvider.get();
    instance.ioDispatcher = ioDispatcherProvider.get();
    instance.mainDispatcher = mainDispatcherProvider.get();
  }
}
