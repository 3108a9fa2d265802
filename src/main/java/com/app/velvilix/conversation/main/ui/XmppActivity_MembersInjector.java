package com.app.velvilix.conversation.main.ui;

import app.call.SecureSettings;

/**
 * Fills the field XmppActivity declares; the BaseXmppActivity fields go through
 * BaseXmppActivity_MembersInjector.
 */
public final class XmppActivity_MembersInjector {
  private XmppActivity_MembersInjector() {
  }

  public static void injectPreferenceManager(XmppActivity instance,
      SecureSettings preferenceManager) {
    instance.preferenceManager = preferenceManager;
  }
}
