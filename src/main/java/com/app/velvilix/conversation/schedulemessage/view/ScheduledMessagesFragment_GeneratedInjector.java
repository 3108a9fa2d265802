/*
 * Declares the one method through which a component injects a ScheduledMessagesFragment.
 */
package com.app.velvilix.conversation.schedulemessage.view;

public interface ScheduledMessagesFragment_GeneratedInjector {
  void injectScheduledMessagesFragment(ScheduledMessagesFragment ScheduledMessagesFragment);
}
