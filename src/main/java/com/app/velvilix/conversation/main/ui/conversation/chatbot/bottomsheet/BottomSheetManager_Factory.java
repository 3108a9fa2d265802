/*
 * Builds BottomSheetManager objects in two steps: the no-argument constructor runs first, then the
 * members injector writes dialogManager from the provider, so a manager is complete only once get
 * returns.
 */
package com.app.velvilix.conversation.main.ui.conversation.chatbot.bottomsheet;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.call.bridge.DialogManager;

public final class BottomSheetManager_Factory implements Factory {
  private final Provider<DialogManager> dialogManagerProvider;

  public BottomSheetManager_Factory(Provider<DialogManager> dialogManagerProvider) {
    this.dialogManagerProvider = dialogManagerProvider;
  }

  @Override
  public BottomSheetManager get() {
    BottomSheetManager instance = newInstance();
    // Field injection comes after construction, so anything the BottomSheetManager constructor
    // does cannot see dialogManager yet, and callers of newInstance alone get it unset.
    BottomSheetManager_MembersInjector.injectDialogManager(instance, dialogManagerProvider.get());
    return instance;
  }

  public static BottomSheetManager_Factory create(Provider<DialogManager> dialogManagerProvider) {
    return new BottomSheetManager_Factory(dialogManagerProvider);
  }

  public static BottomSheetManager newInstance() {
    return new BottomSheetManager();
  }
}
