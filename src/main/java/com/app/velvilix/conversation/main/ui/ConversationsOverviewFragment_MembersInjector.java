package com.app.velvilix.conversation.main.ui;

import app.call.SecureSettings;

/**
 * Fills the field ConversationsOverviewFragment declares itself; the XmppFragment fields go through
 * XmppFragment_MembersInjector.
 */
public final class ConversationsOverviewFragment_MembersInjector {
  private ConversationsOverviewFragment_MembersInjector() {
  }

  public static void injectPreferenceManager(ConversationsOverviewFragment instance,
      SecureSettings preferenceManager) {
    instance.preferenceManager = preferenceManager;
  }
}
