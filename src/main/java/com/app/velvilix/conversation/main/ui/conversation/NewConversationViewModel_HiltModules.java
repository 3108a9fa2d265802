/*
 * Holder for the view-model modules; the private constructors keep the outer class, BindsModule
 * and KeyModule from being instantiated.
 */
package com.app.velvilix.conversation.main.ui.conversation;

import androidx.lifecycle.ViewModel;

public final class NewConversationViewModel_HiltModules {
  private NewConversationViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(NewConversationViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always returns true; the ProvideFactory exposes this as the key module's value.
     */
    public static boolean provide() {

      return true
      ;
    }
  }
}
