/*
 * Holds ChannelConversationsViewModel's binding declaration, which exposes it as an androidx
 * ViewModel, beside a KeyModule whose provide() yields true. Private constructors block instances
 * from outside the enclosing class.
 */
package com.app.velvilix.conversation.main.ui.fragments.viewmodel;

import androidx.lifecycle.ViewModel;

public final class ChannelConversationsViewModel_HiltModules {
  private ChannelConversationsViewModel_HiltModules() {
  }

  public static abstract class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ChannelConversationsViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
