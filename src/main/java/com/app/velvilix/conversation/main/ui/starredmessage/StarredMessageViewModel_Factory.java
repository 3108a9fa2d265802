/*
 * Dagger factory that builds the starred message view model. The repository is passed to the
 * constructor, and the default, IO and main coroutine dispatchers are then assigned to the
 * instance's fields. Each get call builds a new view model and asks all four providers for a value
 * again.
 */
package com.app.velvilix.conversation.main.ui.starredmessage;

import dagger.internal.Factory;

import kotlinx.coroutines.CoroutineDispatcher;

import javax.inject.Provider;

public final class StarredMessageViewModel_Factory implements Factory<StarredMessageViewModel> {
  private final Provider<StarredMessageRepoImpl> repoProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  public StarredMessageViewModel_Factory(Provider<StarredMessageRepoImpl> repoProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.repoProvider = repoProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public StarredMessageViewModel get() {
    // The fields are assigned only after the constructor returns, so code in the view model's
    // constructor sees the dispatchers still unset.
    StarredMessageViewModel instance = newInstance(repoProvider.get());
    instance.defaultDispatcher = defaultDispatcherProvider.get();
    instance.ioDispatcher = ioDispatcherProvider.get();
    instance.mainDispatcher = mainDispatcherProvider.get();
    return instance;
  }

  public static StarredMessageViewModel_Factory create(Provider<StarredMessageRepoImpl> repoProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new StarredMessageViewModel_Factory(repoProvider, defaultDispatcherProvider, ioDispatcherProvider, mainDispatcherProvider);
  }

  /**
   * Builds the view model from the repository alone and leaves all three dispatcher fields unset.
   */
  public static StarredMessageViewModel newInstance(StarredMessageRepoImpl repo) {
    return new StarredMessageViewModel(repo);
  }
}
