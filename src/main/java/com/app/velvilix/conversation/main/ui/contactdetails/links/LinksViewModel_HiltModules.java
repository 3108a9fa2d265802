/*
 * Holds the two binding holders for LinksViewModel: one maps it to ViewModel, the other supplies a
 * key flag, and neither can be instantiated.
 */
package com.app.velvilix.conversation.main.ui.contactdetails.links;

import androidx.lifecycle.ViewModel;

public final class LinksViewModel_HiltModules {
  private LinksViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(LinksViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
