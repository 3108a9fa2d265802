package com.app.velvilix.conversation.main.ui;

import androidx.lifecycle.ViewModel;

public final class ConversationsOverviewViewModel_HiltModules {
  private ConversationsOverviewViewModel_HiltModules() {
  }

  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the view model into the ViewModel map under the key from KeyModule.
     */
    public abstract ViewModel binds(ConversationsOverviewViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The key is the fully qualified class name. Renaming or moving the class without updating
     * this string breaks the lookup.
     */
    public static String provide() {
      return "com.app.velvilix.conversation.main.ui.ConversationsOverviewViewModel";
    }
  }
}
