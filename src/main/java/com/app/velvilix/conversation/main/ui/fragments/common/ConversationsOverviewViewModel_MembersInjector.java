package com.app.velvilix.conversation.main.ui.fragments.common;

import Au.b_2;

import Uw.G_2;

import javax.inject.Provider;

/**
 * Assigns the three dispatcher fields after construction; used where the view model is not built
 * by its factory.
 */
public final class ConversationsOverviewViewModel_MembersInjector implements b_2<ConversationsOverviewViewModel> {
  private final Provider<G_2> defaultDispatcherProvider;

  private final Provider<G_2> ioDispatcherProvider;

  private final Provider<G_2> mainDispatcherProvider;

  /**
   * All three providers have type G_2, so the argument order alone decides which field each fills.
   */
  public ConversationsOverviewViewModel_MembersInjector(
      Provider<G_2> defaultDispatcherProvider,
      Provider<G_2> ioDispatcherProvider,
      Provider<G_2> mainDispatcherProvider) {
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  public static b_2<ConversationsOverviewViewModel> create(
      Provider<G_2> defaultDispatcherProvider,
      Provider<G_2> ioDispatcherProvider,
      Provider<G_2> mainDispatcherProvider) {
    return new ConversationsOverviewViewModel_MembersInjector(defaultDispatcherProvider, ioDispatcherProvider, mainDispatcherProvider);
  }

  @Override
  public void injectMembers(ConversationsOverviewViewModel instance) {
    // Overwrites any dispatcher already assigned to these fields.
    instance.defaultDispatcher = defaultDispatcherProvider.get();
    instance.ioDispatcher = ioDispatcherProvider.get();
    instance.mainDispatcher = mainDispatcherProvider.get();
  }
}
