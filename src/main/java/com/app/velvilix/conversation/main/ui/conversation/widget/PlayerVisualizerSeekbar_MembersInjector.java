/*
 * Sets the two CoroutineDispatcher fields of a PlayerVisualizerSeekbar. The instance keeps the IO
 * and main Provider objects, and injectMembers pulls one dispatcher from each on every call and
 * stores it through the static setters, which can also be called directly with ready dispatchers.
 */
package com.app.velvilix.conversation.main.ui.conversation.widget;

import dagger.MembersInjector;

import kotlinx.coroutines.CoroutineDispatcher;

import javax.inject.Provider;

public final class PlayerVisualizerSeekbar_MembersInjector implements MembersInjector<PlayerVisualizerSeekbar> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  public PlayerVisualizerSeekbar_MembersInjector(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  public static MembersInjector<PlayerVisualizerSeekbar> create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new PlayerVisualizerSeekbar_MembersInjector(ioDispatcherProvider, mainDispatcherProvider);
  }

  @Override
  public void injectMembers(PlayerVisualizerSeekbar instance) {
    // Providers are queried on each injection, so whatever each returns at that moment is stored;
    // IO is assigned before main.
    injectIoDispatcher(instance, ioDispatcherProvider.get());
    injectMainDispatcher(instance, mainDispatcherProvider.get());
  }

  public static void injectIoDispatcher(PlayerVisualizerSeekbar instance,
      CoroutineDispatcher ioDispatcher) {
    instance.ioDispatcher = ioDispatcher;
  }

  public static void injectMainDispatcher(PlayerVisualizerSeekbar instance,
      CoroutineDispatcher mainDispatcher) {
    instance.mainDispatcher = mainDispatcher;
  }
}
