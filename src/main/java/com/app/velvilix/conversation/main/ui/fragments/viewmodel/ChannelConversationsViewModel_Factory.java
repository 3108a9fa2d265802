package com.app.velvilix.conversation.main.ui.fragments.viewmodel;

import Nu.e_2;

import Uw.G_2;

import javax.inject.Provider;

public final class ChannelConversationsViewModel_Factory implements e_2 {
  private final Provider<G_2> ioDispatcherProvider;

  public ChannelConversationsViewModel_Factory(
      Provider<G_2> ioDispatcherProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public ChannelConversationsViewModel get() {
    // The dispatcher is resolved per call; each view model receives whatever instance the provider
    // returns then.
    return newInstance(ioDispatcherProvider.get());
  }

  public static ChannelConversationsViewModel_Factory create(
      Provider<G_2> ioDispatcherProvider) {
    return new ChannelConversationsViewModel_Factory(ioDispatcherProvider);
  }

  /**
   * Builds the view model directly when a dispatcher is already available, bypassing the provider.
   */
  public static ChannelConversationsViewModel newInstance(G_2 ioDispatcher) {
    return new ChannelConversationsViewModel(ioDispatcher);
  }
}
