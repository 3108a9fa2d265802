package com.app.velvilix.conversation.main.ui.fragments.viewmodel;

import Nu.e_2;

import Uw.G_2;

import javax.inject.Provider;

public final class OneToOneConversationsViewModel_Factory implements e_2 {
  private final Provider<G_2> ioDispatcherProvider;

  public OneToOneConversationsViewModel_Factory(
      Provider<G_2> ioDispatcherProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public OneToOneConversationsViewModel get() {
    // The dispatcher is resolved per call; each view model receives whatever instance the provider
    // returns then.
    return newInstance(ioDispatcherProvider.get());
  }

  public static OneToOneConversationsViewModel_Factory create(
      Provider<G_2> ioDispatcherProvider) {
    return new OneToOneConversationsViewModel_Factory(ioDispatcherProvider);
  }

  /**
   * Builds the view model directly when a dispatcher is already available, bypassing the provider.
   */
  public static OneToOneConversationsViewModel newInstance(G_2 ioDispatcher) {
    return new OneToOneConversationsViewModel(ioDispatcher);
  }
}
