/*
 * Creates ChannelConversationsViewModel objects, each handed a CoroutineDispatcher. create()
 * stores a provider for deferred use, and newInstance() takes a dispatcher that is already
 * resolved.
 */
package com.app.velvilix.conversation.main.ui.fragments.viewmodel;

import dagger.internal.Factory;

import kotlinx.coroutines.CoroutineDispatcher;

import javax.inject.Provider;

public final class ChannelConversationsViewModel_Factory implements Factory {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public ChannelConversationsViewModel_Factory(
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    // The provider is stored without checking, so a null provider fails only when get() runs.
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public ChannelConversationsViewModel get() {
    // Looks up the dispatcher anew on every call and returns a new view model each time.
    return newInstance(ioDispatcherProvider.get());
  }

  public static ChannelConversationsViewModel_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new ChannelConversationsViewModel_Factory(ioDispatcherProvider);
  }

  public static ChannelConversationsViewModel newInstance(CoroutineDispatcher ioDispatcher) {
    return new ChannelConversationsViewModel(ioDispatcher);
  }
}
