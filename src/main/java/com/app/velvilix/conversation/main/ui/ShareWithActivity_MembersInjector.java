package com.app.velvilix.conversation.main.ui;

import app.call.SecureSettings;
import app.contacts2.ContactListSource;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Fills the fields ShareWithActivity declares itself; the XmppActivity fields go through
 * XmppActivity_MembersInjector.
 */
public final class ShareWithActivity_MembersInjector {
  private ShareWithActivity_MembersInjector() {
  }

  public static void injectContactRepository(ShareWithActivity instance,
      ContactListSource contactRepository) {
    instance.contactRepository = contactRepository;
  }

  public static void injectPreferenceManager(ShareWithActivity instance,
      SecureSettings preferenceManager) {
    instance.preferenceManager = preferenceManager;
  }

  public static void injectIoDispatcher(ShareWithActivity instance,
      CoroutineDispatcher ioDispatcher) {
    instance.ioDispatcher = ioDispatcher;
  }
}
