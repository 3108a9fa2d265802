/*
 * Groups the Hilt binding holders for EmojiViewFragmentViewModel. BindsModule exposes it as a
 * ViewModel, and KeyModule.provide returns true. Both have private constructors, so they cannot be
 * instantiated.
 */
package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji;

import androidx.lifecycle.ViewModel;

public final class EmojiViewFragmentViewModel_HiltModules {
  private EmojiViewFragmentViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Has no body and only declares the mapping from EmojiViewFragmentViewModel to ViewModel.
     */
    public abstract ViewModel binds(EmojiViewFragmentViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
