package com.app.velvilix.conversation.main.ui.fragments.viewmodel;

import Nu.e_2;

import Uw.G_2;

import javax.inject.Provider;

public final class AllConversationsViewModel_Factory implements e_2 {
  private final Provider<G_2> ioDispatcherProvider;

  public AllConversationsViewModel_Factory(Provider<G_2> ioDispatcherProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public AllConversationsViewModel get() {
    // The dispatcher is resolved on every call, so each view model gets whatever instance the
    // provider returns at that moment.
    return newInstance(ioDispatcherProvider.get());
  }

  public static AllConversationsViewModel_Factory create(
      Provider<G_2> ioDispatcherProvider) {
    return new AllConversationsViewModel_Factory(ioDispatcherProvider);
  }

  /**
   * Constructs the view model directly when the dispatcher is already available.
   */
  public static AllConversationsViewModel newInstance(G_2 ioDispatcher) {
    return new AllConversationsViewModel(ioDispatcher);
  }
}
