/*
 * Holds two Dagger modules for ScheduledMessageViewModel. KeyModule supplies a constant true, and
 * BindsModule declares that the view model is bound as a plain ViewModel.
 */
package com.app.velvilix.conversation.schedulemessage.viewmodel;

import androidx.lifecycle.ViewModel;

public final class ScheduledMessageViewModel_HiltModules {
  private ScheduledMessageViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }

  public static abstract class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ScheduledMessageViewModel vm);
  }
}
