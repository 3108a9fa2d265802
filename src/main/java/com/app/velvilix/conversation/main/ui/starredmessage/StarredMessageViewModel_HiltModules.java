/*
 * Holds two Hilt modules for the starred message view model: one binds it as a ViewModel, the
 * other supplies a key flag that is always true.
 */
package com.app.velvilix.conversation.main.ui.starredmessage;

import androidx.lifecycle.ViewModel;

public final class StarredMessageViewModel_HiltModules {
  private StarredMessageViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(StarredMessageViewModel viewModel);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
