/*
 * Dagger factory that builds a NewConversationViewModel: get passes the roster-remove adapter and
 * app context to the constructor, then sets the three coroutine dispatchers as fields. The factory
 * therefore has not yet set the dispatchers while the constructor runs; they are available only
 * afterwards.
 */
package com.app.velvilix.conversation.main.ui.conversation;

import dagger.internal.Factory;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

import app.presence.RosterRemoveAdapter;

import javax.inject.Provider;

public final class NewConversationViewModel_Factory implements Factory<NewConversationViewModel> {
  private final Provider<RosterRemoveAdapter> pepNodesUseCaseProvider;

  private final Provider<Context> appProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  public NewConversationViewModel_Factory(Provider<RosterRemoveAdapter> pepNodesUseCaseProvider,
      Provider<Context> appProvider, Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.pepNodesUseCaseProvider = pepNodesUseCaseProvider;
    this.appProvider = appProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public NewConversationViewModel get() {
    // Construction comes first because field injection needs an instance; the assignments below
    // match NewConversationViewModel_MembersInjector, which sets the same three fields.
    NewConversationViewModel instance = newInstance(pepNodesUseCaseProvider.get(), appProvider.get());
    instance.defaultDispatcher = defaultDispatcherProvider.get();
    instance.ioDispatcher = ioDispatcherProvider.get();
    instance.mainDispatcher = mainDispatcherProvider.get();
    return instance;
  }

  /**
   * Returns a new factory on each call, unlike the KeyModule factory, which shares one instance.
   */
  public static NewConversationViewModel_Factory create(
      Provider<RosterRemoveAdapter> pepNodesUseCaseProvider, Provider<Context> appProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new NewConversationViewModel_Factory(pepNodesUseCaseProvider, appProvider, defaultDispatcherProvider, ioDispatcherProvider, mainDispatcherProvider);
  }

  /**
   * Constructs the view model without setting the dispatcher fields; callers using it directly
   * must set them afterwards, as get does.
   */
  public static NewConversationViewModel newInstance(RosterRemoveAdapter pepNodesUseCase,
      Context app) {
    return new NewConversationViewModel(pepNodesUseCase, app);
  }
}
