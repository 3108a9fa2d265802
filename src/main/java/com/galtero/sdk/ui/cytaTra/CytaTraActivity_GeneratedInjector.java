package com.galtero.sdk.ui.cytaTra;

/**
 * The generated component implements this interface. Its injector casts generatedComponent() to it.
 */
public interface CytaTraActivity_GeneratedInjector {
  /**
   * Injects the members of the {@code CytaTraActivity} instance.
   */
  void injectCytaTraActivity(CytaTraActivity cytaTraActivity);
}
