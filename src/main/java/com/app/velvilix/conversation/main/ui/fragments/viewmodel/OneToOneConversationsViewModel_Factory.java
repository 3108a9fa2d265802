/*
 * Makes OneToOneConversationsViewModel objects with a CoroutineDispatcher. get() pulls the
 * dispatcher from the stored provider, while newInstance() lets a caller pass a dispatcher it
 * already holds and skip the provider.
 */
package com.app.velvilix.conversation.main.ui.fragments.viewmodel;

import dagger.internal.Factory;

import kotlinx.coroutines.CoroutineDispatcher;

import javax.inject.Provider;

public final class OneToOneConversationsViewModel_Factory implements Factory {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public OneToOneConversationsViewModel_Factory(
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    // The provider is kept unchecked; a null provider surfaces as a NullPointerException on the
    // first get().
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public OneToOneConversationsViewModel get() {
    // Every call constructs a separate view model with a dispatcher fetched at that moment.
    return newInstance(ioDispatcherProvider.get());
  }

  public static OneToOneConversationsViewModel_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new OneToOneConversationsViewModel_Factory(ioDispatcherProvider);
  }

  public static OneToOneConversationsViewModel newInstance(CoroutineDispatcher ioDispatcher) {
    return new OneToOneConversationsViewModel(ioDispatcher);
  }
}
