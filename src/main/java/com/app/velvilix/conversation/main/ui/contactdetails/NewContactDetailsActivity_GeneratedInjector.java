package com.app.velvilix.conversation.main.ui.contactdetails;

/**
 * The generated component implements this interface. Hilt_NewContactDetailsActivity.inject casts
 * generatedComponent() to it.
 */
public interface NewContactDetailsActivity_GeneratedInjector {
  /**
   * Injects the members of the {@code NewContactDetailsActivity} instance.
   */
  void injectNewContactDetailsActivity(NewContactDetailsActivity newContactDetailsActivity);
}
