package com.galtero.sdk.ui.settings;

/**
 * The generated component implements this interface. Its injector casts generatedComponent() to it.
 */
public interface AboutGalteRoActivity_GeneratedInjector {
  /**
   * Injects the members of the {@code AboutGalteRoActivity} instance.
   */
  void injectAboutGalteRoActivity(AboutGalteRoActivity aboutGalteRoActivity);
}
