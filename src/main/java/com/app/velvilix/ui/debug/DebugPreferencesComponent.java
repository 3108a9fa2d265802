package com.app.velvilix.ui.debug;

/**
 * The generated component implements this interface. Its injector casts generatedComponent() to it.
 */
public interface DebugPreferencesComponent {
  /**
   * Injects the members of the {@code DebugPreferencesFragment} instance.
   */
  void inject(DebugPreferencesFragment debugPreferencesFragment);
}
