/*
 * Writes a DialogManager into a BottomSheetManager that already exists. injectMembers asks its
 * provider for a value on every call, while the static injectDialogManager takes the value
 * directly, which is how the factory uses it.
 */
package com.app.velvilix.conversation.main.ui.conversation.chatbot.bottomsheet;

import javax.inject.Provider;

import dagger.MembersInjector;
import app.call.bridge.DialogManager;

public final class BottomSheetManager_MembersInjector implements MembersInjector<BottomSheetManager> {
  private final Provider<DialogManager> dialogManagerProvider;

  public BottomSheetManager_MembersInjector(Provider<DialogManager> dialogManagerProvider) {
    this.dialogManagerProvider = dialogManagerProvider;
  }

  public static MembersInjector<BottomSheetManager> create(
      Provider<DialogManager> dialogManagerProvider) {
    return new BottomSheetManager_MembersInjector(dialogManagerProvider);
  }

  @Override
  public void injectMembers(BottomSheetManager instance) {
    injectDialogManager(instance, dialogManagerProvider.get());
  }

  public static void injectDialogManager(BottomSheetManager instance, DialogManager dialogManager) {
    // This is a plain field write from another class in the same package, so dialogManager on
    // BottomSheetManager cannot be private.
    instance.dialogManager = dialogManager;
  }
}
