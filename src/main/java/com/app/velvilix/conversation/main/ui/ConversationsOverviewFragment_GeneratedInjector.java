package com.app.velvilix.conversation.main.ui;

/** Generated entry point to inject dependencies into ConversationsOverviewFragment. */
public interface ConversationsOverviewFragment_GeneratedInjector {
  /**
   * Called once per fragment instance to fill its injected fields before they are read.
   */
  void injectConversationsOverviewFragment(ConversationsOverviewFragment conversationsOverviewFragment);
}
