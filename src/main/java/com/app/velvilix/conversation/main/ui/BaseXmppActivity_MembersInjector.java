package com.app.velvilix.conversation.main.ui;

import app.call.bridge.DialogManager;
import app.logout.LogoutManager;
import app.network.DeviceIntegrityChecker;
import dagger.Lazy;

/**
 * Fills the fields BaseXmppActivity declares; the activity injector calls these before the fields
 * of the screen itself.
 */
public final class BaseXmppActivity_MembersInjector {
  private BaseXmppActivity_MembersInjector() {
  }

  public static void injectSessionExpiryUtil(BaseXmppActivity instance,
      LogoutManager sessionExpiryUtil) {
    instance.sessionExpiryUtil = sessionExpiryUtil;
  }

  public static void injectDialog(BaseXmppActivity instance, DialogManager dialog) {
    instance.dialog = dialog;
  }

  public static void injectPlayIntegrityTokenHandler(BaseXmppActivity instance,
      Lazy<DeviceIntegrityChecker> playIntegrityTokenHandler) {
    instance.playIntegrityTokenHandler = playIntegrityTokenHandler;
  }
}
