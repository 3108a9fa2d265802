package com.galtero.sdk.independent;

/**
 * The generated component implements this interface. Its injector casts generatedComponent() to it.
 */
public interface CPIndependentActivity_GeneratedInjector {
  /**
   * Injects the members of the {@code CPIndependentActivity} instance.
   */
  void injectCPIndependentActivity(CPIndependentActivity cPIndependentActivity);
}
