/*
 * Builds GroupConversationsViewModel objects that take a CoroutineDispatcher. The dispatcher is
 * resolved from a provider inside get() or supplied directly to newInstance().
 */
package com.app.velvilix.conversation.main.ui.fragments.viewmodel;

import dagger.internal.Factory;

import kotlinx.coroutines.CoroutineDispatcher;

import javax.inject.Provider;

public final class GroupConversationsViewModel_Factory implements Factory {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public GroupConversationsViewModel_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public GroupConversationsViewModel get() {
    // The provider is consulted on each call rather than cached, so a provider that returns
    // different dispatchers yields view models on different dispatchers.
    return newInstance(ioDispatcherProvider.get());
  }

  public static GroupConversationsViewModel_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new GroupConversationsViewModel_Factory(ioDispatcherProvider);
  }

  public static GroupConversationsViewModel newInstance(CoroutineDispatcher ioDispatcher) {
    return new GroupConversationsViewModel(ioDispatcher);
  }
}
