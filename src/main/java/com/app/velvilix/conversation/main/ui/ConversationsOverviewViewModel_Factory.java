/*
 * Supplies ConversationsOverviewViewModel objects whose three CoroutineDispatcher fields are
 * filled after construction rather than through the constructor. get builds the object with the
 * no-argument constructor via newInstance, then assigns the default, IO and main dispatchers from
 * their providers in that order. The members injector makes the same three assignments, so the two
 * must stay in step if a dispatcher field is added or renamed.
 */
package com.app.velvilix.conversation.main.ui;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ConversationsOverviewViewModel_Factory implements Provider<ConversationsOverviewViewModel> {
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  public ConversationsOverviewViewModel_Factory(Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public ConversationsOverviewViewModel get() {
    // newInstance alone returns the object with no dispatchers set; callers of get receive it only
    // after all three fields are assigned.
    ConversationsOverviewViewModel instance = newInstance();
    instance.defaultDispatcher = defaultDispatcherProvider.get();
    instance.ioDispatcher = ioDispatcherProvider.get();
    instance.mainDispatcher = mainDispatcherProvider.get();
    return instance;
  }

  public static ConversationsOverviewViewModel_Factory create(
      Provider<CoroutineDispatcher> defaultDispatcherProvider, Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new ConversationsOverviewViewModel_Factory(defaultDispatcherProvider, ioDispatcherProvider, mainDispatcherProvider);
  }

  public static ConversationsOverviewViewModel newInstance() {
    return new ConversationsOverviewViewModel();
  }
}
