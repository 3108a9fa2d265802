/*
 * Groups two nested holders for AllConversationsViewModel: one declares its binding as an androidx
 * ViewModel, and one has a provide() that returns true. The outer class cannot be instantiated.
 */
package com.app.velvilix.conversation.main.ui.fragments.viewmodel;

import androidx.lifecycle.ViewModel;

public final class AllConversationsViewModel_HiltModules {
  private AllConversationsViewModel_HiltModules() {
  }

  public static abstract class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(AllConversationsViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
