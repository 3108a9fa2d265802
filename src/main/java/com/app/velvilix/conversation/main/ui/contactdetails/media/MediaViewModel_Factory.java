/*
 * Builds a MediaViewModel through its no-argument constructor and then sets its three dispatcher
 * fields from providers captured at construction. create is the static way to build the factory
 * from those providers, and every get call produces a new view model.
 */
package com.app.velvilix.conversation.main.ui.contactdetails.media;

import dagger.internal.Factory;

import kotlinx.coroutines.CoroutineDispatcher;

import javax.inject.Provider;

public final class MediaViewModel_Factory implements Factory<MediaViewModel> {
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  public MediaViewModel_Factory(Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public MediaViewModel get() {
    // The dispatchers arrive only after the constructor returns, so MediaViewModel's constructor
    // and field initialisers cannot use them.
    MediaViewModel instance = newInstance();
    instance.defaultDispatcher = defaultDispatcherProvider.get();
    instance.ioDispatcher = ioDispatcherProvider.get();
    instance.mainDispatcher = mainDispatcherProvider.get();
    return instance;
  }

  public static MediaViewModel_Factory create(
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new MediaViewModel_Factory(defaultDispatcherProvider, ioDispatcherProvider, mainDispatcherProvider);
  }

  /**
   * Returns a bare instance with no dispatchers set; get fills them in afterwards.
   */
  public static MediaViewModel newInstance() {
    return new MediaViewModel();
  }
}
