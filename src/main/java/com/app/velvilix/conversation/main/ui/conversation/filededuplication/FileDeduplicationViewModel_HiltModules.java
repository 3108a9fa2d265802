/*
 * Groups the Hilt binding holders for FileDeduplicationViewModel. BindsModule maps the view model
 * to ViewModel, and KeyModule.provide returns the constant true. Their private constructors stop
 * anyone from creating instances.
 */
package com.app.velvilix.conversation.main.ui.conversation.filededuplication;

import androidx.lifecycle.ViewModel;

public final class FileDeduplicationViewModel_HiltModules {
  private FileDeduplicationViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract with no body, so it only declares that a FileDeduplicationViewModel may stand in as
     * a ViewModel.
     */
    public abstract ViewModel binds(FileDeduplicationViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
