/*
 * Dagger members injector that sets the default, io and main coroutine dispatchers on an existing
 * NewConversationViewModel from three providers.
 */
package com.app.velvilix.conversation.main.ui.conversation;

import dagger.MembersInjector;

import kotlinx.coroutines.CoroutineDispatcher;

import javax.inject.Provider;

public final class NewConversationViewModel_MembersInjector implements MembersInjector<NewConversationViewModel> {
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  /**
   * The three providers share one type, so arguments are matched only by position: default, then
   * io, then main.
   */
  public NewConversationViewModel_MembersInjector(
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  public static MembersInjector<NewConversationViewModel> create(
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new NewConversationViewModel_MembersInjector(defaultDispatcherProvider, ioDispatcherProvider, mainDispatcherProvider);
  }

  /**
   * Each call asks every provider again and overwrites the fields, so injecting twice replaces the
   * dispatchers with whatever the providers return then; the same assignments appear in
   * NewConversationViewModel_Factory.get.
   */
  @Override
  public void injectMembers(NewConversationViewModel instance) {
    instance.defaultDispatcher = defaultDispatcherProvider.get();
    instance.ioDispatcher = ioDispatcherProvider.get();
    instance.mainDispatcher = mainDispatcherProvider.get();
  }
}
