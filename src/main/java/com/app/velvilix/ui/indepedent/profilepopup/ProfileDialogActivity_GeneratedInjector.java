package com.app.velvilix.ui.indepedent.profilepopup;

/**
 * The generated component implements this interface. Its injector casts generatedComponent() to it.
 */
public interface ProfileDialogActivity_GeneratedInjector {
  /**
   * Injects the members of the {@code ProfileDialogActivity} instance.
   */
  void injectProfileDialogActivity(ProfileDialogActivity profileDialogActivity);
}
