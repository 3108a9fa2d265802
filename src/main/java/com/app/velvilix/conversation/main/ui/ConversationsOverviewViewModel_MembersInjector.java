package com.app.velvilix.conversation.main.ui;

import a00.a_2;

import javax.inject.Provider;

import w40.z_2;

public final class ConversationsOverviewViewModel_MembersInjector implements a_2<ConversationsOverviewViewModel> {
  private final Provider<z_2> defaultDispatcherProvider;

  private final Provider<z_2> ioDispatcherProvider;

  private final Provider<z_2> mainDispatcherProvider;

  public ConversationsOverviewViewModel_MembersInjector(
      Provider<z_2> defaultDispatcherProvider, Provider<z_2> ioDispatcherProvider,
      Provider<z_2> mainDispatcherProvider) {
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  /**
   * Returns the interface type, not the concrete class. The three providers are the same type, so
   * the argument order is not checked by the compiler.
   */
  public static a_2<ConversationsOverviewViewModel> create(
      Provider<z_2> defaultDispatcherProvider, Provider<z_2> ioDispatcherProvider,
      Provider<z_2> mainDispatcherProvider) {
    return new ConversationsOverviewViewModel_MembersInjector(defaultDispatcherProvider, ioDispatcherProvider, mainDispatcherProvider);
  }

  @Override
  public void injectMembers(ConversationsOverviewViewModel instance) {
    instance.defaultDispatcher = defaultDispatcherProvider.get();
    instance.ioDispatcher = ioDispatcherProvider.get();
    instance.mainDispatcher = mainDispatcherProvider.get();
  }
}
