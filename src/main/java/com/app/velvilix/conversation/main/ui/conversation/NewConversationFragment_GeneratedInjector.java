/*
 * Declares the single call that injects the dependencies of a NewConversationFragment.
 */
package com.app.velvilix.conversation.main.ui.conversation;

public interface NewConversationFragment_GeneratedInjector {
  void injectNewConversationFragment(NewConversationFragment newConversationFragment);
}
