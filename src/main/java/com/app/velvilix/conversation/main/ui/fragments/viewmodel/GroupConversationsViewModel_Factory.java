package com.app.velvilix.conversation.main.ui.fragments.viewmodel;

import Nu.e_2;

import Uw.G_2;

import javax.inject.Provider;

public final class GroupConversationsViewModel_Factory implements e_2 {
  private final Provider<G_2> ioDispatcherProvider;

  public GroupConversationsViewModel_Factory(Provider<G_2> ioDispatcherProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public GroupConversationsViewModel get() {
    // The dispatcher is resolved per call, so each view model gets the provider's current
    // instance.
    return newInstance(ioDispatcherProvider.get());
  }

  public static GroupConversationsViewModel_Factory create(
      Provider<G_2> ioDispatcherProvider) {
    return new GroupConversationsViewModel_Factory(ioDispatcherProvider);
  }

  /**
   * Constructs the view model directly when the dispatcher is already available.
   */
  public static GroupConversationsViewModel newInstance(G_2 ioDispatcher) {
    return new GroupConversationsViewModel(ioDispatcher);
  }
}
