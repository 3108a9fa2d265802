/*
 * Builds a LinksViewModel through its no-argument constructor, then sets its three dispatcher
 * fields from providers captured at construction. create is the static way to build the factory
 * from those providers, and every get call returns a new view model.
 */
package com.app.velvilix.conversation.main.ui.contactdetails.links;

import dagger.internal.Factory;

import kotlinx.coroutines.CoroutineDispatcher;

import javax.inject.Provider;

public final class LinksViewModel_Factory implements Factory<LinksViewModel> {
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  public LinksViewModel_Factory(Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public LinksViewModel get() {
    // The dispatchers are assigned only after the constructor returns, so LinksViewModel's
    // constructor and field initialisers cannot rely on them.
    LinksViewModel instance = newInstance();
    instance.defaultDispatcher = defaultDispatcherProvider.get();
    instance.ioDispatcher = ioDispatcherProvider.get();
    instance.mainDispatcher = mainDispatcherProvider.get();
    return instance;
  }

  public static LinksViewModel_Factory create(
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new LinksViewModel_Factory(defaultDispatcherProvider, ioDispatcherProvider, mainDispatcherProvider);
  }

  /**
   * Builds a bare instance with no dispatchers set; get fills them in afterwards.
   */
  public static LinksViewModel newInstance() {
    return new LinksViewModel();
  }
}
