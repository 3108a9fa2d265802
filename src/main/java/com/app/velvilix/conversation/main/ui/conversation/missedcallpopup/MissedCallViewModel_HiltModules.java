package com.app.velvilix.conversation.main.ui.conversation.missedcallpopup;

import androidx.lifecycle.ViewModel;

/**
 * Holder for the binding and key modules; the private constructor prevents instantiation.
 */
public final class MissedCallViewModel_HiltModules {
  private MissedCallViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Exposes the view model under the ViewModel supertype for map-style lookup.
     */
    public abstract ViewModel binds(MissedCallViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The returned value is constant; the binding itself acts as the key marking this view model.
     */
    public static boolean provide() {
      return true;
    }
  }
}
