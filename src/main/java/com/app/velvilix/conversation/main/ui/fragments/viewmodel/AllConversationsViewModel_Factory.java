/*
 * Supplies AllConversationsViewModel instances that are given a CoroutineDispatcher. The
 * dispatcher is pulled from a provider each time get() is called, or passed straight to
 * newInstance().
 */
package com.app.velvilix.conversation.main.ui.fragments.viewmodel;

import dagger.internal.Factory;

import kotlinx.coroutines.CoroutineDispatcher;

import javax.inject.Provider;

public final class AllConversationsViewModel_Factory implements Factory {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public AllConversationsViewModel_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public AllConversationsViewModel get() {
    // The dispatcher is read from the provider at call time, not when the factory is made, and
    // each call yields a new view model.
    return newInstance(ioDispatcherProvider.get());
  }

  public static AllConversationsViewModel_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new AllConversationsViewModel_Factory(ioDispatcherProvider);
  }

  public static AllConversationsViewModel newInstance(CoroutineDispatcher ioDispatcher) {
    return new AllConversationsViewModel(ioDispatcher);
  }
}
