package com.app.velvilix.ui.indepedent.activity;

/**
 * The generated component implements this interface. Its injector casts generatedComponent() to it.
 */
public interface IndependentActivity_GeneratedInjector {
  /**
   * Injects the members of the {@code IndependentActivity} instance.
   */
  void injectIndependentActivity(IndependentActivity independentActivity);
}
