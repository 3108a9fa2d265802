/*
 * Builds DateTimePickerManager objects for Dagger. get() first calls the no-argument constructor
 * through newInstance(), then sets the dialogManager field through the members injector's static
 * setter. A caller that uses newInstance() alone gets an object whose dialogManager is still
 * unset.
 */
package com.app.velvilix.conversation.schedulemessage.utils;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.call.bridge.DialogManager;

public final class DateTimePickerManager_Factory implements Factory<DateTimePickerManager> {
  private final Provider<DialogManager> dialogManagerProvider;

  public DateTimePickerManager_Factory(Provider<DialogManager> dialogManagerProvider) {
    this.dialogManagerProvider = dialogManagerProvider;
  }

  @Override
  public DateTimePickerManager get() {
    DateTimePickerManager instance = newInstance();
    // Every get() asks the provider for a DialogManager again. Whether callers share one instance
    // depends on how the provider is bound.
    DateTimePickerManager_MembersInjector.injectDialogManager(instance, dialogManagerProvider.get());
    return instance;
  }

  public static DateTimePickerManager_Factory create(Provider<DialogManager> dialogManagerProvider) {
    return new DateTimePickerManager_Factory(dialogManagerProvider);
  }

  public static DateTimePickerManager newInstance() {
    return new DateTimePickerManager();
  }
}
