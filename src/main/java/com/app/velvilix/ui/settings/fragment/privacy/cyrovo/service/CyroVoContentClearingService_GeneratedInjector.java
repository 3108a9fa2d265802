package com.app.velvilix.ui.settings.fragment.privacy.cyrovo.service;

/**
 * The generated component implements this interface. Its injector casts generatedComponent() to it.
 */
public interface CyroVoContentClearingService_GeneratedInjector {
  /**
   * Injects the members of the {@code CyroVoContentClearingService} instance.
   */
  void injectCyroVoContentClearingService(CyroVoContentClearingService cyroVoContentClearingService);
}
