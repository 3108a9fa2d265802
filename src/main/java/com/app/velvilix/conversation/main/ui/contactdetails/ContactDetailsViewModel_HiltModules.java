/*
 * Holds two Hilt modules for the contact details view model. BindsModule declares an abstract
 * binding that takes a ContactDetailsViewModel as a ViewModel, and KeyModule's provide always
 * returns true. Their private constructors prevent either from being instantiated.
 */
package com.app.velvilix.conversation.main.ui.contactdetails;

import androidx.lifecycle.ViewModel;

public final class ContactDetailsViewModel_HiltModules {
  private ContactDetailsViewModel_HiltModules() {
  }

  public static abstract class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ContactDetailsViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
