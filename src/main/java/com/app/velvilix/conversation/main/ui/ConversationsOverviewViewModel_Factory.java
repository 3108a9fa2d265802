package com.app.velvilix.conversation.main.ui;

import javax.inject.Provider;

import w40.z_2;

public final class ConversationsOverviewViewModel_Factory implements Provider {
  private final Provider<z_2> defaultDispatcherProvider;

  private final Provider<z_2> ioDispatcherProvider;

  private final Provider<z_2> mainDispatcherProvider;

  public ConversationsOverviewViewModel_Factory(Provider<z_2> defaultDispatcherProvider,
      Provider<z_2> ioDispatcherProvider, Provider<z_2> mainDispatcherProvider) {
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public ConversationsOverviewViewModel get() {
    // The view model is built with no arguments, and its three dispatchers are set as fields
    // afterwards, so the constructor must not use them.
    ConversationsOverviewViewModel instance = newInstance();
    // Each provider is read once per get(). These three assignments copy what
    // ConversationsOverviewViewModel_MembersInjector does, so both must change together.
    instance.defaultDispatcher = defaultDispatcherProvider.get();
    instance.ioDispatcher = ioDispatcherProvider.get();
    instance.mainDispatcher = mainDispatcherProvider.get();
    return instance;
  }

  /**
   * All three providers have the same type, so swapping arguments still compiles but assigns the
   * wrong dispatcher.
   */
  public static ConversationsOverviewViewModel_Factory create(
      Provider<z_2> defaultDispatcherProvider, Provider<z_2> ioDispatcherProvider,
      Provider<z_2> mainDispatcherProvider) {
    return new ConversationsOverviewViewModel_Factory(defaultDispatcherProvider, ioDispatcherProvider, mainDispatcherProvider);
  }

  public static ConversationsOverviewViewModel newInstance() {
    return new ConversationsOverviewViewModel();
  }
}
