/*
 * Registers StickerDetailViewModel with Hilt's ViewModel wiring: BindsModule exposes the view
 * model as a ViewModel, and KeyModule.provide() always returns true as the value for its key.
 */
package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.viewmodel;

import androidx.lifecycle.ViewModel;

public final class StickerDetailViewModel_HiltModules {
  private StickerDetailViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(StickerDetailViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
