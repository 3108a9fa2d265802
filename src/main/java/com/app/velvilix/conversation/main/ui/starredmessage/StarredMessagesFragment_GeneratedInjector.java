/*
 * Hilt entry interface through which members of a starred messages fragment get injected.
 */
package com.app.velvilix.conversation.main.ui.starredmessage;

public interface StarredMessagesFragment_GeneratedInjector {
  void injectStarredMessagesFragment(StarredMessagesFragment starredMessagesFragment);
}
