/*
 * Dagger members injector for ReportContactDialogFragment that fills its dialog manager and
 * preference manager fields from two providers on each injectMembers call.
 */
package com.app.velvilix.conversation.main.ui.conversation;

import dagger.MembersInjector;

import app.call.SecureSettings;
import app.call.bridge.DialogManager;

import javax.inject.Provider;

public final class ReportContactDialogFragment_MembersInjector implements MembersInjector<ReportContactDialogFragment> {
  private final Provider<DialogManager> dialogManagerProvider;

  private final Provider<SecureSettings> preferenceManagerProvider;

  public ReportContactDialogFragment_MembersInjector(
      Provider<DialogManager> dialogManagerProvider,
      Provider<SecureSettings> preferenceManagerProvider) {
    this.dialogManagerProvider = dialogManagerProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  public static MembersInjector<ReportContactDialogFragment> create(
      Provider<DialogManager> dialogManagerProvider,
      Provider<SecureSettings> preferenceManagerProvider) {
    return new ReportContactDialogFragment_MembersInjector(dialogManagerProvider, preferenceManagerProvider);
  }

  @Override
  public void injectMembers(ReportContactDialogFragment instance) {
    // dialogManager is assigned directly while preferenceManager goes through the static helper
    // below; each provider is called once per injection.
    instance.dialogManager = dialogManagerProvider.get();
    injectPreferenceManager(instance, preferenceManagerProvider.get());
  }

  /**
   * Assigns the given SecureSettings as is, null included, and can be called on its own to set or
   * replace the field outside injectMembers.
   */
  public static void injectPreferenceManager(ReportContactDialogFragment instance,
      SecureSettings preferenceManager) {
    instance.preferenceManager = preferenceManager;
  }
}
