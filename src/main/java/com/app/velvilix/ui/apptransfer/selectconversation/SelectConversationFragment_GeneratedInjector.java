package com.app.velvilix.ui.apptransfer.selectconversation;

/**
 * The generated component implements this interface. Its injector casts generatedComponent() to it.
 */
public interface SelectConversationFragment_GeneratedInjector {
  /**
   * Injects the members of the {@code SelectConversationFragment} instance.
   */
  void inject(SelectConversationFragment selectConversationFragment);
}
