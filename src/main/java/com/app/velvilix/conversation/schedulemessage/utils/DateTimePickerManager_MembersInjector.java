/*
 * Sets the dialogManager field of a DateTimePickerManager from a DialogManager provider.
 * injectMembers does this for an object that already exists. The static injectDialogManager lets
 * the factory write the field without building an injector.
 */
package com.app.velvilix.conversation.schedulemessage.utils;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.call.bridge.DialogManager;

public final class DateTimePickerManager_MembersInjector implements MembersInjector<DateTimePickerManager> {
  private final Provider<DialogManager> dialogManagerProvider;

  public DateTimePickerManager_MembersInjector(Provider<DialogManager> dialogManagerProvider) {
    this.dialogManagerProvider = dialogManagerProvider;
  }

  public static MembersInjector<DateTimePickerManager> create(
      Provider<DialogManager> dialogManagerProvider) {
    return new DateTimePickerManager_MembersInjector(dialogManagerProvider);
  }

  @Override
  public void injectMembers(DateTimePickerManager instance) {
    // The provider is asked again on each call, so injecting the same instance twice can replace
    // its dialogManager.
    injectDialogManager(instance, dialogManagerProvider.get());
  }

  public static void injectDialogManager(DateTimePickerManager instance, DialogManager dialogManager) {
    // The field is written directly, so it cannot be private in DateTimePickerManager. A null
    // argument is stored without any check.
    instance.dialogManager = dialogManager;
  }
}
