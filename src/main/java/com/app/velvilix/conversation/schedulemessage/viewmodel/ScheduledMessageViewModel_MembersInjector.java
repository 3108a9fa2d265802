/*
 * Sets the three CoroutineDispatcher fields on an existing ScheduledMessageViewModel from stored
 * providers, taken in default, IO, main order. Each injectMembers call reads every provider once
 * and overwrites the fields. Calling it twice therefore replaces the earlier dispatchers with
 * whatever the providers now return. It assigns the same fields in the same order as the view
 * model factory's get method.
 */
package com.app.velvilix.conversation.schedulemessage.viewmodel;

import dagger.MembersInjector;

import kotlinx.coroutines.CoroutineDispatcher;

import javax.inject.Provider;

public final class ScheduledMessageViewModel_MembersInjector implements MembersInjector<ScheduledMessageViewModel> {
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  public ScheduledMessageViewModel_MembersInjector(
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  public static MembersInjector<ScheduledMessageViewModel> create(
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new ScheduledMessageViewModel_MembersInjector(defaultDispatcherProvider, ioDispatcherProvider, mainDispatcherProvider);
  }

  /**
   * The instance is not checked for null; a null argument throws NullPointerException at the first
   * assignment.
   */
  @Override
  public void injectMembers(ScheduledMessageViewModel instance) {
    instance.defaultDispatcher = defaultDispatcherProvider.get();
    instance.ioDispatcher = ioDispatcherProvider.get();
    instance.mainDispatcher = mainDispatcherProvider.get();
  }
}
