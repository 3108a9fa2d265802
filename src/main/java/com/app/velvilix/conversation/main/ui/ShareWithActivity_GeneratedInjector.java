package com.app.velvilix.conversation.main.ui;

/**
 * The generated component implements this interface. Hilt_ShareWithActivity casts
 * generatedComponent() to it.
 */
public interface ShareWithActivity_GeneratedInjector {
  /**
   * Injects the members of the {@code ShareWithActivity} instance.
   */
  void injectShareWithActivity(ShareWithActivity shareWithActivity);
}
