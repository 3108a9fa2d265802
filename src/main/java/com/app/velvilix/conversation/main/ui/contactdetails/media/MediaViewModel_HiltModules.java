/*
 * Holds the two binding holders for MediaViewModel: one maps it to ViewModel, the other supplies a
 * key flag, and neither can be instantiated.
 */
package com.app.velvilix.conversation.main.ui.contactdetails.media;

import androidx.lifecycle.ViewModel;

public final class MediaViewModel_HiltModules {
  private MediaViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(MediaViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
