package com.app.velvilix.conversation.main.ui;

/**
 * The generated component implements this interface. Its injector casts generatedComponent() to it.
 */
public interface ShareWithActivity_GeneratedInjector {
  /**
   * Injects the members of the {@code ShareWithActivity} instance.
   */
  void injectShareWithActivity(ShareWithActivity shareWithActivity);
}
